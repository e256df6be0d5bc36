/*
 * Runs a multi-page quiz screen from a question list the activity-scoped PlayDataViewModel already
 * holds. Once the root view is laid out, makeStepQueue turns every question into a fixed run of
 * steps and starts the queue. Each step then calls back into one of the listener methods here to
 * build the page, fill in the answer options, start answering, or show the result. Taps on answers
 * and commit buttons record an AnswerResult keyed by question id, move the queue to the end of the
 * current segment and finish the current step, which lets the queue go on. Result steps upload
 * each answer through UploadDataManager, and the final step opens a testing or study end screen
 * that carries the score.
 */
package com.braronix.app_step_2_play.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import cn.ralneza.android.lib.audio.TinyAudio;
import cn.ralneza.android.lib.audio.interfaces.Music;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.braronix.app_step_2_play.R;
import com.braronix.app_step_2_play.R2;
import com.braronix.app_step_2_play.mvp.step.AnswerResultUIBuildStep;
import com.braronix.app_step_2_play.mvp.step.AnswerUIBuildStep;
import com.braronix.app_step_2_play.mvp.step.PageUIBuildStep;
import com.braronix.app_step_2_play.mvp.step.ReadGuideStep;
import com.braronix.app_step_2_play.mvp.viewmodel.PlayDataViewModel;
import com.braronix.app_step_2_play.widget.PlayContentReadView;
import com.braronix.common.studylib.base.BaseStudyFragment;
import com.braronix.common.studylib.base.StudyEndFragment;
import com.braronix.common.studylib.base.TestingEndFragment;
import com.braronix.common.studylib.mvp.model.entity.DownloadPageDataList;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.common.studylib.mvp.model.entity.UploadPageData;
import com.braronix.common.studylib.mvp.model.entity.UploadPageRecordInfo;
import com.braronix.common.studylib.net.AnswerCallback;
import com.braronix.common.studylib.net.UploadDataManager;
import com.braronix.common.studylib.step.AudioPlayerStep;
import com.braronix.common.studylib.step.AutoSkipStep;
import com.braronix.common.studylib.step.FinishStep;
import com.braronix.common.studylib.step.StartAnswerStep;
import com.braronix.common.studylib.step.Step;
import com.braronix.common.studylib.step.StepGroup;
import com.braronix.common.studylib.step.StepQueue;
import com.braronix.common.studylib.utils.StepResourceManager;
import com.braronix.common.studylib.utils.UploadDataType;
import com.braronix.common.studylib.widget.AnswerWrongView;
import com.braronix.common.studylib.widget.IActiveQuestionView;
import com.braronix.common.studylib.widget.VoiceMarkView;
import com.braronix.common.studylib.widget.answerview.GapAnswerView;
import com.braronix.common.studylib.widget.blank.BlankQuestionView;
import com.braronix.common.studylib.widget.ligature.LigatureView;
import com.braronix.common.studylib.widget.record.AnswerSvgaView;
import com.braronix.commonres.widget.ShadowFrameLayout;
import com.braronix.commonres.widget.toolbar.JojoToolbar;
import com.braronix.commonsdk.utils.ImageLoaderUtil;
import com.braronix.study_service.bean.AnswerResult;
import com.braronix.study_service.bean.Play2ConfigInfo;
import com.braronix.study_service.bean.extra.ExtraInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements one listener per step type, because each step built in makeStepQueue receives this
 * fragment and calls back into it; the six callbacks run in the order the steps were queued.
 */
public class PlayFragment extends BaseStudyFragment implements PageUIBuildStep.PageUIBuildStepListener,
        AnswerUIBuildStep.OnAnswerUIBuildStepListener,
        AnswerResultUIBuildStep.AnswerResultStepListener,
        FinishStep.FinishStepListener,
        ReadGuideStep.ReadGuideListener,
        StartAnswerStep.StartAnswerStepListener {

    @BindView(R2.id.answer_animate)
    AnswerSvgaView answerAnimate;
    @BindView(R2.id.answer_wrong_view)
    AnswerWrongView answerWrongView;
    @BindView(R2.id.jojo_toolbar)
    JojoToolbar mToolbar;
    @BindView(R2.id.question_container)
    FrameLayout questionContainer;

    /**
     * One entry per answered question, keyed by question id (the read layout keys it by the page
     * id it reports). Answering the same question again overwrites the old entry, so getScore
     * counts each question at most once.
     */
    private ArrayMap<Integer, AnswerResult> results = new ArrayMap<>();
    private TextView textView;
    private List<Play2ConfigInfo.QuestionInfo> questionInfos;
    private PlayContentReadView readView;
    private LinearLayout starLayout;
    private ProgressBar testingProgress;
    private PlayDataViewModel viewModel;
    private View answerCommit;
    private View answerCommitLayout;

    /**
     * Holds every step of every page, built once in makeStepQueue; the answer handlers steer it
     * through seekToCurrentSegmentEnd and getCurrentStep().setFinish(true).
     */
    private StepQueue stepQueue = new StepQueue();
    private Music backgroundMusic;
    private UploadDataManager uploadDataManager;
    private ImageView imageView;
    private VoiceMarkView voiceMarkView;

    /**
     * Set each time a page is built, and read later by onStartAnswerStep, setupType4VoiceMarkView
     * and disableAnswerItem, so those must only run after onPageUIBuildStep.
     */
    private Play2ConfigInfo.QuestionInfo currentQuestion;
    private LinearLayout answerLayout;
    private ShadowFrameLayout imageLayout;
    private Play2ConfigInfo configInfo;

    private NestedScrollView scrollView;
    @BindView(R2.id.root)
    View root;

    @Override
    protected int getLayoutId() {
        return R.layout.step_2_play_fragment_play;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The ViewModel is looked up from the activity so it shares data with it; without an
        // activity there is nothing to read.
        if (getActivity() == null) {
            return;
        }
        ImmersionBar.setTitleBar(this, mToolbar.getToolbar());
        viewModel = ViewModelProviders.of(getActivity()).get(PlayDataViewModel.class);

        // The question configuration must already be in the ViewModel when this fragment starts;
        // without it the whole screen is abandoned by finishing the activity.
        configInfo = viewModel.configLiveData.getValue();
        if (configInfo == null) {
            if (_mActivity != null) {
                _mActivity.finish();
            }
            return;
        }
        // Must come after configInfo is assigned, because the manager is created with
        // configInfo.maxStar().
        initUploadDataManager();
        questionInfos = configInfo.getQuestions();
        initPages(questionInfos);
        // Background music starts here, at once, while the first page is only built after the
        // posted queue construction runs.
        playBgm();
    }

    private void loadBg(Play2ConfigInfo.QuestionInfo pageInfo) {
        // A blank question_bg leaves url null, and isTrimEmpty(null) is true, so the default step
        // background is used in that case as well.
        String url = null;
        if (!StringUtils.isEmpty(pageInfo.getQuestion_bg())) {
            url = StepResourceManager.getResourceUrl(pageInfo.getQuestion_bg());
        }
        if (StringUtils.isTrimEmpty(url)) {
            root.setBackgroundResource(com.braronix.commonres.R.drawable.public_bg_step_c);
            return;
        }
        // Loads at the image's original pixel size rather than the view size, because the bitmap
        // is tiled, not scaled.
        RequestBuilder<Bitmap> builder = Glide.with(_mActivity)
                .asBitmap()
                .load(url)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        builder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The load finishes asynchronously, so the bound root view is checked before use
                // in case the fragment's views are gone by then.
                if (root == null) {
                    return;
                }
                BitmapDrawable background = new BitmapDrawable(getResources(), resource);
                // REPEAT on both axes tiles the image across the whole root instead of stretching
                // one copy.
                background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                root.setBackground(background);
            }
        });
    }

    private void initUploadDataManager() {
        // The step type value is unboxed into an int, so stepTypeLiveData must hold a value before
        // this runs.
        int stepType = viewModel.stepTypeLiveData.getValue();
        String batchId = viewModel.batchIdLiveData.getValue();
        String classKey = viewModel.classKeyLiveData.getValue();
        String lessonKey = viewModel.lessonKeyLiveData.getValue();
        String testKey = viewModel.testKeyLiveData.getValue();
        uploadDataManager = new UploadDataManager(stepType, batchId, classKey, lessonKey, testKey, configInfo.maxStar());
    }

    private void initPages(List<Play2ConfigInfo.QuestionInfo> pages) {
        if (root == null) {
            return;
        }
        // Building the queue is posted to the root view so the first step, which inflates page
        // content into questionContainer, runs after the current initialisation pass rather than
        // inside initData.
        root.post(() -> makeStepQueue(pages));
    }

    private void initStarLayout() {
        if (starLayout == null) {
            return;
        }
        starLayout.removeAllViews();
        // Testing mode shows a progress bar in place of stars: max equals the question count and
        // progress starts at 1, e.g. 8 questions gives a bar at 1/8 that onPageUIBuildStep moves
        // to pageIndex + 1.
        if (configInfo.isTestingMode()) {
            testingProgress.setVisibility(View.VISIBLE);
            starLayout.setVisibility(View.INVISIBLE);
            testingProgress.setMax(configInfo.getQuestions().size());
            testingProgress.setProgress(1);
            return;
        }
        // Always three stars, each sized to the same square dimension; updateStar later treats
        // each child as a CheckedTextView, so the star layout's root must be one.
        for (int i = 0, count = 3; i < count; i++) {
            View star = LayoutInflater.from(getContext()).inflate(R.layout.step_2_play_item_star, starLayout, false);
            int starSize = getResources().getDimensionPixelSize(com.braronix.app_step_2_play.R.dimen.public_dp_35);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(starSize, starSize);
            starLayout.addView(star, layoutParams);
        }
    }

    /**
     * questionIndex is not used; every star gets the same enabled and checked state.
     */
    private void updateStar(int questionIndex, boolean enabled, boolean correct) {
        if (starLayout == null) {
            return;
        }
        // Stars are hidden in testing mode, so there is nothing to update.
        if (configInfo.isTestingMode()) {
            return;
        }
        for (int i = 0; i < starLayout.getChildCount(); i++) {
            CheckedTextView checkedTextView = (CheckedTextView) starLayout.getChildAt(i);
            checkedTextView.setEnabled(enabled);
            if (enabled) {
                // Durations grow with position, 350, 700 and 1050 ms for the three stars, so they
                // bounce in one after another; the checked state is applied when each animation
                // starts, not at once.
                YoYo.with(Techniques.BounceIn)
                        .duration((i + 1) * 350)
                        .onStart(animator -> checkedTextView.setChecked(correct))
                        .playOn(checkedTextView);
            }
        }
    }

    /**
     * For each page the queue receives, in this order: an AutoSkipStep; a group that builds the
     * page and then every answer option; an optional read guide; the question audio; every answer
     * audio; a StartAnswerStep; and an AnswerResultUIBuildStep. One FinishStep closes the queue.
     */
    private void makeStepQueue(List<Play2ConfigInfo.QuestionInfo> pages) {
        for (int pageIndex = 0, count = pages.size(); pageIndex < count; pageIndex++) {
            Play2ConfigInfo.QuestionInfo pageInfo = pages.get(pageIndex);
            stepQueue.add(new AutoSkipStep());

            StepGroup stepIn = new StepGroup();
            List<Step> audioSteps = new ArrayList<>();
            stepIn.add(new PageUIBuildStep(pageInfo, pageIndex, this));
            // Only choice questions (type 1) get per-answer build steps and answer audio; the
            // other types build their whole answer area inside onPageUIBuildStep.
            if (pageInfo.getType() == 1) {//选择题
                List<Play2ConfigInfo.AnswerInfo> answers = pageInfo.getAnswers();
                for (int answerIndex = 0, answerSize = answers.size(); answerIndex < answerSize; answerIndex++) {
                    Play2ConfigInfo.AnswerInfo answer = answers.get(answerIndex);
                    AudioPlayerStep ansAudio = null;
                    // Answers without audio add no audio step but still get their UI build step.
                    if (!StringUtils.isTrimEmpty(answer.getAudio())) {
                        String url = StepResourceManager.getResourceUrl(answer.getAudio());
                        ansAudio = new AudioPlayerStep(url);
                        // For answer type 4 the audio step carries its answer index, so its
                        // listener can animate the matching option's voice mark (0 for the first
                        // option, any other index for the second).
                        if (pageInfo.getAnswer_type() == 4) {
                            ansAudio.setData(answerIndex);
                            ansAudio.setListener(data -> {
                                if (data instanceof Integer) {
                                    updateType4VoiceMarkView((int) data);
                                }
                            });
                        }
                    }
                    // Answer audio steps are collected here and queued only after the question
                    // audio, so the question is heard before the options are read out.
                    if (ansAudio != null) {
                        audioSteps.add(ansAudio);
                    }
                    stepIn.add(new AnswerUIBuildStep(pageInfo, answer, answerIndex, this));
                }
            }
            stepQueue.add(stepIn);
            // Read pages (type 6), and any page with non-blank read text, get a ReadGuideStep
            // right after the page is built; onReadGuide finishes it when the guide animation
            // ends.
            if (pageInfo.getType() == 6 || !StringUtils.isTrimEmpty(pageInfo.getRead_text())) {
                stepQueue.add(new ReadGuideStep(this));
            }
            String url = StepResourceManager.getResourceUrl(pageInfo.getQuestion_audio());
            // A page with no resolvable question audio gets no audio step.
            if (url != null) {
                AudioPlayerStep audioPlayerStep = new AudioPlayerStep(url);
                audioPlayerStep.setListener(new AudioPlayerStep.AudioPlayerStepListener() {
                    @Override
                    public void OnAudioPlayerStepListener(Object data) {
                        // Whenever the audio step reports through its listener, the question voice
                        // mark is animated and enabled.
                        if (voiceMarkView != null) {
                            voiceMarkView.startAnimation();
                            voiceMarkView.setEnabled(true);
                        }
                    }
                });
                // Read pages (type 6) build the audio step but never queue it.
                if (pageInfo.getType() != 6) {
                    stepQueue.add(audioPlayerStep);
                }
            }
            for (Step step : audioSteps) {
                stepQueue.add(step);
            }
            stepQueue.add(new StartAnswerStep(this));
            AnswerResultUIBuildStep answerResultUIBuildStep = new AnswerResultUIBuildStep(pageInfo, pageIndex, this);
            stepQueue.add(answerResultUIBuildStep);
        }
        stepQueue.add(new FinishStep(this));
        // Starts running the queue; from here on, control moves through the step callbacks below.
        stepQueue.step();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the queued steps so none call back into this fragment once it is destroyed, then
        // frees the music player.
        stepQueue.clean();
        releaseBgm();
    }

    private void playBgm() {
        // Releases any previous track first, so a second call never leaves two players looping.
        releaseBgm();
        // Testing mode plays no background music.
        if (configInfo.isTestingMode()) {
            return;
        }
        String bgmUrl = StepResourceManager.getResourceUrl(configInfo.getEntrance().getBgm());
        if (bgmUrl == null) {
            return;
        }
        // Played at 0.7 volume and set to loop until releaseBgm disposes it.
        backgroundMusic = TinyAudio.INSTANCE.newMusic(bgmUrl);
        backgroundMusic.setVolume(0.7f);
        backgroundMusic.play();
        backgroundMusic.setLooping(true);
    }

    private void releaseBgm() {
        if (backgroundMusic != null) {
            backgroundMusic.dispose();
            backgroundMusic = null;
        }
    }

    @Override
    public void onReadGuide() {
        // Without a read view there is no guide animation, so nothing here finishes the
        // ReadGuideStep.
        if (readView != null) {
            readView.setOnGuideAnimFinishListener(new PlayContentReadView.OnGuideAnimFinishListener() {
                @Override
                public void onGuideAnimFinish() {
                    // A seek (the read-along started) may have moved the queue past the guide.
                    if (stepQueue.getCurrentStep() instanceof ReadGuideStep) {
                        stepQueue.getCurrentStep().setFinish(true);
                    }
                }
            });
            readView.startGuideAnim();
        }
    }

    @Override
    public void onPageUIBuildStep(Play2ConfigInfo.QuestionInfo pageInfo, int pageIndex) {
        // loadQuestionUI must run first: it re-inflates the page content and rebinds every view
        // field the rest of this method uses, including starLayout for initStarLayout.
        loadQuestionUI(pageInfo);
        initStarLayout();
        // A layout without the voice mark button skips the rest of the page setup.
        if (voiceMarkView == null) {
            return;
        }
        loadBg(pageInfo);
        // Tapping the question voice mark seeks the queue back to the start of the segment,
        // replays the prompt, resets the type 4 option voice marks and stops any read-along audio.
        voiceMarkView.setOnClickListener(v -> {
            voiceMarkView.startAnimation();
            stepQueue.seekToStartSegment();
            setupType4VoiceMarkView();
            if (readView != null) {
                readView.stopReadVoice();
            }
        });

        // Without question audio, the voice mark is shown disabled, then hidden.
        if (StringUtils.isTrimEmpty(pageInfo.getQuestion_audio())) {
            voiceMarkView.setImageResource(com.braronix.app_step_2_play.R.drawable.ic_common_study_voice_mark_0_disable);
            voiceMarkView.stopAnimation();
            voiceMarkView.setEnabled(false);
            voiceMarkView.setVisibility(View.GONE);
        } else {
            voiceMarkView.setImageResource(com.braronix.app_step_2_play.R.drawable.common_ic_question_voice_mark_animate);
            voiceMarkView.setVisibility(View.VISIBLE);
        }
        // Each page starts scrolled to the top, with the commit bar hidden and the answer area
        // emptied; the fill-in and matching layouts show the commit bar again.
        scrollView.scrollTo(0, 0);
        answerCommitLayout.setVisibility(View.GONE);
        answerLayout.removeAllViews();
        currentQuestion = pageInfo;
        // Shows a one-based page counter, e.g. pageIndex 2 of 5 questions shows "3/5".
        mToolbar.setToolbarTitle((pageIndex + 1) + "/" + questionInfos.size());
        testingProgress.setProgress(pageIndex + 1);
        // The question image and its frame are hidden when no image is set; fill-in and matching
        // questions hide the frame again below even when an image exists.
        if (StringUtils.isTrimEmpty(pageInfo.getQuestion_image())) {
            imageView.setVisibility(View.GONE);
            imageLayout.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadImage(getContext(), StepResourceManager.getResourceUrl(pageInfo.getQuestion_image()), imageView);
        }
        if (StringUtils.isTrimEmpty(pageInfo.getQuestion_text())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            setQuestionTitle(textView, pageInfo.getQuestion_text());
        }
        // Types that no case handles get no answer layout.
        switch (pageInfo.getType()) {
            case 1://选择题
                createChooseQuestionLayout(pageInfo);
                break;
            case 2://填空题
                imageLayout.setVisibility(View.GONE);
                createBlankQuestionLayout(pageInfo);
                break;
            case 3://连线题
                imageLayout.setVisibility(View.GONE);
                createLineQuestionLayout(pageInfo);
                break;
            case 6://阅读
                createReadQuestionLayout(pageInfo);
                break;
        }
        // Stars are disabled at the start of each page and only re-enabled, with the new result,
        // by onAnswerResultUIBuildStep.
        updateStar(pageIndex, false, false);
        YoYo.with(Techniques.FadeIn)
                .duration(500)
                .playOn(answerLayout);
    }

    private void createReadQuestionLayout(Play2ConfigInfo.QuestionInfo pageInfo) {
        if (readView == null) {
            return;
        }
        // Only answerCallback acts: it stores the read result, then seeks and finishes the current
        // step just as a tapped answer does.
        readView.setCallback(new AnswerCallback() {
            @Override
            public void answerSkip() {

            }

            @Override
            public void answerRecordCallback(int time, String path) {

            }

            @Override
            public void answerCallback(int result, UploadPageRecordInfo uploadPageRecordInfo) {
                results.put(uploadPageRecordInfo.getPageId(), new AnswerResult(result, uploadPageRecordInfo.getPageData().getAnswers()));
                stepQueue.seekToCurrentSegmentEnd();
                Step currentStep = stepQueue.getCurrentStep();
                if (currentStep != null) {
                    currentStep.setFinish(true);
                }
            }
        });
    }

    private void loadQuestionUI(Play2ConfigInfo.QuestionInfo pageInfo) {
        questionContainer.removeAllViews();
        //根据题型加载不同的内容
        if (pageInfo.getType() == 6 || pageInfo.getRead_text() != null) {
            LayoutInflater.from(getContext()).inflate(R.layout.step_2_play_content_read, questionContainer, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.step_2_play_content_normal, questionContainer, true);
        }
        //获取可以替换的view
        imageView = questionContainer.findViewById(R.id.imageView);
        imageLayout = questionContainer.findViewById(R.id.image_layout);
        textView = questionContainer.findViewById(R.id.step_2_play_textview5);
        answerLayout = questionContainer.findViewById(R.id.answer_layout);
        starLayout = questionContainer.findViewById(R.id.star_layout);
        testingProgress = questionContainer.findViewById(R.id.testing_progress);
        voiceMarkView = questionContainer.findViewById(R.id.button);
        answerCommit = questionContainer.findViewById(R.id.answer_commit);
        answerCommitLayout = questionContainer.findViewById(R.id.answer_commit_layout);
        scrollView = questionContainer.findViewById(R.id.scrollView);
        readView = questionContainer.findViewById(R.id.read_view);
        if (readView != null) {
            readView.setData(pageInfo);
            // When the read view reports its read audio, the queue seeks to the end of the current
            // segment.
            readView.setReadMusicListener(() -> stepQueue.seekToCurrentSegmentEnd());
        }
    }

    private void createLineQuestionLayout(Play2ConfigInfo.QuestionInfo pageInfo) {
        if (answerCommit == null) {
            return;
        }
        // The commit button starts disabled and is only enabled while the matching view reports
        // every pair complete; clickable is reset here because the last commit turned it off.
        answerCommit.setClickable(true);
        answerCommit.setEnabled(false);
        answerCommitLayout.setVisibility(View.VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.step_2_play_question_line, answerLayout, true);
        LigatureView ligatureView = answerLayout.findViewById(com.braronix.app_step_2_play.R.id.line_question);
        if (ligatureView == null) {
            return;
        }
        ligatureView.setData(pageInfo.getAnswers());
        ligatureView.setOnViewListener(new IActiveQuestionView.OnViewListener() {
            @Override
            public void onCompleted(int count, List<Integer> list) {
                answerCommit.setEnabled(true);
            }

            @Override
            public void onUnCompleted() {
                answerCommit.setEnabled(false);
            }

            @Override
            public void onSelect() {
                stepQueue.seekToCurrentSegmentEnd();
            }
        });
        answerCommit.setOnClickListener(v -> {
            // Turning off clickability first stops a second tap from recording and finishing the
            // step twice.
            v.setClickable(false);
            ligatureView.showResult();
            // Stores whether the matching is correct and its chosen answers under the question id;
            // onAnswerResultUIBuildStep reads this entry later.
            results.put(pageInfo.getQuestion_id(), new AnswerResult(ligatureView.correct(), ligatureView.getAnswers()));
            stepQueue.seekToCurrentSegmentEnd();
            Step currentStep = stepQueue.getCurrentStep();
            if (currentStep != null) {
                currentStep.setFinish(true);
            }
            disableAnswerItem();
        });
    }

    private void createBlankQuestionLayout(Play2ConfigInfo.QuestionInfo pageInfo) {
        if (answerCommit == null) {
            return;
        }
        // Same setup as the matching question: the commit button stays disabled until the blank
        // view reports every blank filled.
        answerCommit.setClickable(true);
        answerCommit.setEnabled(false);
        answerCommitLayout.setVisibility(View.VISIBLE);
        LayoutInflater.from(getContext()).inflate(R.layout.step_2_play_question_blank, answerLayout, true);

        BlankQuestionView blankQuestionView = answerLayout.findViewById(com.braronix.app_step_2_play.R.id.blank_question);
        GapAnswerView gapAnswerView = answerLayout.findViewById(com.braronix.app_step_2_play.R.id.blank_answer);
        if (blankQuestionView == null) {
            return;
        }

        blankQuestionView.setData(pageInfo);
        blankQuestionView.setOnViewListener(new IActiveQuestionView.OnViewListener() {
            @Override
            public void onCompleted(int count, List<Integer> list) {
                answerCommit.setEnabled(true);
            }

            @Override
            public void onUnCompleted() {
                answerCommit.setEnabled(false);
            }

            @Override
            public void onSelect() {
                stepQueue.seekToCurrentSegmentEnd();
            }
        });

        answerCommit.setOnClickListener(v -> {
            v.setClickable(false);
            blankQuestionView.showResult();
            // After committing, the word bank is locked so the shown result cannot be changed.
            gapAnswerView.setCanSelect(false);
            results.put(pageInfo.getQuestion_id(), new AnswerResult(blankQuestionView.correct(), blankQuestionView.getAnswers()));
            stepQueue.seekToCurrentSegmentEnd();
            Step currentStep = stepQueue.getCurrentStep();
            if (currentStep != null) {
                currentStep.setFinish(true);
            }
            disableAnswerItem();
        });

        gapAnswerView.setCanSelect(true);
        gapAnswerView.setAnswers(pageInfo.getAnswers());
        // Picking a word from the bank puts it into the blank at the given index, and the queue
        // seeks to the end of the current segment.
        gapAnswerView.setOnAnswerSelectListener((index, word) -> {
            blankQuestionView.setAnswerText(index, word);
            stepQueue.seekToCurrentSegmentEnd();
        });
    }

    private void createChooseQuestionLayout(Play2ConfigInfo.QuestionInfo pageInfo) {
        // The layout inflated here must hold option views tagged answerPos1, answerPos2 and so on,
        // which the per-answer build steps look up; an unlisted answer type inflates nothing, so
        // those steps find no views.
        switch (pageInfo.getAnswer_type()) {
            case 1:
                LayoutInflater.from(getContext()).inflate(com.braronix.app_step_2_play.R.layout.step_2_play_answer_type_1, answerLayout, true);
                break;
            case 2:
                LayoutInflater.from(getContext()).inflate(com.braronix.app_step_2_play.R.layout.step_2_play_answer_type_2, answerLayout, true);
                break;
            case 3:
                LayoutInflater.from(getContext()).inflate(com.braronix.app_step_2_play.R.layout.step_2_play_answer_type_3, answerLayout, true);
                break;
            case 4:
                LayoutInflater.from(getContext()).inflate(com.braronix.app_step_2_play.R.layout.step_2_play_answer_type_4, answerLayout, true);
                // Type 4 wires the option voice marks at once, since they react to taps before
                // answering starts.
                setupType4VoiceMarkView();
                break;
            case 5:
                imageLayout.setVisibility(View.GONE);
                // Image-only options pick a layout by count: exactly two answers use one layout,
                // and any other count uses the other.
                if (pageInfo.getAnswers().size() == 2) {
                    LayoutInflater.from(getContext()).inflate(com.braronix.app_step_2_play.R.layout.step_2_play_answer_type_5, answerLayout, true);
                } else {
                    LayoutInflater.from(getContext()).inflate(com.braronix.app_step_2_play.R.layout.step_2_play_answer_type_5_4, answerLayout, true);
                }
                break;
        }
    }

    /**
     * Text between '#' marks (1 to 40 non-'#' characters) is shown bold in a highlight colour, and
     * the rest in the normal text colour. For "Find #cat# and #dog#." the split gives "Find ", "
     * and " and "."; the matches give "cat" and "dog"; the loop alternates them.
     */
    private void setQuestionTitle(TextView textView, String string) {
        /**首先过滤掉#*/
        Pattern p = Pattern.compile("#([^#]{1,40})#");
        Matcher m = p.matcher(string);
        // split keeps a leading empty piece when the text starts with a marker, so the first match
        // still comes out in the right place; marked spans longer than 40 characters do not match
        // and stay as plain text with their '#'.
        String[] split = string.split("#([^#]{1,40})#");
        SpanUtils spanUtils = SpanUtils.with(textView);
        for (String s : split) {
            spanUtils.append(s).setForegroundColor(Color.parseColor("#CC000000"));
            if (m.find()) {
                spanUtils.append(m.group(0).replaceAll("#", "")).setBold().setForegroundColor(Color.parseColor("#FFCB3B"));
            }
        }
        // The text view was bound in SpanUtils.with, so create() applies the built text to it.
        spanUtils.create();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onAnswerUIBuildStep(Play2ConfigInfo.QuestionInfo pageInfo, Play2ConfigInfo.AnswerInfo answerData, int answerIndex) {
        switch (pageInfo.getAnswer_type()) {
            case 1:
                makeAnswerType1(pageInfo, answerData, answerIndex);
                break;
            case 2://单选,图片选项
                makeAnswerType2(pageInfo, answerData, answerIndex);
                break;
            case 3:
                makeAnswerType3(pageInfo, answerData, answerIndex);
                break;
            case 4://语音，有文字选项和选项读音
                makeAnswerType4(pageInfo, answerData, answerIndex);
                break;
            case 5://单选,仅图片选项
                makeAnswerType5(pageInfo, answerData, answerIndex);
                break;
        }
    }

    private void makeAnswerType1(Play2ConfigInfo.QuestionInfo pageInfo, Play2ConfigInfo.AnswerInfo data, int answerIndex) {
        if (answerLayout == null) {
            return;
        }
        // Option slots are found by one-based tag, e.g. answerIndex 0 looks for "answerPos1"; when
        // there are more answers than tagged slots, the extra answers are skipped.
        View answerItem = answerLayout.findViewWithTag("answerPos" + (answerIndex + 1));
        if (answerItem == null) {
            return;
        }
        // A slot that was still hidden fades in; a slot that was already visible is refreshed
        // without fading again.
        boolean firstLoad = answerItem.getVisibility() != View.VISIBLE;
        answerItem.setVisibility(View.VISIBLE);
        ImageView mark = answerItem.findViewById(com.braronix.app_step_2_play.R.id.mark);
        mark.setVisibility(View.INVISIBLE);
        TextView itemText = answerItem.findViewById(com.braronix.app_step_2_play.R.id.text);
        itemText.setText(data.getText());
        TextView position = answerItem.findViewById(com.braronix.app_step_2_play.R.id.position);
        position.setText((answerIndex + 1) + "");

        answerItem.setOnClickListener(v -> {
            // Keeps this option's correctness flag and id as the question's result, then seeks to
            // the end of the current segment and finishes the current step so the queue moves on
            // to the result step.
            results.put(pageInfo.getQuestion_id(), new AnswerResult(data.getIs_correct(), data.getId()));
            stepQueue.seekToCurrentSegmentEnd();
            Step currentStep = stepQueue.getCurrentStep();
            if (currentStep != null) {
                currentStep.setFinish(true);
            }
            mark.setVisibility(View.VISIBLE);
            position.setVisibility(View.GONE);
            // A correctness value of 1 counts as right; anything else shows the wrong mark and
            // background.
            mark.setImageResource(data.getIs_correct() == 1 ? com.braronix.app_step_2_play.R.drawable.common_ic_answer_right : com.braronix.app_step_2_play.R.drawable.common_ic_answer_wrong);
            v.setBackgroundResource(data.getIs_correct() == 1 ? com.braronix.app_step_2_play.R.drawable.step_2_play_bg_answer_1_right : com.braronix.app_step_2_play.R.drawable.step_2_play_bg_answer_1_wrong);
            disableAnswerItem();
        });

        if (firstLoad) {
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(answerItem);
        }

    }

    private void makeAnswerType2(Play2ConfigInfo.QuestionInfo pageInfo, Play2ConfigInfo.AnswerInfo data, int answerIndex) {
        if (answerLayout == null) {
            return;
        }
        View answerItem = answerLayout.findViewWithTag("answerPos" + (answerIndex + 1));
        if (answerItem == null) {
            return;
        }
        // Same slot lookup and fade-in rule as type 1; this layout shows an image option instead
        // of numbered text.
        boolean firstLoad = answerItem.getVisibility() != View.VISIBLE;
        answerItem.setVisibility(View.VISIBLE);

        answerItem.setOnClickListener(v -> {
            results.put(pageInfo.getQuestion_id(), new AnswerResult(data.getIs_correct(), data.getId()));
            stepQueue.seekToCurrentSegmentEnd();
            Step currentStep = stepQueue.getCurrentStep();
            if (currentStep != null) {
                currentStep.setFinish(true);
            }
            // The option's text view is reused as the right/wrong mark: its background becomes the
            // mark and its text is cleared.
            TextView textView = answerItem.findViewById(com.braronix.app_step_2_play.R.id.text);
            textView.setBackgroundResource(data.getIs_correct() == 1 ? com.braronix.app_step_2_play.R.drawable.common_ic_answer_right : com.braronix.app_step_2_play.R.drawable.common_ic_answer_wrong);
            textView.setText("");
            v.setBackgroundResource(data.getIs_correct() == 1 ? com.braronix.app_step_2_play.R.drawable.step_2_play_bg_answer_2_right : com.braronix.app_step_2_play.R.drawable.step_2_play_bg_answer_2_wrong);
            disableAnswerItem();
        });
        //加载图片
        String imageUrl = StepResourceManager.getResourceUrl(data.getImage());
        // The image is loaded with the application context rather than the fragment's.
        ImageLoaderUtil.loadImage(Utils.getApp(), imageUrl, answerItem.findViewById(com.braronix.app_step_2_play.R.id.image));

        if (firstLoad) {
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(answerItem);
        }
    }

    private void makeAnswerType3(Play2ConfigInfo.QuestionInfo pageInfo, Play2ConfigInfo.AnswerInfo data, int answerIndex) {
        if (answerLayout == null) {
            return;
        }
        View answerItem = answerLayout.findViewWithTag("answerPos" + (answerIndex + 1));
        if (answerItem == null) {
            return;
        }
        // Same as type 1, plus an image per option; the right/wrong backgrounds are the type 1
        // drawables.
        boolean firstLoad = answerItem.getVisibility() != View.VISIBLE;
        answerItem.setVisibility(View.VISIBLE);
        ImageView mark = answerItem.findViewById(com.braronix.app_step_2_play.R.id.mark);
        mark.setVisibility(View.INVISIBLE);
        TextView itemText = answerItem.findViewById(com.braronix.app_step_2_play.R.id.text);
        itemText.setText(data.getText());
        TextView position = answerItem.findViewById(com.braronix.app_step_2_play.R.id.position);
        position.setText((answerIndex + 1) + "");

        answerItem.setOnClickListener(v -> {
            results.put(pageInfo.getQuestion_id(), new AnswerResult(data.getIs_correct(), data.getId()));
            stepQueue.seekToCurrentSegmentEnd();
            Step currentStep = stepQueue.getCurrentStep();
            if (currentStep != null) {
                currentStep.setFinish(true);
            }
            mark.setVisibility(View.VISIBLE);
            position.setVisibility(View.GONE);
            mark.setImageResource(data.getIs_correct() == 1 ? com.braronix.app_step_2_play.R.drawable.common_ic_answer_right : com.braronix.app_step_2_play.R.drawable.common_ic_answer_wrong);
            v.setBackgroundResource(data.getIs_correct() == 1 ? com.braronix.app_step_2_play.R.drawable.step_2_play_bg_answer_1_right : com.braronix.app_step_2_play.R.drawable.step_2_play_bg_answer_1_wrong);
            disableAnswerItem();
        });

        //加载图片
        String imageUrl = StepResourceManager.getResourceUrl(data.getImage());
        ImageLoaderUtil.loadImage(Utils.getApp(), imageUrl, answerItem.findViewById(com.braronix.app_step_2_play.R.id.image));

        if (firstLoad) {
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(answerItem);
        }
    }

    private void makeAnswerType4(Play2ConfigInfo.QuestionInfo pageInfo, Play2ConfigInfo.AnswerInfo data, int answerIndex) {
        if (answerLayout == null) {
            return;
        }
        View answerItem = answerLayout.findViewWithTag("answerPos" + (answerIndex + 1));
        if (answerItem == null) {
            return;
        }
        boolean firstLoad = answerItem.getVisibility() != View.VISIBLE;
        answerItem.setVisibility(View.VISIBLE);
        // The numbered text child is the answer button here; the whole slot has no click listener,
        // because the voice mark beside it plays that option's audio.
        TextView itemText = answerItem.findViewById(com.braronix.app_step_2_play.R.id.text);
        itemText.setText((answerIndex + 1) + "");
        VoiceMarkView voiceMarkView = answerItem.findViewById(com.braronix.app_step_2_play.R.id.image);
        voiceMarkView.setAudioUrl(StepResourceManager.getResourceUrl(data.getAudio()));

        answerItem.findViewById(com.braronix.app_step_2_play.R.id.text).setOnClickListener(v -> {
            results.put(pageInfo.getQuestion_id(), new AnswerResult(data.getIs_correct(), data.getId()));
            stepQueue.seekToCurrentSegmentEnd();
            Step currentStep = stepQueue.getCurrentStep();
            if (currentStep != null) {
                currentStep.setFinish(true);
            }
            v.setBackgroundResource(data.getIs_correct() == 1 ? com.braronix.app_step_2_play.R.drawable.step_2_play_bg_answer_4_right : com.braronix.app_step_2_play.R.drawable.step_2_play_bg_answer_4_wrong);
            disableAnswerItem();
        });
        if (firstLoad) {
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(answerItem);
        }
    }

    /**
     * Image-only options: the slot itself is the button, and only its mark changes after a tap.
     */
    private void makeAnswerType5(Play2ConfigInfo.QuestionInfo pageInfo, Play2ConfigInfo.AnswerInfo data, int answerIndex) {
        if (answerLayout == null) {
            return;
        }
        View answerItem = answerLayout.findViewWithTag("answerPos" + (answerIndex + 1));
        if (answerItem == null) {
            return;
        }
        boolean firstLoad = answerItem.getVisibility() != View.VISIBLE;
        answerItem.setVisibility(View.VISIBLE);
        answerItem.setOnClickListener(v -> {
            results.put(pageInfo.getQuestion_id(), new AnswerResult(data.getIs_correct(), data.getId()));
            stepQueue.seekToCurrentSegmentEnd();
            Step currentStep = stepQueue.getCurrentStep();
            if (currentStep != null) {
                currentStep.setFinish(true);
            }
            ImageView mark = answerItem.findViewById(com.braronix.app_step_2_play.R.id.mark);
            mark.setImageResource(data.getIs_correct() == 1 ? com.braronix.app_step_2_play.R.drawable.common_ic_answer_right : com.braronix.app_step_2_play.R.drawable.common_ic_answer_wrong);
            disableAnswerItem();
        });

        //加载图片
        String imageUrl = StepResourceManager.getResourceUrl(data.getImage());
        ImageLoaderUtil.loadImage(Utils.getApp(), imageUrl, answerItem.findViewById(com.braronix.app_step_2_play.R.id.image));

        if (firstLoad) {
            YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(answerItem);
        }
    }

    @Override
    public void onAnswerResultUIBuildStep(AnswerResultUIBuildStep step, Play2ConfigInfo.QuestionInfo data, int questionIndex) {
        // A question with no stored result gets no animation, no upload, and this step is never
        // finished here.
        AnswerResult answerResult = results.get(data.getQuestion_id());
        if (answerResult == null) {
            return;
        }
        String imageUrl;
        String audioUrl;
        if (answerResult.getIsCorrect() == 1) {
            imageUrl = StepResourceManager.getResourceUrl(data.getCorrect_tip_image());
            audioUrl = StepResourceManager.getResourceUrl(data.getCorrect_tip_audio());
        } else {
            imageUrl = StepResourceManager.getResourceUrl(data.getError_tip_image());
            audioUrl = StepResourceManager.getResourceUrl(data.getError_tip_audio());
        }
        updateStar(questionIndex, true, answerResult.getIsCorrect() == 1);
        // The completion listener is set before showView so that the end of the animation is not
        // missed. In testing mode, or when neither a tip image nor a tip audio is set, the step
        // finishes at once; otherwise it finishes when the tip view reports it is done.
        answerAnimate.setSvgaCompletionListener(() -> {
            if (configInfo.isTestingMode() || (StringUtils.isTrimEmpty(audioUrl) && StringUtils.isTrimEmpty(imageUrl))) {
                step.setFinish(true);
            } else {
                answerWrongView.show(imageUrl, audioUrl, () -> step.setFinish(true));
            }
        });
        answerAnimate.showView(answerResult.getIsCorrect());
        // Uploads the stored answer ids and correctness, with the question's extra info for the
        // score.
        uploadPageData(data.getQuestion_id(), answerResult.getResult(), answerResult.getIsCorrect(), data.getExtra());
    }

    @Override
    public void onStartAnswerStep() {
        if (voiceMarkView == null) {
            return;
        }
        // Stops the prompt animation so the question voice mark shows a ready, tappable state for
        // answering.
        voiceMarkView.stopAnimation();
        voiceMarkView.setEnabled(true);
        // Read pages keep their read-along audio playing into the answer phase; every other page
        // stops it here.
        if (currentQuestion.getType() != 6) {
            if (readView != null) {
                readView.stopReadVoice();
            }
        }
        setupType4VoiceMarkView();
    }

    private void setupType4VoiceMarkView() {
        // Option voice marks only exist for answer type 4, whose layout is assumed to have exactly
        // the two slots answerPos1 and answerPos2.
        if (currentQuestion.getAnswer_type() == 4) {
            VoiceMarkView voiceMarkView1 = answerLayout.findViewWithTag("answerPos1").findViewById(com.braronix.app_step_2_play.R.id.image);
            VoiceMarkView voiceMarkView2 = answerLayout.findViewWithTag("answerPos2").findViewById(com.braronix.app_step_2_play.R.id.image);
            if (voiceMarkView1 == null) {
                return;
            }
            if (voiceMarkView2 == null) {
                return;
            }
            voiceMarkView1.stopAnimation();
            voiceMarkView1.setEnabled(true);
            voiceMarkView2.stopAnimation();
            voiceMarkView2.setEnabled(true);

            // Playing one option stops the other option's audio and animation, seeks to the end of
            // the current segment and stops the question prompt animation, so only one sound plays
            // at a time.
            voiceMarkView1.setOnClickListener(v -> {
                voiceMarkView2.stopPlay();
                voiceMarkView2.stopAnimation();
                stepQueue.seekToCurrentSegmentEnd();
                if (voiceMarkView != null) {
                    voiceMarkView.stopAnimation();
                }
            });
            voiceMarkView2.setOnClickListener(v -> {
                voiceMarkView1.stopPlay();
                voiceMarkView1.stopAnimation();
                stepQueue.seekToCurrentSegmentEnd();
                if (voiceMarkView != null) {
                    voiceMarkView.stopAnimation();
                }
            });
        }
    }

    /**
     * Called by the type 4 answer audio steps: index 0 animates the first option's voice mark and
     * any other index animates the second, always stopping the question voice mark.
     */
    private void updateType4VoiceMarkView(int index) {
        if (currentQuestion.getAnswer_type() == 4) {
            VoiceMarkView voiceMarkView1 = answerLayout.findViewWithTag("answerPos1").findViewById(com.braronix.app_step_2_play.R.id.image);
            VoiceMarkView voiceMarkView2 = answerLayout.findViewWithTag("answerPos2").findViewById(com.braronix.app_step_2_play.R.id.image);
            if (voiceMarkView1 == null) {
                return;
            }
            if (voiceMarkView2 == null) {
                return;
            }
            voiceMarkView.stopAnimation();
            if (index == 0) {
                voiceMarkView1.startAnimation();
                voiceMarkView2.stopAnimation();
            } else {
                voiceMarkView1.stopAnimation();
                voiceMarkView2.startAnimation();
            }
        }
    }

    private void disableAnswerItem() {
        // The question voice mark is disabled for every question type, so replaying is blocked
        // once an answer is given.
        voiceMarkView.setEnabled(false);
        if (currentQuestion == null) {
            return;
        }
        // Only choice questions have tagged option slots to disable.
        if (currentQuestion.getType() != 1) {
            return;
        }
        for (int i = 0; i < currentQuestion.getAnswers().size(); i++) {
            View answerItem = answerLayout.findViewWithTag("answerPos" + (i + 1));
            if (answerItem != null) {
                answerItem.setEnabled(false);
            }
        }

        // Disabling the slot is not enough for type 4, whose click listeners sit on the text
        // child; those text views and both voice marks are disabled too.
        if (currentQuestion.getAnswer_type() == 4) {
            TextView textView1 = answerLayout.findViewWithTag("answerPos1").findViewById(com.braronix.app_step_2_play.R.id.text);
            TextView textView2 = answerLayout.findViewWithTag("answerPos2").findViewById(com.braronix.app_step_2_play.R.id.text);
            if (textView1 == null) {
                return;
            }
            textView1.setEnabled(false);
            if (textView2 == null) {
                return;
            }
            textView2.setEnabled(false);

            VoiceMarkView imageView1 = answerLayout.findViewWithTag("answerPos1").findViewById(com.braronix.app_step_2_play.R.id.image);
            VoiceMarkView imageView2 = answerLayout.findViewWithTag("answerPos2").findViewById(com.braronix.app_step_2_play.R.id.image);
            if (imageView1 == null) {
                return;
            }
            imageView1.stopAnimation();
            imageView1.setEnabled(false);
            if (imageView2 == null) {
                return;
            }
            imageView2.stopAnimation();
            imageView2.setEnabled(false);
        }
    }

    @Override
    public void onStepFinish() {
        // Testing mode goes straight to the testing end screen with the uploaded record infos and
        // returns before the upload manager is disposed.
        if (configInfo.isTestingMode()) {
            startWithPop(TestingEndFragment.newInstance(viewModel.batchIdLiveData.getValue(), viewModel.classKeyLiveData.getValue(), viewModel.testKeyLiveData.getValue(), uploadDataManager.getRecordInfos()));
            return;
        }
        if (uploadDataManager == null) {
            return;
        }
        // The records are read after dispose(); startWithPop then opens the study end screen with
        // the score and pops this fragment.
        uploadDataManager.dispose();
        int stepType = viewModel.stepTypeLiveData.getValue();
        String batchId = viewModel.batchIdLiveData.getValue();
        String classKey = viewModel.classKeyLiveData.getValue();
        String lessonKey = viewModel.lessonKeyLiveData.getValue();
        int score = getScore();
        String endAudio = configInfo.getEntrance().getEndAudio();
        String endImage = configInfo.getEntrance().getEndImage();
        ArrayList<UploadPageRecordInfo> recordInfos = uploadDataManager.getRecordInfos();
        startWithPop(StudyEndFragment.newInstance(stepType, classKey, lessonKey, score, configInfo.maxStar(), batchId, endAudio, endImage, recordInfos));
    }

    /**
     * Counts stored results whose correctness is 1, e.g. answers right, wrong, right on three
     * questions give 2; since results holds one entry per question, repeated answers do not raise
     * the score.
     */
    private int getScore() {
        int score = 0;
        for (int i = 0; i < results.size(); i++) {
            AnswerResult answerResult = results.get(results.keyAt(i));
            boolean correct = answerResult != null && answerResult.getIsCorrect() == 1;
            if (correct) {
                score++;
            }
        }
        return score;
    }

    private void uploadPageData(int questionId, List<Integer> result, int resultCode, ExtraInfo extra) {
        if (uploadDataManager == null) {
            return;
        }
        // The card score comes from the question's extra info (0 without one). It is always sent
        // as the page total, but it is awarded only when resultCode is 1.
        int cardScore = extra != null ? extra.getScore() : 0;
        // One chosen answer id is sent as a single-select record, and any other count as
        // multi-select.
        UploadPageRecordInfo uploadPageRecordInfo = new UploadPageRecordInfo(questionId, result.size() == 1 ? UploadDataType.PDT_SINGLE_SELECT : UploadDataType.PDT_MULTI_SELECT,
                new UploadPageData(resultCode, result, resultCode == 1 ? cardScore : 0));
        uploadPageRecordInfo.setTotalScore(cardScore);
        // The running score is sent only when the ViewModel's studied page count equals the number
        // of questions; otherwise -1 is sent in its place.
        int currentScore = -1;
        if (viewModel.studiedPageCount() == configInfo.getQuestions().size()) {
            currentScore = calculateCurrentScore(questionId, resultCode);
            LogUtils.d("当前分数: " + currentScore);
        }
        uploadDataManager.uploadInfo(uploadPageRecordInfo, currentScore);
    }

    /**
     * 计算当前分数
     */
    private int calculateCurrentScore(int questionId, int isCorrect) {
        // Without downloaded data the score is 0.
        DownlodDataData data = viewModel.downloadDataLiveData.getValue();
        if (data == null) {
            return 0;
        }
        int score = 0;
        // Only the first data list's first step list is scanned.
        List<DownloadPageDataList> pageDataList = data.getDataList().get(0).getStepList().get(0).getPageDataList();
        for (DownloadPageDataList pageData : pageDataList) {
            // The stored page data for this question is overwritten with the new result before
            // counting, so the current answer is included. For example, pages marked 1, 0 and 1
            // with the second now answered as 1 give 3.
            if (pageData.getPageId() == questionId) {
                pageData.getPageData().setIsCorrect(isCorrect);
            }
            if (pageData.getPageData().getIsCorrect() == 1) {
                score++;
            }
        }
        return score;
    }
}
