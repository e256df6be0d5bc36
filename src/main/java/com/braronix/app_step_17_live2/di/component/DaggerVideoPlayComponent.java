/*
 * Wires VideoPlayFragment's dependencies from a view and the application component. initialize
 * turns six AppComponent provision methods into providers, caches the model and presenter in
 * DoubleCheck wrappers, and hands the presenter provider to the fragment's members injector, which
 * inject then applies. The presenter takes the model through its contract type, together with the
 * view, error handler, Application, image loader and app manager. One component instance therefore
 * builds at most one model and one presenter.
 */
package com.braronix.app_step_17_live2.di.component;

import android.app.Application;

import com.braronix.app_step_17_live2.mvp.contract.VideoPlayContract;
import com.braronix.app_step_17_live2.mvp.model.VideoPlayModel;
import com.braronix.app_step_17_live2.mvp.model.VideoPlayModel_Factory;
import com.braronix.app_step_17_live2.mvp.presenter.VideoPlayPresenter;
import com.braronix.app_step_17_live2.mvp.presenter.VideoPlayPresenter_Factory;
import com.braronix.app_step_17_live2.mvp.ui.fragment.VideoPlayFragment;
import com.braronix.app_step_17_live2.mvp.ui.fragment.VideoPlayFragment_MembersInjector;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Written by hand in the style Dagger generates for {@link VideoPlayComponent} (dagger-compiler does not
 * run here): the scoped model and presenter are held in DoubleCheck providers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerVideoPlayComponent implements VideoPlayComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<VideoPlayModel> videoPlayModelProvider;

  private Provider<VideoPlayContract.Model> bindVideoPlayModelProvider;

  private Provider<VideoPlayContract.View> viewProvider;

  // Like the image loader and app manager providers below, this reads from AppComponent at each
  // get() and is never cached in this graph.
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<VideoPlayPresenter> videoPlayPresenterProvider;

  private MembersInjector<VideoPlayFragment> videoPlayFragmentMembersInjector;

  // Runs initialize exactly once. The builder is the only caller, and it has already checked both
  // arguments.
  private DaggerVideoPlayComponent(AppComponent appComponentParam, VideoPlayContract.View viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static VideoPlayComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam,
      final VideoPlayContract.View viewParam) {
    // The three providers the model factory needs come first, because the factory is given these
    // field values as they stand.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.gsonProvider = new com_jess_arms_di_component_AppComponent_gson(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    // Memoized: the first get() builds the model from the repository manager, Gson and
    // Application, and every later call returns that same instance.
    this.videoPlayModelProvider = DoubleCheck.provider(VideoPlayModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // @Binds VideoPlayModule.bindVideoPlayModel: the model is asked for as its contract.
    this.bindVideoPlayModelProvider = (Provider) videoPlayModelProvider;
    // Every get() returns exactly the view object given to the builder.
    this.viewProvider = InstanceFactory.create(viewParam);
    // These three serve only the presenter, so they may come after the model but must be assigned
    // before the presenter provider that takes them.
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.imageLoaderProvider = new com_jess_arms_di_component_AppComponent_imageLoader(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // The six providers go in the order the presenter factory's create expects them. The
    // application provider is the same one the model's factory uses. DoubleCheck makes the
    // presenter a single, lazily built instance.
    this.videoPlayPresenterProvider = DoubleCheck.provider(VideoPlayPresenter_Factory.create(bindVideoPlayModelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
    // The injector is handed the provider, not a presenter, so no presenter exists until it is
    // first requested.
    this.videoPlayFragmentMembersInjector = VideoPlayFragment_MembersInjector.create(videoPlayPresenterProvider);
  }

  @Override
  public void inject(VideoPlayFragment videoPlayFragment) {
    // Ready right after construction, because initialize has already set the injector field.
    videoPlayFragmentMembersInjector.injectMembers(videoPlayFragment);
  }

  private static final class Builder implements VideoPlayComponent.Builder {
    private VideoPlayContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(VideoPlayContract.View view) {
      // A null view throws a NullPointerException here, at the setter, rather than later in build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public VideoPlayComponent build() {
      // Throws IllegalStateException naming the missing type when either setter was skipped.
      Preconditions.checkBuilderRequirement(view, VideoPlayContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerVideoPlayComponent(appComponent, view);
    }
  }

  // Wraps AppComponent.repositoryManager() as a Provider. Each get() asks the component again, and
  // a null result becomes a NullPointerException with the message shown.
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

  // Same adapter shape for the error handler. A null from rxErrorHandler() fails when get() is
  // called, not when the component is built.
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

  // Same adapter for the image loader, with the same null check at each get().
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

  // Same adapter for the app manager, with the same null check at each get().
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
