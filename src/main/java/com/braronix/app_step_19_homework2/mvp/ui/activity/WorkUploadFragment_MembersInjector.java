/*
 * Dagger members injector for WorkUploadFragment: create wraps a presenter provider, and each
 * injectMembers call takes a presenter from it and sets it on the fragment through the base
 * fragment's injector. Whether that presenter is new or shared depends on the provider's scope.
 */
package com.braronix.app_step_19_homework2.mvp.ui.activity;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.braronix.app_step_19_homework2.mvp.presenter.Step_19_FragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkUploadFragment_MembersInjector implements MembersInjector<WorkUploadFragment> {
  private final Provider<Step_19_FragmentPresenter> mPresenterProvider;

  public WorkUploadFragment_MembersInjector(Provider<Step_19_FragmentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WorkUploadFragment> create(
      Provider<Step_19_FragmentPresenter> mPresenterProvider) {
    return new WorkUploadFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WorkUploadFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
