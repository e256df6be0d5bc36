package com.braronix.app_step_19_homework2.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.braronix.app_step_19_homework2.mvp.contract.Step_19_FragmentContract;

import javax.inject.Inject;

/**
 * Presenter of WorkUploadFragment. The fragment shows only what its host hands it, so there is no model.
 */
public class Step_19_FragmentPresenter extends BasePresenter<IModel, Step_19_FragmentContract.View> {

    @Inject
    public Step_19_FragmentPresenter(Step_19_FragmentContract.View rootView) {
        super(null, rootView);
    }
}
