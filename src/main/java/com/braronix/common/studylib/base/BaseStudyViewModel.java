/*
 * Holds a step's shared state as observable values that start empty, and works out how many pages
 * the server has stored.
 */
package com.braronix.common.studylib.base;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.braronix.common.studylib.mvp.model.entity.CommonUplodEntity;
import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.study_service.bean.EntranceInfo;

import java.util.List;

/** A step's state shared by its presenter and screens: the config, the keys and the stored records. */
public class BaseStudyViewModel<T> extends ViewModel {
    /**
     * Each holder reads as null until a value is posted; `studiedPageCount` depends on
     * `downloadDataLiveData` being set first.
     */
    public MediatorLiveData<T> configLiveData = new MediatorLiveData<>();
    public MediatorLiveData<Integer> stepTypeLiveData = new MediatorLiveData<>();
    public MediatorLiveData<String> batchIdLiveData = new MediatorLiveData<>();
    public MediatorLiveData<String> classKeyLiveData = new MediatorLiveData<>();
    public MediatorLiveData<String> lessonKeyLiveData = new MediatorLiveData<>();
    public MediatorLiveData<String> testKeyLiveData = new MediatorLiveData<>();
    public MediatorLiveData<DownlodDataData> downloadDataLiveData = new MediatorLiveData<>();
    public MediatorLiveData<String> lessonTitle = new MediatorLiveData<>();
    public MediatorLiveData<EntranceInfo> entranceInfo = new MediatorLiveData<>();
    public MediatorLiveData<CommonUplodEntity> uplodEntity = new MediatorLiveData<>();

    /** The number of pages the server keeps for this step (first data list, first step); 0 when none. */
    public int studiedPageCount() {
        // Example: a data list holding one step with pages p1, p2 and p3 gives 3. Further data
        // lists and steps are ignored.
        DownlodDataData data = downloadDataLiveData.getValue();
        if (data == null || data.getDataList() == null || data.getDataList().isEmpty()) {
            return 0;
        }
        List<DownlodDataData.StepList> steps = data.getDataList().get(0).getStepList();
        // A missing step list, an empty step list, or a missing page list all count as 0 rather
        // than failing.
        if (steps == null || steps.isEmpty() || steps.get(0).getPageDataList() == null) {
            return 0;
        }
        return steps.get(0).getPageDataList().size();
    }
}
