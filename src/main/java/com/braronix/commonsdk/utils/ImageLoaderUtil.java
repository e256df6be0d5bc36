package com.braronix.commonsdk.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.braronix.commonres.R;
import com.bumptech.glide.Glide;

/** Loads images from URLs into views with Glide. */
public final class ImageLoaderUtil {
    private ImageLoaderUtil() {
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** The placeholder also stays when the URL is empty or fails. */
    public static void loadImage(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** The whole picture, uncropped, inside the view's rectangle. */
    public static void loadRectImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    /** Sex 1 is a boy; any other value gets the girl's placeholder. */
    public static void loadAvatar(Context context, String url, ImageView imageView, int sex) {
        int placeholder = sex == 1 ? R.drawable.public_ic_avatar_boy : R.drawable.public_ic_avatar_girl;
        // CircleImageView draws no transition drawables.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).dontAnimate().into(imageView);
    }
}
