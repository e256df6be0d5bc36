/*
 * Copies a WorkUploadActivity's intent extras into its public fields when ARouter injection runs
 * on it: the strings "contentUrl" and "qrUrl", and the parcelable stored under "0x111113" into
 * mUserBean. An absent extra leaves its field null.
 */
package com.braronix.app_step_19_homework2.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorkUploadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkUploadActivity substitute = (WorkUploadActivity)target;
    substitute.contentUrl = substitute.getIntent().getStringExtra("contentUrl");
    substitute.qrUrl = substitute.getIntent().getStringExtra("qrUrl");
    substitute.mUserBean = substitute.getIntent().getParcelableExtra("0x111113");
  }
}
