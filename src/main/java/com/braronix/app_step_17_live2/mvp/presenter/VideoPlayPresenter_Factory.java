/*
 * Supplies VideoPlayPresenter instances for Dagger. It keeps six providers, builds the presenter
 * from the model and view, then fills its four helper fields through
 * VideoPlayPresenter_MembersInjector. create only wraps the providers, while newInstance builds a
 * presenter from given objects without touching the helper fields.
 */
package com.braronix.app_step_17_live2.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.braronix.app_step_17_live2.mvp.contract.VideoPlayContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VideoPlayPresenter_Factory implements Factory<VideoPlayPresenter> {
  private final Provider<VideoPlayContract.Model> modelProvider;

  private final Provider<VideoPlayContract.View> rootViewProvider;

  /**
   * Constructor parameter order is model, view, error handler, application, image loader, app
   * manager, which differs from the presenter's field order; create passes them through in the
   * same order.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public VideoPlayPresenter_Factory(Provider<VideoPlayContract.Model> modelProvider,
      Provider<VideoPlayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public VideoPlayPresenter get() {
    // Construction comes first and field injection second, so the presenter constructor cannot use
    // the helpers. Each get() asks every provider again, so a new presenter receives whatever
    // those providers return at that time.
    VideoPlayPresenter instance = new VideoPlayPresenter(modelProvider.get(), rootViewProvider.get());
    VideoPlayPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    VideoPlayPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    VideoPlayPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    VideoPlayPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static VideoPlayPresenter_Factory create(
      Provider<VideoPlayContract.Model> modelProvider,
      Provider<VideoPlayContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new VideoPlayPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Skips members injection entirely, so the four helper fields stay null on the returned
   * presenter unless they are set elsewhere.
   */
  public static VideoPlayPresenter newInstance(VideoPlayContract.Model model,
      VideoPlayContract.View rootView) {
    return new VideoPlayPresenter(model, rootView);
  }
}
