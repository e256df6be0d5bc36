/*
 * Creates a Step2PlayPresenter: get() builds it from a model and a view taken from their
 * providers, then sets the error handler, Application, image loader and app manager fields through
 * the members injector. Each call to get() asks every provider again, so what the presenter
 * receives depends on the scope each provider enforces.
 */
package com.braronix.app_step_2_play.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.braronix.app_step_2_play.mvp.contract.Step2PlayContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * This class should not be modified.
 */
public final class Step2PlayPresenter_Factory implements Factory<Step2PlayPresenter> {
	/**
	 * The model and view providers feed the constructor; the remaining four feed field injection.
	 */
	private final Provider<Step2PlayContract.Model> modelProvider;

	private final Provider<Step2PlayContract.View> rootViewProvider;

	private final Provider<RxErrorHandler> mErrorHandlerProvider;

	private final Provider<Application> mApplicationProvider;

	private final Provider<ImageLoader> mImageLoaderProvider;

	private final Provider<AppManager> mAppManagerProvider;

	public Step2PlayPresenter_Factory(Provider<Step2PlayContract.Model> modelProvider,
			Provider<Step2PlayContract.View> rootViewProvider,
			Provider<RxErrorHandler> mErrorHandlerProvider,
			Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
			Provider<AppManager> mAppManagerProvider) {
		this.modelProvider = modelProvider;
		this.rootViewProvider = rootViewProvider;
		this.mErrorHandlerProvider = mErrorHandlerProvider;
		this.mApplicationProvider = mApplicationProvider;
		this.mImageLoaderProvider = mImageLoaderProvider;
		this.mAppManagerProvider = mAppManagerProvider;
	}

	@Override
	public Step2PlayPresenter get() {
		// The constructor runs first because the four field setters need an instance, so these
		// fields are still null inside the constructor.
		Step2PlayPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
		Step2PlayPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
		Step2PlayPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
		Step2PlayPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
		Step2PlayPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
		return instance;
	}

	/**
	 * Static factory that only stores the six providers; nothing is resolved until get() is
	 * called.
	 */
	public static Step2PlayPresenter_Factory create(
			Provider<Step2PlayContract.Model> modelProvider,
			Provider<Step2PlayContract.View> rootViewProvider,
			Provider<RxErrorHandler> mErrorHandlerProvider,
			Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
			Provider<AppManager> mAppManagerProvider) {
		return new Step2PlayPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
	}

	/**
	 * Builds the presenter without its field dependencies, so a caller using this directly must
	 * set the four fields itself.
	 */
	public static Step2PlayPresenter newInstance(Step2PlayContract.Model model,
			Step2PlayContract.View rootView) {
		return new Step2PlayPresenter(model, rootView);
	}
}
