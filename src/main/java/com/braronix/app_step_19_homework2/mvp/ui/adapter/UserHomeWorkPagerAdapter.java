/*
 * Feeds a ViewPager with one ImageView per page, each loaded through ImageLoaderUtil. getSize
 * picks the source: the stored page list whenever it is non-null, even if empty, and the local
 * paths only otherwise. getUrl reads from that same source, and instantiateItem maps each pager
 * position into it.
 */
package com.braronix.app_step_19_homework2.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.braronix.common.studylib.mvp.model.entity.DownloadPageDataList;
import com.braronix.commonsdk.utils.ImageLoaderUtil;

import java.util.List;

/**
 * One picture per homework page: the stored pages' pictures when there are any, else the local ones.
 * With more than one page the pager is endless and position % size picks the page.
 */
public class UserHomeWorkPagerAdapter extends PagerAdapter {
    private final List<DownloadPageDataList> mDatas;
    private final FragmentActivity mActivity;
    private final List<String> mLocalData;

    public UserHomeWorkPagerAdapter(List<DownloadPageDataList> datas, FragmentActivity activity, List<String> localData) {
        mDatas = datas;
        mActivity = activity;
        mLocalData = localData;
    }

    private int getSize() {
        if (mDatas != null) {
            return mDatas.size();
        }
        // When both lists are null the size is 0, and getCount then reports no pages.
        return mLocalData == null ? 0 : mLocalData.size();
    }

    private String getUrl(int page) {
        if (mDatas != null) {
            DownloadPageDataList data = mDatas.get(page);
            // A page without page data yields a null address, which is passed to the loader
            // unchanged.
            return data.getPageData() == null ? null : data.getPageData().getData();
        }
        return mLocalData.get(page);
    }

    @Override
    public int getCount() {
        int size = getSize();
        // Example: 3 pages give Integer.MAX_VALUE positions, and position 7 shows page 7 % 3 = 1.
        // A single page gives a count of 1, so it does not scroll endlessly.
        return size > 1 ? Integer.MAX_VALUE : size;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoaderUtil.loadRectImage(mActivity, getUrl(position % getSize()), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Each position gets a new view that is removed on destroy, so no view is reused between
        // pages.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
