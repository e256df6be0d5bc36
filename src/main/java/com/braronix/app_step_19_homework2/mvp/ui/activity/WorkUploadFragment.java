/*
 * Shows the child's profile, the lesson number and name, and a pager of homework images that
 * advances on its own when there is more than one page. newInstance stores the lesson id and name
 * in the arguments that initData reads. Baby info, downloaded page data and local image paths come
 * from a HomeWork2ViewModel shared through the host activity. A Timer task posts to bannerHandler,
 * which moves the pager one page forward on the main thread, and onDestroy stops both.
 */
package com.braronix.app_step_19_homework2.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.braronix.app_step_19_homework2.R;
import com.braronix.app_step_19_homework2.di.component.DaggerStep_19_FragmentComponet;
import com.braronix.app_step_19_homework2.mvp.contract.Step_19_FragmentContract;
import com.braronix.app_step_19_homework2.mvp.model.viewmodel.HomeWork2ViewModel;
import com.braronix.app_step_19_homework2.mvp.presenter.Step_19_FragmentPresenter;
import com.braronix.app_step_19_homework2.mvp.ui.adapter.UserHomeWorkPagerAdapter;
import com.braronix.app_step_19_homework2.mvp.ui.utils.BannerTimerTask;
import com.braronix.app_step_19_homework2.mvp.ui.weight.IndicatorView;
import com.braronix.app_step_19_homework2.mvp.ui.weight.SuperViewPager;
import com.braronix.common.studylib.mvp.model.entity.DownloadPageDataList;
import com.braronix.common.studylib.mvp.model.entity.DownloadScoreInfo;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.braronix.commonsdk.utils.DateUtils;
import com.braronix.commonsdk.utils.ImageLoaderUtil;
import com.braronix.user_service.bean.BabyInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Timer;

public class WorkUploadFragment extends JojoBaseFragment<Step_19_FragmentPresenter> implements Step_19_FragmentContract.View {

    public static final int AUTOBANNER_CODE = 0x1001;

    @BindView(R.id.idv_banner)
    IndicatorView mIndicatorView;
    @BindView(R.id.viewPager)
    SuperViewPager mViewPager;

    @BindView(R.id.user_icon)
    CircleImageView mCircleImageView;
    @BindView(R.id.homeWork_userName_txt)
    TextView mUserName;
    @BindView(R.id.homeWork_userAge_txt)
    TextView mUserAge;

    @BindView(R.id.tv_keshi)
    TextView tvKeshi;
    @BindView(R.id.tv_name)
    TextView tvName;


    /**
     * Created eagerly; startBannerTimer rebuilds it if onDestroy has nulled it.
     */
    private Timer timer = new Timer();
    private BannerTimerTask mBannerTimerTask;

    private UserHomeWorkPagerAdapter mAdapter;
    private HomeWork2ViewModel mModel;
    /**
     * The handler reads the pager's current item on each tick, so a manual swipe is picked up
     * before it advances.
     */
    private int mBannerPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_work;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerStep_19_FragmentComponet //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // Without a host activity the shared view model cannot be reached, so the fragment closes
        // _mActivity if it has one and stops.
        if (getActivity() ==null){
            if (_mActivity != null){
                _mActivity.finish();
            }
            return;
        }

        ARouter.getInstance().inject(this);
        // Scoping to the activity gives this fragment the same view model instance as anything
        // else that asks that activity.
        mModel = ViewModelProviders.of(getActivity()).get(HomeWork2ViewModel.class);

        if (mModel.mBabyInfo != null) {
            BabyInfo babyInfo = mModel.mBabyInfo.getValue();
            if (babyInfo != null) {
                mUserName.setText("" + babyInfo.getNickname());
                mUserAge.setText(DateUtils.getStringAge(babyInfo.getBirthday()));
                ImageLoaderUtil.loadAvatar(getActivity(), babyInfo.getAvatar(),mCircleImageView,babyInfo.getSex());
            }
        }


        Bundle bundle = getArguments();
        if (bundle != null){
            String name = bundle.getString("name");
            // These keys match the ones newInstance sets; a missing "scheduleId" reads as 0.
            int keshi = bundle.getInt("scheduleId");

            tvName.setText(""+name);
            tvKeshi.setText("第"+keshi+"课");
        }

        //课后作业图片数据
        List<DownloadPageDataList> datas = null;
        if (mModel.mData.getValue() != null){
            // Only the first data entry's first step supplies the pages; with no download data the
            // adapter gets null here alongside localData.
            datas = mModel.mData.getValue().getDataList().get(0).getStepList().get(0).getPageDataList();
        }
        List<String> localData = mModel.mLocalImages.getValue();

        mAdapter = new UserHomeWorkPagerAdapter(datas,getActivity(), localData);
        mViewPager.setAdapter(mAdapter);

        List<DownloadPageDataList> downloadData = null;
        if (mModel.mData.getValue() != null){
            downloadData = mModel.mData.getValue().getDataList().get(0).getStepList().get(0).getPageDataList();
        }
        int size;
        List<String> data = mModel.mLocalImages.getValue();
        // The page count prefers the download list and falls back to the local image list, which
        // must then be non-null.
        if (downloadData != null){
            size = downloadData.size();
        }else {
            size = data.size();
        }
        // 轮播图数量
        if (size > 1){
            // Starting at 100 * size puts the first page on a multiple of size, e.g. 3 pages start
            // at item 300, leaving room to swipe backwards; with 0 or 1 page the indicator hides
            // and no timer starts.
            mViewPager.setCurrentItem(100 * size);
            startBannerTimer();
        }else {
            mIndicatorView.setVisibility(View.GONE);
            mViewPager.setCurrentItem(0);
        }
        mIndicatorView.setViewPager(size,mViewPager);
    }


    //执行轮播
    private void startBannerTimer() {

        // The old task is cancelled before a new one is made, so only one task ticks.
        if (timer == null) {
            timer = new Timer();
        }
        if (mBannerTimerTask != null) {
            mBannerTimerTask.cancel();
        }
        mBannerTimerTask = new BannerTimerTask(bannerHandler);
        if (timer != null && mBannerTimerTask != null) {
            // First tick after 5 seconds, then every 3 seconds.
            timer.schedule(mBannerTimerTask, 5000, 3000);
        }
    }



    private Handler bannerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The null check covers ticks that arrive after the views were unbound.
            if (mViewPager != null) {
                mBannerPosition = mViewPager.getCurrentItem();
                // Moves one page forward, e.g. 300 to 301; the modulo only wraps back to 0 if the
                // index reaches Integer.MAX_VALUE.
                mBannerPosition = (mBannerPosition + 1) % (Integer.MAX_VALUE);
                mViewPager.setCurrentItem(mBannerPosition);
            }
            return true;
        }
    });

    public static WorkUploadFragment newInstance(int scheduleId,String name) {
        Bundle bundle = new Bundle();
        WorkUploadFragment fragment = new WorkUploadFragment();
        bundle.putString("name", name);
        bundle.putInt("scheduleId", scheduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the task stops further ticks from being posted after destroy, and cancelling
        // the timer ends its thread.
        if (mBannerTimerTask != null) {
            mBannerTimerTask.cancel();
            mBannerTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    public void showTearcherInfo(String name, String remark) {

    }

    @Override
    public void showUploadSuccess(DownloadScoreInfo info) {

    }

    @Override
    public void setQrCodeUrl(String url) {

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
