/*
 * Builds WorkUploadFragment's presenter. The builder checks the view and the application
 * component, and the constructor keeps only the view. Each inject creates a fresh
 * Step_19_FragmentPresenter on that view and hands it to the fragment through
 * BaseFragment_MembersInjector.injectMPresenter. Nothing is cached, so two injections get two
 * separate presenters.
 */
package com.braronix.app_step_19_homework2.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.braronix.app_step_19_homework2.mvp.contract.Step_19_FragmentContract;
import com.braronix.app_step_19_homework2.mvp.presenter.Step_19_FragmentPresenter;
import com.braronix.app_step_19_homework2.mvp.ui.activity.WorkUploadFragment;

import dagger.internal.Preconditions;

// Written by hand in the style Dagger generates (dagger-compiler does not run in this build).
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStep_19_FragmentComponet implements Step_19_FragmentComponet {
  private final Step_19_FragmentContract.View view;

  private DaggerStep_19_FragmentComponet(AppComponent appComponentParam,
      Step_19_FragmentContract.View viewParam) {
    this.view = viewParam;
  }

  public static Step_19_FragmentComponet.Builder builder() {
    return new Builder();
  }

  // A new presenter on every call, built from the view alone; nothing is memoized.
  private Step_19_FragmentPresenter getStep_19_FragmentPresenter() {
    return new Step_19_FragmentPresenter(view);
  }

  @Override
  public void inject(WorkUploadFragment fragment) {
    injectWorkUploadFragment(fragment);
  }

  private WorkUploadFragment injectWorkUploadFragment(WorkUploadFragment instance) {
    // The base fragment's injector places the presenter on the instance, so this class needs no
    // injector of its own for the fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, getStep_19_FragmentPresenter());
    return instance;
  }

  private static final class Builder implements Step_19_FragmentComponet.Builder {
    private Step_19_FragmentContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(Step_19_FragmentContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Step_19_FragmentComponet build() {
      // Throws IllegalStateException if view or appComponent was never set.
      Preconditions.checkBuilderRequirement(view, Step_19_FragmentContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStep_19_FragmentComponet(appComponent, view);
    }
  }
}
