/*
 * Assigns the Step2PlayModel's package-visible Gson and Application fields. injectMembers asks
 * each provider for a value and hands it to the matching static setter, which the factory also
 * calls directly after construction.
 */
package com.braronix.app_step_2_play.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This class should not be modified.
 */
public final class Step2PlayModel_MembersInjector implements MembersInjector<Step2PlayModel> {
	private final Provider<Gson> mGsonProvider;

	private final Provider<Application> mApplicationProvider;

	public Step2PlayModel_MembersInjector(Provider<Gson> mGsonProvider,
			Provider<Application> mApplicationProvider) {
		this.mGsonProvider = mGsonProvider;
		this.mApplicationProvider = mApplicationProvider;
	}

	public static MembersInjector<Step2PlayModel> create(Provider<Gson> mGsonProvider,
			Provider<Application> mApplicationProvider) {
		return new Step2PlayModel_MembersInjector(mGsonProvider, mApplicationProvider);
	}

	@Override
	public void injectMembers(Step2PlayModel instance) {
		// Gson is set before Application, but neither setter reads the other field, so the order
		// has no effect on the result.
		injectMGson(instance, mGsonProvider.get());
		injectMApplication(instance, mApplicationProvider.get());
	}

	/**
	 * Writes the field directly, so the field must stay non-private for this to compile.
	 */
	public static void injectMGson(Step2PlayModel instance, Gson mGson) {
		instance.mGson = mGson;
	}

	public static void injectMApplication(Step2PlayModel instance, Application mApplication) {
		instance.mApplication = mApplication;
	}
}
