package com.braronix.app_step_19_homework2.mvp.model.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.braronix.common.studylib.mvp.model.entity.DownlodDataData;
import com.braronix.user_service.bean.BabyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The step-19 activity's shared values: the child's info, the lesson's stored homework (remote pages)
 * and the pictures picked on the device (local pages, used when there is no stored homework).
 */
public class HomeWork2ViewModel extends ViewModel {
    public MutableLiveData<BabyInfo> mBabyInfo = new MutableLiveData<>();
    public MutableLiveData<DownlodDataData> mData = new MutableLiveData<>();
    public MutableLiveData<List<String>> mLocalImages = new MutableLiveData<>(new ArrayList<>());
}
