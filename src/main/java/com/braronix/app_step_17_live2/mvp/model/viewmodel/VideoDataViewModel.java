/*
 * Holds the LiveData that the live step's presenter posts into after loading, alongside the lesson
 * title, download data, entrance and upload entity inherited from BaseStudyViewModel.
 */
package com.braronix.app_step_17_live2.mvp.model.viewmodel;

import android.util.SparseArray;

import androidx.lifecycle.MediatorLiveData;

import com.braronix.app_step_17_live2.mvp.model.entity.Live2Data;
import com.braronix.common.studylib.base.BaseStudyViewModel;
import com.braronix.commonres.widget.video.seekbar.SeekBarMarkEntity;

import java.util.List;
import java.util.Map;

public class VideoDataViewModel extends BaseStudyViewModel<Live2Data> {
    public MediatorLiveData<Live2Data> videoLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Integer> screenType = new MediatorLiveData<>();
    public MediatorLiveData<String> startPlayUrl = new MediatorLiveData<>();
    public MediatorLiveData<Integer> lessonScore = new MediatorLiveData<>();
    /**
     * Keys are question ids; only questions already answered correctly get an entry, always with
     * value 1.
     */
    public MediatorLiveData<Map<Integer,Integer>> mapScore = new MediatorLiveData<>();
    public MediatorLiveData<List<SeekBarMarkEntity>> seekBarAnswers = new MediatorLiveData<>();
    /**
     * Saved recording data keyed by page id, filled only for record-type pages that have data.
     */
    public MediatorLiveData<SparseArray<String>> recordData = new MediatorLiveData<>();


    @Override
    protected void onCleared() {
        super.onCleared();

    }
}
