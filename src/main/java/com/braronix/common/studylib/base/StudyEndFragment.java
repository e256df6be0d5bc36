package com.braronix.common.studylib.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

import com.blankj.utilcode.util.LogUtils;
import com.braronix.common.studylib.R;
import com.braronix.common.studylib.mvp.model.api.service.StudyCommonService;
import com.braronix.common.studylib.mvp.model.entity.CommonUplodEntity;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.commonsdk.base.JojoBaseFragment;
import com.braronix.commonsdk.utils.ImageLoaderUtil;
import com.braronix.study_service.bean.EntranceInfo;
import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * End of a step: sends the step's score to the server and shows it as stars out of the most, with the end
 * image and audio; the button closes the step.
 */
public class StudyEndFragment extends JojoBaseFragment<IPresenter> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String STEP_TYPE = "stepType";
    private static final String CLASS_KEY = "classKey";
    private static final String LESSON_KEY = "lessonKey";
    private static final String SCORE = "score";
    private static final String MAX_STAR = "maxStar";
    private static final String END_AUDIO = "endAudio";
    private static final String END_IMAGE = "endImage";

    private Music mMusic;

    /** A video lesson's end: its score and total score, and the end image and audio of its entrance. */
    public static StudyEndFragment newInstance(CommonUplodEntity uploadEntity, @Nullable EntranceInfo entrance,
                                               @Nullable ArrayList<UploadPageRecordInfo> records) {
        return newInstance(uploadEntity.getStepType(), uploadEntity.getClassKey(), uploadEntity.getLessonKey(),
                uploadEntity.getScore(), uploadEntity.getTotalScore(), uploadEntity.getBatchId(),
                entrance == null ? null : entrance.getEndAudio(), entrance == null ? null : entrance.getEndImage(), records);
    }

    /**
     * @param maxStar the most stars (one per question); score is the stars won
     * @param endAudio resource path of the end audio, or null
     * @param endImage resource path of the end image, or null
     * @param records  the run's page records; they were uploaded page by page already, so only the score is sent here
     */
    public static StudyEndFragment newInstance(int stepType, String classKey, String lessonKey, int score, int maxStar,
                                               String batchId, String endAudio, String endImage,
                                               ArrayList<UploadPageRecordInfo> records) {
        Bundle args = new Bundle();
        args.putInt(STEP_TYPE, stepType);
        args.putString(CLASS_KEY, classKey);
        args.putString(LESSON_KEY, lessonKey);
        args.putInt(SCORE, score);
        args.putInt(MAX_STAR, maxStar);
        args.putString(END_AUDIO, endAudio);
        args.putString(END_IMAGE, endImage);
        StudyEndFragment fragment = new StudyEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.study_fragment_end;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int score = args.getInt(SCORE);
        int maxStar = args.getInt(MAX_STAR);
        uploadScore(args.getInt(STEP_TYPE), args.getString(CLASS_KEY), args.getString(LESSON_KEY), score, maxStar);

        View view = requireView();
        ImageLoaderUtil.loadImage(_mActivity, StepResourceManager.getResourceUrl(args.getString(END_IMAGE)),
                view.findViewById(R.id.study_end_image));
        LinearLayout stars = view.findViewById(R.id.study_end_stars);
        for (int i = 0; i < maxStar; i++) {
            ImageView star = new ImageView(_mActivity);
            star.setImageResource(R.drawable.study_selector_star);
            // a won star is drawn filled
            star.setSelected(i < score);
            stars.addView(star);
        }
        view.findViewById(R.id.study_end_close).setOnClickListener(v -> _mActivity.finish());
    }

    @Override
    public void setData(@Nullable Object data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        String audio = StepResourceManager.getResourceUrl(requireArguments().getString(END_AUDIO));
        if (audio != null) {
            mMusic = TinyAudio.INSTANCE.newMusic(audio);
            mMusic.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMusic != null) {
            mMusic.dispose();
            mMusic = null;
        }
    }

    /** Sends the step's score; a failure is only logged. */
    private void uploadScore(int stepType, String classKey, String lessonKey, int score, int totalScore) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(_mActivity);
        JsonObject json = new JsonObject();
        json.addProperty("classKey", classKey);
        json.addProperty("lessonKey", lessonKey);
        json.addProperty("stepType", stepType);
        json.addProperty("score", score);
        json.addProperty("totalScore", totalScore);
        appComponent.repositoryManager().obtainRetrofitService(StudyCommonService.class)
                .uploadLessonScore(RequestBody.create(JSON, appComponent.gson().toJson(json)))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (!response.isSuccess()) {
                        LogUtils.e("score upload failed: " + response.getMessage());
                    }
                }, e -> LogUtils.e("score upload failed: " + e));
    }
}
