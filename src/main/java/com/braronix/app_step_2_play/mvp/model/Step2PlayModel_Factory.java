/*
 * Builds a Step2PlayModel in two steps: get() calls the constructor with a repository manager from
 * its provider, then fills the Gson and Application fields through the members injector. A fresh
 * value is pulled from each provider on every call.
 */
package com.braronix.app_step_2_play.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This class should not be modified.
 */
public final class Step2PlayModel_Factory implements Factory<Step2PlayModel> {
	private final Provider<IRepositoryManager> repositoryManagerProvider;

	private final Provider<Gson> mGsonProvider;

	private final Provider<Application> mApplicationProvider;

	public Step2PlayModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
			Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
		this.repositoryManagerProvider = repositoryManagerProvider;
		this.mGsonProvider = mGsonProvider;
		this.mApplicationProvider = mApplicationProvider;
	}

	@Override
	public Step2PlayModel get() {
		// Constructor injection must happen first, because the field setters need an existing
		// instance.
		Step2PlayModel instance = newInstance(repositoryManagerProvider.get());
		Step2PlayModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
		Step2PlayModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
		return instance;
	}

	/**
	 * Static entry point that only wraps the three providers; nothing is resolved until get() is
	 * called.
	 */
	public static Step2PlayModel_Factory create(
			Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
			Provider<Application> mApplicationProvider) {
		return new Step2PlayModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
	}

	public static Step2PlayModel newInstance(IRepositoryManager repositoryManager) {
		return new Step2PlayModel(repositoryManager);
	}
}
