/*
 * Wires the Step 2 play activity to its model and presenter. The builder takes the activity's view
 * and the app-wide AppComponent, and `build()` refuses to proceed unless both are set. The
 * constructor then runs `initialize`, which links providers without creating any object yet.
 * App-wide objects are pulled through small adapter providers that ask the AppComponent on each
 * `get()`. The model and presenter are wrapped so each is built once per component, and `inject`
 * hands that one presenter to the activity.
 */
package com.braronix.app_step_2_play.di.component;

import android.app.Application;

import com.braronix.app_step_2_play.mvp.contract.Step2PlayContract;
import com.braronix.app_step_2_play.mvp.model.Step2PlayModel;
import com.braronix.app_step_2_play.mvp.model.Step2PlayModel_Factory;
import com.braronix.app_step_2_play.mvp.presenter.Step2PlayPresenter;
import com.braronix.app_step_2_play.mvp.presenter.Step2PlayPresenter_Factory;
import com.braronix.app_step_2_play.mvp.ui.activity.Step2PlayActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Written by hand in the style Dagger generates for {@link Step2PlayComponent} (dagger-compiler does not run
 * here). The activity-scoped model and presenter are held once per component in DoubleCheck.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerStep2PlayComponent implements Step2PlayComponent {
  // The AppComponent-backed providers below cache nothing: each `get()` calls the AppComponent
  // again.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  // Wrapped in DoubleCheck: the first `get()` builds the model, and every later `get()` returns
  // that same instance.
  private Provider<Step2PlayModel> step2PlayModelProvider;

  // The same provider object as `step2PlayModelProvider`, retyped through a raw cast so the
  // presenter receives the model as `Step2PlayContract.Model`.
  private Provider<Step2PlayContract.Model> bindStep2PlayActivityModelProvider;

  // Returns the view given to the builder on every call.
  private Provider<Step2PlayContract.View> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Step2PlayPresenter> step2PlayPresenterProvider;

  // Reached only from `Builder.build()`, after both arguments have been checked non-null.
  private DaggerStep2PlayComponent(AppComponent appComponentParam,
      Step2PlayContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static Step2PlayComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final Step2PlayContract.View viewParam) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // `create` only stores the three providers; no model exists until the first `get()`.
    this.step2PlayModelProvider = DoubleCheck.provider(Step2PlayModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.bindStep2PlayActivityModelProvider = (Provider) step2PlayModelProvider;
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The application provider is shared with the model. The presenter is built lazily on the
    // first `get()`, once per component.
    this.step2PlayPresenterProvider = DoubleCheck.provider(Step2PlayPresenter_Factory.create(bindStep2PlayActivityModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(Step2PlayActivity activity) {
    injectStep2PlayActivity(activity);
  }

  private Step2PlayActivity injectStep2PlayActivity(Step2PlayActivity instance) {
    // Because of DoubleCheck, injecting twice through one component gives both targets the same
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, step2PlayPresenterProvider.get());
    return instance;
  }

  // The setters can be called in any order, but `build()` needs both of them.
  private static final class Builder implements Step2PlayComponent.Builder {
    private Step2PlayContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(Step2PlayContract.View view) {
      // A null view fails here with a NullPointerException, before `build()` is reached.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Step2PlayComponent build() {
      // A setter that was never called makes this throw IllegalStateException naming the missing
      // type.
      Preconditions.checkBuilderRequirement(view, Step2PlayContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStep2PlayComponent(appComponent, view);
    }
  }

  // This adapter and the five like it keep the AppComponent and forward `get()` to the matching
  // component method. A null result throws NullPointerException with the message shown.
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

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_imageLoader implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_imageLoader(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
