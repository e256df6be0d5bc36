/*
 * Copies launch extras from the activity's intent into Step17Live2Activity's fields when ARouter
 * injection runs on it.
 */
package com.braronix.app_step_17_live2.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Step17Live2Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Step17Live2Activity substitute = (Step17Live2Activity)target;
    // When the intent lacks the extra, stepType keeps its current value. The three string fields
    // become null when their extras are missing.
    substitute.stepType = substitute.getIntent().getIntExtra("stepType", substitute.stepType);
    substitute.classKey = substitute.getIntent().getStringExtra("classKey");
    substitute.lessonKey = substitute.getIntent().getStringExtra("lessonKey");
    substitute.lessonTitle = substitute.getIntent().getStringExtra("lessonTitle");
  }
}
