/*
 * Dagger members injector for the activity. Each injectMembers call takes a value from the
 * presenter provider and stores it as mPresenter through the base activity's injector. The
 * provider is fixed at construction, and create is a static factory for the same constructor.
 */
package com.braronix.app_step_2_play.mvp.ui.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.braronix.app_step_2_play.mvp.presenter.Step2PlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class Step2PlayActivity_MembersInjector implements MembersInjector<Step2PlayActivity> {
  private final Provider<Step2PlayPresenter> mPresenterProvider;

  public Step2PlayActivity_MembersInjector(Provider<Step2PlayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<Step2PlayActivity> create(
      Provider<Step2PlayPresenter> mPresenterProvider) {
    return new Step2PlayActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(Step2PlayActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
