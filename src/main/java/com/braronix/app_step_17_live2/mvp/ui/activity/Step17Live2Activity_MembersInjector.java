/*
 * Sets the presenter field of a Step17Live2Activity, which is declared in its base activity. On
 * each injectMembers call it pulls one presenter from the stored provider.
 */
package com.braronix.app_step_17_live2.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.braronix.app_step_17_live2.mvp.presenter.Step17Live2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Step17Live2Activity_MembersInjector implements MembersInjector<Step17Live2Activity> {
  private final Provider<Step17Live2Presenter> mPresenterProvider;

  public Step17Live2Activity_MembersInjector(
      Provider<Step17Live2Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Step17Live2Activity> create(
      Provider<Step17Live2Presenter> mPresenterProvider) {
    return new Step17Live2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Step17Live2Activity instance) {
    // Because the field belongs to the base class, the base activity's static setter is used
    // rather than a local one.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
