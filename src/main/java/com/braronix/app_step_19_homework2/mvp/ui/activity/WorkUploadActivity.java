/*
 * Shows an uploaded homework picture with the child's avatar, name and age, and lets the user save
 * or share an image built from the screen. Either button takes a full-screen screenshot, crops it
 * to the content area, pastes a QR-code layout that is inflated off-screen over its bottom, and
 * saves the result to the gallery. The composed bitmap stays in mShareBitmap so the share path can
 * pass it on and onDestroy can recycle it. The @Autowired fields are only filled once initData
 * runs ARouter injection.
 */
package com.braronix.app_step_19_homework2.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.jess.arms.di.component.AppComponent;
import com.braronix.app_step_19_homework2.R;
import com.braronix.commonres.widget.toast.ToastUtil;
import com.braronix.commonres.widget.toolbar.JojoToolbar;
import com.braronix.commonsdk.base.JojoBaseActivity;
import com.braronix.commonsdk.utils.DateUtils;
import com.braronix.commonsdk.utils.ImageLoaderUtil;
import com.braronix.commonsdk.utils.ImageUtils;
import com.braronix.commonsdk.utils.ShareUtil;
import com.braronix.user_service.bean.UserBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class WorkUploadActivity extends JojoBaseActivity {
    @BindView(R.id.toolbar)
    JojoToolbar toolbar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_content)
    ImageView mImageViewContent;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_babyname)
    TextView tvBabyname;
    @BindView(R.id.tv_babyage)
    TextView tvBabyage;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.cl_upload_success)
    ConstraintLayout clUploadSuccess;
    @BindView(R.id.cl_content)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.content)
    View mContent;

    @Autowired
    public String contentUrl ;
    /**
     * The name here must match the key the injector reads; when the extra is missing this stays
     * null and initData skips the baby details.
     */
    @Autowired(name = "0x111113")
    public UserBean mUserBean;
    @Autowired
    public String qrUrl;

    /**
     * Inflated with no parent, so it is never on screen; getViewBitmap measures and draws it by
     * hand.
     */
    private View mView;
    /**
     * Holds the last composed image; toConformBitmap writes it, the share click reads it and
     * onDestroy recycles it.
     */
    private Bitmap mShareBitmap;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_workupload;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must come first because the loads below read contentUrl, qrUrl and mUserBean.
        ARouter.getInstance().inject(this);
        toolbar.setToolbarTitle("作业上传");

        ImageLoaderUtil.loadRectImage(this, contentUrl, mImageViewContent);
        //加载布局，在截图时添加到整个截图

        mView = LayoutInflater.from(WorkUploadActivity.this).inflate(R.layout.layout_item_qrcode, null);
        ImageView imageView = mView.findViewById(R.id.iv_qrcode);
        ImageLoaderUtil.loadRectImage(WorkUploadActivity.this,qrUrl,imageView);

        // The placeholder avatar is the boy drawable when sex is 1 and the girl drawable for any
        // other value.
        if (mUserBean != null && mUserBean.getBabyInfo() != null){
            ImageLoaderUtil.loadImage(this, mUserBean.getBabyInfo().getAvatar(),
                    mUserBean.getBabyInfo().getSex() == 1?R.drawable.public_ic_avatar_boy:R.drawable.public_ic_avatar_girl, ivAvatar);
            tvBabyname.setText(mUserBean.getBabyInfo().getNickname());
            tvBabyage.setText(DateUtils.getStringAge(mUserBean.getBabyInfo().getBirthday()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mShareBitmap != null){
            mShareBitmap.recycle();
        }
    }

    @OnClick({R.id.tv_group, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_group:
                // Sharing first saves the composed image to the gallery, and shares mShareBitmap
                // only if the save returned a non-empty result.
                Bitmap bitmap = ScreenUtils.screenShot(this, false);
                String cropImage = cropImage(bitmap);
                if (!TextUtils.isEmpty(cropImage)){
                    ShareUtil.shareImage(this, 1, mShareBitmap);
                }
                break;
            case R.id.tv_save:
                // The screenshot is taken only in onGranted, after storage permission is given,
                // because cropImage writes to the gallery.
                PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        Bitmap bitmapSub = ScreenUtils.screenShot(WorkUploadActivity.this, false);
                        String cropImageSub = cropImage(bitmapSub);
                        if (!TextUtils.isEmpty(cropImageSub)){
                            ToastUtil.showLoading("保存成功");
                        }

                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showError("叫叫需要存储权限哦~");
                    }
                }).request();
                break;

        }
    }

    /*
     * 裁剪截图，与二维码布局合成后保存到相册
     *
     * @param bitmap 原图
     * @return 保存结果
     */
    private String cropImage(Bitmap bitmap) {
        // mContent's edges become fractions of mConstraintLayout's size, which are then applied to
        // the screenshot's size; for example a left edge of 100 in a 1000-wide layout gives 0.1,
        // which is x = 108 in a 1080-wide screenshot.
        float left = mContent.getLeft();
        float top = mContent.getTop();
        float right = mContent.getRight();
        float bottom = mContent.getBottom();
        float leftPercent = left / mConstraintLayout.getWidth();
        float topPercent = top / mConstraintLayout.getHeight();
        float rightPercent = right / mConstraintLayout.getWidth();
        float bottomPercent = bottom / mConstraintLayout.getHeight();

        Bitmap croppedBitmap = Bitmap.createBitmap(
                bitmap,
                (int) (bitmap.getWidth() * leftPercent),
                (int) (bitmap.getHeight() * topPercent),
                (int) (bitmap.getWidth() * (rightPercent - leftPercent)),
                (int) (bitmap.getHeight() * (bottomPercent - topPercent)));


        // The QR layout is rendered at clUploadSuccess's size, then pasted over the bottom of the
        // crop; callers test the returned string for emptiness.
        return ImageUtils.saveImageToGallery(WorkUploadActivity.this,toConformBitmap(croppedBitmap,getViewBitmap(mView,clUploadSuccess.getWidth(),clUploadSuccess.getHeight())));
    }

    private Bitmap getViewBitmap(View v, int width, int height) {
        // Exact measure specs force the detached view to the given size, and layout then sets its
        // bounds so getWidth and getHeight are non-zero below.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap viewBmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(viewBmp);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return viewBmp;
    }

    /**
     * 把2个bitmap合成为1个，第二个贴在底部
     */
    private Bitmap toConformBitmap(Bitmap bm, Bitmap bitmap) {

        if (bm == null) {
            return null;
        }
        int w = bm.getWidth();
        int h = bm.getHeight();
        int h2 = bitmap.getHeight();
        // The output keeps the first bitmap's size, and the second is drawn at y = h - h2 so its
        // bottom edge meets the bottom; for h 1200 and h2 300 it starts at y 900.
        mShareBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mShareBitmap);
        canvas.drawBitmap(bm, 0, 0, null);
        canvas.drawBitmap(bitmap, 0, h - h2, null);
        canvas.save();
        canvas.restore();
        return mShareBitmap;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
