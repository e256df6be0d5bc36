/*
 * Plays a lesson video and stops it at set seconds to show question pop-ups, keeping a score and
 * saving progress so a later visit can resume. initData reads shared state from the
 * activity-scoped VideoDataViewModel and closes the activity when there is no video data. It then
 * loads saved history, builds the player and starts looping background music. From there the
 * player callbacks drive the flow: videoProgress works once per new whole second to run configured
 * pauses and question pop-ups, the answer callbacks update mScores and upload results, and
 * videoEnd fills in the totals and replaces this fragment with the end screen. Unless the video
 * ended, onDestroy stores the current second, the scores and the record infos under a key built
 * from class, lesson and step. On the next start, videoStart offers to resume from that point.
 */
package com.braronix.app_step_17_live2.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.braronix.app_step_17_live2.R;
import com.braronix.app_step_17_live2.R2;
import com.braronix.app_step_17_live2.di.component.DaggerVideoPlayComponent;
import com.braronix.app_step_17_live2.mvp.contract.VideoPlayContract;
import com.braronix.app_step_17_live2.mvp.model.entity.Live2Data;
import com.braronix.app_step_17_live2.mvp.model.viewmodel.VideoDataViewModel;
import com.braronix.app_step_17_live2.mvp.presenter.VideoPlayPresenter;
import com.braronix.common.studylib.base.BaseStudyFragment;
import com.braronix.common.studylib.base.StudyEndFragment;
import com.braronix.common.studylib.mvp.model.entity.CommonUplodEntity;
import com.braronix.common.studylib.mvp.model.entity.LiveHistoryEntity;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.common.studylib.net.AnswerCallback;
import com.braronix.common.studylib.net.UploadDataManager;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.common.studylib.widget.vieoview.view.AnswerView;
import com.braronix.commonres.widget.dialog.CustomDialog;
import com.braronix.commonres.widget.toolbar.JojoToolbar;
import com.braronix.commonres.widget.video.VideoPlayerUtil;
import com.braronix.commonres.widget.video.seekbar.ISeekBarMarkView;
import com.braronix.commonres.widget.video.seekbar.SeekBarMarkEntity;
import com.braronix.commonsdk.cache.MMKVUtil;
import com.braronix.commonsdk.http.Api;
import com.braronix.commonsdk.video.VideoPlayerStatusListener;
import com.braronix.study_service.bean.EntranceInfo;
import com.braronix.study_service.bean.live2.QuestionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoPlayFragment extends BaseStudyFragment<VideoPlayPresenter> implements VideoPlayContract.View, VideoPlayerStatusListener, AnswerCallback, PopupWindow.OnDismissListener {

    /**
     * Obtained with the host activity as owner, so it holds whatever values were set on it before
     * initData runs.
     */
    private VideoDataViewModel viewModel;
    @BindView(R2.id.video_view)
    FrameLayout mVideoView;

    @BindView(R2.id.jojo_toolbar)
    JojoToolbar mToolbar;

    /**
     * Seek-bar marks; their progress values are filled in once, when the first progress callback
     * reports a positive duration.
     */
    private List<SeekBarMarkEntity> markEntities;

    private VideoPlayerUtil mVideoPlayerUtil;

    /**
     * Set from the player's playing state in onPause, and set to true when a question pauses the
     * video; onResume resumes the player only while this is false.
     */
    private boolean isPlayPause;

    /**
     * Cleared in videoEnd so that onDestroy does not save progress for a finished video.
     */
    private boolean needSave = true;

    private boolean loadFirst = true;

    private AnswerView mAnswerPopWindow;

    /**
     * Second whose question last paused the video; -100 means none, since no non-negative playback
     * second can equal it.
     */
    private int showTime = -100;

    private EntranceInfo entranceInfo;

    private List<QuestionInfo> questions;

    /**
     * Maps a page or question id to 1 for each item counted as correct; its size is the score that
     * is uploaded and reported.
     */
    private Map<Integer, Integer> mScores;

    //上报
    private UploadDataManager mUploadDataManager;

    /**
     * Playing state captured in dialogStart; dialogDismiss resumes only while this is false.
     */
    private boolean isDialogPause;

    private SparseArray<String> recordDatas;

    private CommonUplodEntity uploadEntity;

    private int seekTime;

    /**
     * True from the moment a question view is shown until onDismiss; it blocks repeated board-time
     * pop-ups and makes videoPause hide the player UI.
     */
    private boolean answerShow;

    private ISeekBarMarkView mISeekBarMarkView;

    private CustomDialog mDialogAgain;

    /**
     * Saved resume point in milliseconds, set by loadHistory and reset to 0 when the resume dialog
     * closes.
     */
    private long lastTime;

    /**
     * Prefix of the storage key; together with class key, lesson key and step type it names one
     * lesson step's saved history.
     */
    private static final String MMKV_TAG = "live17_";

    private LiveHistoryEntity mHistoryEntity;

    private Live2Data mLive2Data;

    /**
     * Last whole second handled by videoProgress, so the per-second work runs once per second.
     */
    private int currentTime;

    // vod 暂停
    private List<Integer> videoPauseTimes;
    /**
     * Second at which a configured pause last fired; it is reset to 0 on any handled second that
     * is not in the pause list.
     */
    private int pauseTime;

    /**
     * Set to 1 when the view model holds a lesson score of 0 or more; uploadScore then also passes
     * the current score count.
     */
    private int hasLessonScore;

    private Music bgmMusic;


    public static VideoPlayFragment newInstance() {
        return new VideoPlayFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerVideoPlayComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_step_17_fragment_video_play;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(mToolbar.getToolbar()).init();
        viewModel = ViewModelProviders.of(_mActivity).get(VideoDataViewModel.class);
        mLive2Data = viewModel.videoLiveData.getValue();
        // Without video data nothing can play, so the activity is closed and the rest of setup is
        // skipped.
        if(mLive2Data == null){
            _mActivity.finish();
            return;
        }
        entranceInfo = viewModel.entranceInfo.getValue();
        markEntities = viewModel.seekBarAnswers.getValue();
        mScores = viewModel.mapScore.getValue();
        recordDatas = viewModel.recordData.getValue();
        questions = mLive2Data.getQuestions();
        uploadEntity = viewModel.uplodEntity.getValue();
        videoPauseTimes = mLive2Data.getVideo_pause_times();
        // Assumes the view model already holds an upload entity, because its keys and totals are
        // read here.
        mUploadDataManager = new UploadDataManager(uploadEntity.getStepType(), uploadEntity.getBatchId(),uploadEntity.getClassKey(),uploadEntity.getLessonKey(),uploadEntity.getTotalScore());
        // Screen type 1 shows the toolbar with the lesson title; any other value hides it.
        if(mLive2Data.getScreen_type() == 1){
            mToolbar.setVisibility(View.VISIBLE);
            mToolbar.setToolbarTitle(viewModel.lessonTitle.getValue());
        }else {
            mToolbar.setVisibility(View.GONE);
        }

        // hasLessonScore and lastTime are set before initVideo starts playback, so both are ready
        // when the player callbacks begin.
        readLessonScore();
        loadHistory();
        initVideo();
        playBgm();
    }

    /**
     * Resolves the entrance's bgm through StepResourceManager and returns quietly when there is no
     * entrance info or no URL; it reuses an existing Music instance and sets it to loop.
     */
    private void playBgm(){
        if(entranceInfo == null){
            return;
        }
        String bgm = StepResourceManager.getResourceUrl(entranceInfo.getBgm());
        if(bgm == null){
            return;
        }
        if(bgmMusic == null){
            bgmMusic = TinyAudio.INSTANCE.newMusic();
        }
        bgmMusic.play(bgm);
        bgmMusic.setLooping(true);
    }

    /**
     * Disposes the music and clears the field, so a later playBgm creates a new instance.
     */
    private void stopBgm(){
        if(bgmMusic != null){
            bgmMusic.dispose();
            bgmMusic = null;
        }
    }

    private void readLessonScore(){
        Integer lessonScore = viewModel.lessonScore.getValue();
        // A lesson score of 0 or more sets hasLessonScore, which changes how answers are uploaded in
        // uploadScore.
        if(lessonScore != null && lessonScore >= 0){
            hasLessonScore = 1;
        }
    }

    /**
     * Builds the player with this fragment as status listener and the camera and VOD settings from
     * the video data, then wires the back button and the screen type.
     */
    private void initVideo(){
        mVideoPlayerUtil = VideoPlayerUtil.builder()
                .setListener(this)
                .setVideoView(mVideoView)
                .setShowTopBar(false)
                .setLayoutType(1)
                .setScreenRatio(true)
                .showTrack(true)
                .showCameraType(mLive2Data.getEnable_camera())
                .setVodPaths(mLive2Data.getLive_video_vod())
                .build()
                .init(_mActivity);
        mVideoPlayerUtil.videoBuilder(mVideoPlayerUtil.getCommonBuilder());
        // The stored video path is relative and gets the resource base URL in front of it.
        mVideoPlayerUtil.startPlay(Api.getResourceUrl() + mLive2Data.getLive_video());
        mVideoPlayerUtil.setBackListener(view -> onBackPressedSupport());
        mVideoPlayerUtil.setScreen(mLive2Data.getScreen_type());

        mISeekBarMarkView = mVideoPlayerUtil.getISeekBarMarkView();
        mISeekBarMarkView.setOnClickMaskListener(entity -> {
            // Mark times are in seconds and the player seeks in milliseconds; a mark at 42 seeks
            // to 42000. The call passes isSeek true so that the question at that second shows even
            // if showTime already equals it.
            seekTime = entity.getTime() * 1000;
            mVideoPlayerUtil.seekTime(seekTime);
            showAnswerView(entity.getTime(), true);
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when not flagged as paused, when the resume dialog is not open, and when no
        // outer dialog from the base class is showing.
        if(mVideoPlayerUtil != null && !isPlayPause && (mDialogAgain == null || mDialogAgain.isShowing() != true) && !outDialogIsShowing()){
            mVideoPlayerUtil.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mVideoPlayerUtil != null){
            // The playing state is read before pausing, because after onPause the player would no
            // longer report it as playing.
            isPlayPause = mVideoPlayerUtil.isInPlayingState();
            mVideoPlayerUtil.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released first; saveTime then still reads currentTime, mScores and the
        // upload manager, which stay set.
        if(mVideoPlayerUtil != null){
            mVideoPlayerUtil.onDestroy();
            mVideoPlayerUtil = null;
        }
        if(needSave){
            saveTime();
        }
        stopBgm();
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void videoStart(String event, Object... args) {
        // Runs showAgain 100 ms later through a Handler on the calling thread's looper.
        new Handler().postDelayed(()->{
            showAgain();
        },100);

    }

    @Override
    public void videoError(String event, Object... args) {

    }

    @Override
    public void videoPause(String event, Object... args) {
        LogUtils.e("======videoPause==");
        // After 100 ms, hides the player's own controls if a question view is showing at that
        // moment.
        new Handler().postDelayed(()->{
            if(mVideoPlayerUtil != null && answerShow){
                mVideoPlayerUtil.hideUIView();
            }
        },100);
    }

    @Override
    public void videoEnd(String event, Object... args) {
        // Stops onDestroy from saving progress after the video has finished.
        needSave = false;
        // Totals are written into uploadEntity before it is handed to the end screen.
        updateUploadData();
        ArrayList<UploadPageRecordInfo> infos = null;
        if(mUploadDataManager != null){
            // The manager is disposed before its record infos are read, the same order saveTime
            // uses.
            mUploadDataManager.dispose();
            infos = mUploadDataManager.getRecordInfos();
        }
        startWithPop(StudyEndFragment.newInstance(uploadEntity, viewModel.entranceInfo.getValue(), infos));
    }

    @Override
    public void videoProgress(int progress, int secProgress, int currentPosition, int duration) {
        // Mark progress is a percentage of the duration: a mark at 30 s in a 120000 ms video gets
        // 30*1000*100/120000 = 25. Integer division truncates the result.
        if(loadFirst && markEntities != null && duration > 0){ // 获取视频真实长度
            loadFirst = false;
            for (SeekBarMarkEntity entity : markEntities) {
                entity.setProgress(entity.getTime() * 1000 * 100 / duration);
            }
            mISeekBarMarkView.addMarks(markEntities);
        }

        // Milliseconds become whole seconds, so positions 12345 and 12900 both give 12 and only
        // the first of them gets past the early return.
        int time = currentPosition / 1000;
        if(currentTime == time){
            return;
        }
        LogUtils.d("====time==" + time + "===showtime=" + showTime + "=currentPosition=" + currentPosition);
        currentTime = time;
        // Calls the private videoPause(int) overload, which handles the configured pause seconds,
        // not the listener callback.
        videoPause(time);
        // Once playback has left the second whose question paused it, showTime is reset to -100,
        // so coming back to that second (for example by seeking) shows the question again.
        if(showTime != time){
            showTime = -100;
            showAnswerView(time, false);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public FragmentActivity getmActivity() {
        return _mActivity;
    }

    /**
     * Checks every question against this second. A board-time match opens the view if none is
     * showing. A show-time match opens the view if needed, records showTime, and pauses the
     * player. The early return skips a second that was already handled, except when the call comes
     * from a mark tap.
     */
    private void showAnswerView(int time, boolean isSeek){
        if(showTime == time && !isSeek){
            return;
        }
        if(questions == null || questions.isEmpty()){
            return;
        }
        for(int index = 0; index < questions.size(); index ++){
            QuestionInfo question = questions.get(index);
            if(question.getShowBoardTime() == time && !answerShow){
                showAnswerView(index, question);
            }
            if(question.getShow_time() == time){
                if(mAnswerPopWindow == null || !mAnswerPopWindow.isShowing()){
                    showAnswerView(index, question);
                }
                // A view opened at show time ends with the touch interceptor set to false, whereas
                // one opened only at board time keeps the true value set when it was shown.
                mAnswerPopWindow.setTouchInterceptor(false);
                showTime = time;
                if(mVideoPlayerUtil != null){
                    mVideoPlayerUtil.onPause();
                    isPlayPause = true;
                }
            }
        }
    }

    /**
     * Hides the player's track view, marks a question as showing, and fills the lazily created
     * pop-up with the question's index and data before anchoring it to the video container.
     */
    private void showAnswerView(int index , QuestionInfo question) {
        if(mVideoPlayerUtil != null){
            mVideoPlayerUtil.dismissJojoTrackView();
        }
        answerShow = true;
        initAnswerView();
        mAnswerPopWindow.setData(index, question);
        mAnswerPopWindow.showView(mVideoView);
        mAnswerPopWindow.setTouchInterceptor(true);
    }

    /**
     * The pop-up is created and configured once; later questions reuse it with the same title,
     * upload entity and record data.
     */
    private void initAnswerView(){
        if(mAnswerPopWindow == null){
            mAnswerPopWindow = new AnswerView(_mActivity, this);
            mAnswerPopWindow.setAnswerCallback(this);
            mAnswerPopWindow.setTitle(viewModel.lessonTitle.getValue());
            mAnswerPopWindow.setUploadEntity(uploadEntity);
            mAnswerPopWindow.setRecordUrlDatas(recordDatas);
            mAnswerPopWindow.setBackOnclick(v -> {
                onBackPressedSupport();
            });
        }
    }

    /**
     * With pause times [10, 25]: at second 10 the player pauses and pauseTime becomes 10, and at
     * second 11 pauseTime drops back to 0.
     */
    private void videoPause(int time){
        if(videoPauseTimes != null && !videoPauseTimes.isEmpty() && pauseTime != time && mVideoPlayerUtil != null){
            pauseTime = 0;
            if(videoPauseTimes.contains(time)){
                pauseTime = time;
                mVideoPlayerUtil.onPause();
            }
        }
    }

    @Override
    public void answerCallback(int type, UploadPageRecordInfo info) {
        // No record info means there is nothing to score, so playback simply resumes.
        if(info == null){
            videoPlay();
            return;
        }

        int pageId = info.getPageId();
        // Type 1 counts the page as correct; any other type removes it, so a later wrong answer
        // takes away an earlier point.
        if(type == 1){
            mScores.put(pageId, type);
        }else {
            mScores.remove(pageId);
        }
        uploadScore(pageId,info);
        mISeekBarMarkView.updateMarks(pageId, type);
    }

    @Override
    public void answerRecordCallback(int questionId, String url) {
        videoPlay();
        // The player always resumes first; an empty recording URL adds no score.
        if(TextUtils.isEmpty(url)){
            return;
        }
        // A non-empty recording counts as a score of 1, keyed by questionId.
        mScores.put(questionId, 1);
        uploadScore(questionId, null);
        mISeekBarMarkView.updateMarks(questionId, 1);
    }

    @Override
    public void answerSkip() {
        videoPlay();
    }

    private void updateUploadData(){
        // The score is the number of entries in mScores and the total is the number of questions,
        // for example 3 of 5.
        uploadEntity.setScore(mScores.size());
        if( questions != null ){
            uploadEntity.setTotalScore(questions.size());
        }
    }

    private void videoPlay(){
        LogUtils.d("=======answer===videoPlay====");
        if(mVideoPlayerUtil != null){
            mVideoPlayerUtil.onResume();
        }
    }

    /**
     * Uploads nothing when the lesson has no questions. info may be null when called for a
     * recording.
     */
    private void uploadScore(int pageId, UploadPageRecordInfo info){
        if(questions == null || questions.isEmpty()){
            return;
        }
        if(hasLessonScore == 1){
            mUploadDataManager.uploadInfo(info, mScores.size());
        } else {
            mUploadDataManager.uploadInfo(info);
        }
    }

    @Override
    public void onDismiss() {
        // Clears the showing flag, so board-time pop-ups and the control hiding in videoPause stop
        // acting on it.
        answerShow = false;
    }


    /**
     * Offers the prompt only when the saved point is beyond 5000 ms, and pauses the player while
     * it is open. Both buttons dismiss the dialog, and the dismiss listener then clears lastTime,
     * deletes the saved history and resumes playback, so the prompt appears at most once for each
     * saved history.
     */
    private void showAgain() {
        if(lastTime <= 5000){
            return;
        }
        if(mVideoPlayerUtil == null){
            return;
        }
        mVideoPlayerUtil.onPause();
        mDialogAgain = new CustomDialog.DialogBuilder(_mActivity)
                .setTitle("提示")
                .setContent("您需要继续播放吗？")
                .setLeftText("重播")
                .setRightText("继续")
                .onLeftBtnClick((dialog, which) -> {
                    dialog.dismiss();
                    mVideoPlayerUtil.onResume();
                })
                .onRightBtnClick((dialog, which) -> {
                    // showHistory runs before dismiss, while lastTime still holds the saved point
                    // that the dismiss listener will later set to 0.
                    showHistory();
                    dialog.dismiss();
                })
                .setOnDismissListener(dialog -> {
                    lastTime = 0;
                    removeTime();
                    mVideoPlayerUtil.onResume();
                })
                .create();
        mDialogAgain.show();
    }

    /**
     * Replaces the current scores with the saved map rather than merging them, uploads the saved
     * record infos with -1, then resumes and seeks to the saved millisecond.
     */
    private void showHistory(){
        if(mHistoryEntity == null){
            return;
        }
        if(mHistoryEntity.getScore() != null){
            mScores =  mHistoryEntity.getScore();
        }
        if(mHistoryEntity.getRecordInfoMap() != null){
            mUploadDataManager.uploadInfo(mHistoryEntity.getRecordInfoMap(), -1);
        }
        mVideoPlayerUtil.onResume();
        mVideoPlayerUtil.seekTime(lastTime);
    }

    private void loadHistory() {
        try {
            // The key is the same one saveTime writes and removeTime deletes, and the default is
            // an empty string.
            String liveInfoStr = (String) MMKVUtil.getInstance().get(MMKVUtil.MMKV_MODE_STUDY, MMKV_TAG + uploadEntity.getClassKey() + uploadEntity.getLessonKey() + uploadEntity.getStepType(), "");
            mHistoryEntity = JSONObject.parseObject(liveInfoStr, LiveHistoryEntity.class);
            if(mHistoryEntity != null){
                // Start time is stored in seconds; a saved 95 becomes 95000 ms.
                lastTime = mHistoryEntity.getStartTime() * 1000;
            }
        } catch (Exception e) {
            // Any read or parse exception is printed and leaves lastTime at 0, so no resume prompt
            // appears.
            e.printStackTrace();
        }
    }

    private void saveTime(){
        if(uploadEntity == null){
            return;
        }
        int time = currentTime;
        // When a question view is open, the saved second is two seconds earlier, for example 61
        // becomes 59, so a resumed video plays through the question's second again. The view is
        // then dismissed with code 1.
        if(mAnswerPopWindow != null && mAnswerPopWindow.isShowing()){
            time = currentTime - 2;
            mAnswerPopWindow.onDismiss(1);
        }
        LiveHistoryEntity liveHistoryEntity = new LiveHistoryEntity();
        liveHistoryEntity.setStartTime(time);
        liveHistoryEntity.setScore(mScores);
        if(mUploadDataManager != null){
            // Disposed before its record-info maps are read into the saved entity.
            mUploadDataManager.dispose();
            liveHistoryEntity.setRecordInfoMap(mUploadDataManager.getRecordInfoMaps());
        }
        MMKVUtil.getInstance().put(MMKVUtil.MMKV_MODE_STUDY, MMKV_TAG + uploadEntity.getClassKey() + uploadEntity.getLessonKey() + uploadEntity.getStepType(),JSON.toJSONString(liveHistoryEntity));
    }

    private void removeTime(){
        // Deletes the saved history, so a later start offers no resume prompt for it.
        MMKVUtil.getInstance().remove(MMKVUtil.MMKV_MODE_STUDY, MMKV_TAG + uploadEntity.getClassKey() + uploadEntity.getLessonKey() + uploadEntity.getStepType());

    }

    @Override
    protected void dialogStart() {
        super.dialogStart();
        if(mVideoPlayerUtil != null){
            // Captures whether the player was playing before a base-class dialog pauses it.
            isDialogPause = mVideoPlayerUtil.isInPlayingState();
            mVideoPlayerUtil.onPause();
        }
    }

    @Override
    protected void dialogDismiss() {
        super.dialogDismiss();
        // Resumes after the dialog only when the captured state was false.
        if(!isDialogPause && mVideoPlayerUtil!= null){
            mVideoPlayerUtil.onResume();
        }
    }
}
