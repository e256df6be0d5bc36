/*
 * Wires Step17Live2Activity's dependencies. The builder gathers the view and the application
 * component, the constructor runs initialize once, and inject fills the activity's members.
 * Repository manager, Gson and Application are read from AppComponent through small adapter
 * providers. The model built from them, and the presenter built from the model and view, sit
 * behind DoubleCheck, so one component yields at most one of each. The model reaches the presenter
 * typed as its contract.
 */
package com.braronix.app_step_17_live2.di.component;

import android.app.Application;

import com.braronix.app_step_17_live2.mvp.contract.Step17Live2Contract;
import com.braronix.app_step_17_live2.mvp.model.Step17Live2Model;
import com.braronix.app_step_17_live2.mvp.model.Step17Live2Model_Factory;
import com.braronix.app_step_17_live2.mvp.presenter.Step17Live2Presenter;
import com.braronix.app_step_17_live2.mvp.presenter.Step17Live2Presenter_Factory;
import com.braronix.app_step_17_live2.mvp.ui.activity.Step17Live2Activity;
import com.braronix.app_step_17_live2.mvp.ui.activity.Step17Live2Activity_MembersInjector;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the style Dagger generates for {@link Step17Live2Component} (dagger-compiler does not
 * run here): the scoped model and presenter are held in DoubleCheck providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStep17Live2Component implements Step17Live2Component {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<Step17Live2Model> step17Live2ModelProvider;

  private Provider<Step17Live2Contract.Model> bindStep17Live2ModelProvider;

  private Provider<Step17Live2Contract.View> viewProvider;

  private Provider<Step17Live2Presenter> step17Live2PresenterProvider;

  private MembersInjector<Step17Live2Activity> step17Live2ActivityMembersInjector;

  // Reached only through Builder.build(), which has already rejected a missing view or application
  // component.
  private DaggerStep17Live2Component(AppComponent appComponentParam,
      Step17Live2Contract.View viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static Step17Live2Component.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam,
      final Step17Live2Contract.View viewParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // DoubleCheck keeps the first model the factory returns and hands that same instance to every
    // later get(), from any thread.
    this.step17Live2ModelProvider = DoubleCheck.provider(Step17Live2Model_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // @Binds Step17Live2Module.bindStep17Live2Model: the model is asked for as its contract.
    this.bindStep17Live2ModelProvider = (Provider) step17Live2ModelProvider;
    // Every get() returns exactly the view object passed to the builder.
    this.viewProvider = InstanceFactory.create(viewParam);
    // Must follow the model and view assignments, because the factory is given those provider
    // fields as they stand at this moment. The presenter itself is built lazily on the first
    // get(), not here.
    this.step17Live2PresenterProvider = DoubleCheck.provider(Step17Live2Presenter_Factory.create(bindStep17Live2ModelProvider, viewProvider));
    // The injector receives the presenter provider rather than a presenter, so building the
    // component creates no presenter yet.
    this.step17Live2ActivityMembersInjector = Step17Live2Activity_MembersInjector.create(step17Live2PresenterProvider);
  }

  @Override
  public void inject(Step17Live2Activity activity) {
    // Usable as soon as the component exists, because the constructor already ran initialize and
    // the injector field is set.
    step17Live2ActivityMembersInjector.injectMembers(activity);
  }

  private static final class Builder implements Step17Live2Component.Builder {
    private Step17Live2Contract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(Step17Live2Contract.View view) {
      // checkNotNull throws a NullPointerException on a null view at once, so the bad call is
      // reported where it happens.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Step17Live2Component build() {
      // Throws IllegalStateException if view or appComponent was never set, before any provider is
      // wired.
      Preconditions.checkBuilderRequirement(view, Step17Live2Contract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStep17Live2Component(appComponent, view);
    }
  }

  // Adapts AppComponent.repositoryManager() to a Provider. Each get() calls the component anew and
  // turns a null result into a NullPointerException carrying the given message.
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_gson implements Provider<Gson> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_gson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
