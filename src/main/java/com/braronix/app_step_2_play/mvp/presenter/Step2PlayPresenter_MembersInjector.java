/*
 * Fills the four field dependencies of an existing Step2PlayPresenter. injectMembers takes one
 * value from each provider and passes it to the matching static setter. The factory calls those
 * same setters directly after constructing the presenter, so both paths set the same fields.
 */
package com.braronix.app_step_2_play.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * This class should not be modified.
 */
public final class Step2PlayPresenter_MembersInjector implements MembersInjector<Step2PlayPresenter> {
	/**
	 * Holds providers rather than values, so every injectMembers call resolves fresh values
	 * subject to each provider's scope.
	 */
	private final Provider<RxErrorHandler> mErrorHandlerProvider;

	private final Provider<Application> mApplicationProvider;

	private final Provider<ImageLoader> mImageLoaderProvider;

	private final Provider<AppManager> mAppManagerProvider;

	public Step2PlayPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
			Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
			Provider<AppManager> mAppManagerProvider) {
		this.mErrorHandlerProvider = mErrorHandlerProvider;
		this.mApplicationProvider = mApplicationProvider;
		this.mImageLoaderProvider = mImageLoaderProvider;
		this.mAppManagerProvider = mAppManagerProvider;
	}

	public static MembersInjector<Step2PlayPresenter> create(
			Provider<RxErrorHandler> mErrorHandlerProvider,
			Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
			Provider<AppManager> mAppManagerProvider) {
		return new Step2PlayPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
	}

	@Override
	public void injectMembers(Step2PlayPresenter instance) {
		// Each setter assigns one field and reads none of the others, so the order here does not
		// change the result.
		injectMErrorHandler(instance, mErrorHandlerProvider.get());
		injectMApplication(instance, mApplicationProvider.get());
		injectMImageLoader(instance, mImageLoaderProvider.get());
		injectMAppManager(instance, mAppManagerProvider.get());
	}

	/**
	 * Assigns the field directly, which requires the presenter field to stay visible to this
	 * package; the presenter's onDestroy later sets these same fields back to null.
	 */
	public static void injectMErrorHandler(Step2PlayPresenter instance,
			RxErrorHandler mErrorHandler) {
		instance.mErrorHandler = mErrorHandler;
	}

	public static void injectMApplication(Step2PlayPresenter instance, Application mApplication) {
		instance.mApplication = mApplication;
	}

	public static void injectMImageLoader(Step2PlayPresenter instance, ImageLoader mImageLoader) {
		instance.mImageLoader = mImageLoader;
	}

	public static void injectMAppManager(Step2PlayPresenter instance, AppManager mAppManager) {
		instance.mAppManager = mAppManager;
	}
}
