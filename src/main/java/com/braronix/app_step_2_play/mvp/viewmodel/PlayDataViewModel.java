/*
 * Shares the step-2 play config, typed as Play2ConfigInfo, through the generic study view model
 * base.
 */
package com.braronix.app_step_2_play.mvp.viewmodel;

import com.braronix.common.studylib.base.BaseStudyViewModel;
import com.braronix.study_service.bean.Play2ConfigInfo;

public class PlayDataViewModel extends BaseStudyViewModel<Play2ConfigInfo> {
}
