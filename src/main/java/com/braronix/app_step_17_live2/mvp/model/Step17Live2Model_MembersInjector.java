/*
 * Sets the two package-visible injected fields of Step17Live2Model, Gson and Application.
 * injectMembers pulls a value from each provider and assigns it. The static inject methods let
 * callers such as Step17Live2Model_Factory assign values they already hold. It sits in the model's
 * package because the fields have package access.
 */
package com.braronix.app_step_17_live2.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Step17Live2Model_MembersInjector implements MembersInjector<Step17Live2Model> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public Step17Live2Model_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<Step17Live2Model> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new Step17Live2Model_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(Step17Live2Model instance) {
    // Gson is set before Application, and each provider is asked again on every injectMembers
    // call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(Step17Live2Model instance, Gson mGson) {
    // A plain assignment: whatever is passed, null included, is stored unchecked.
    instance.mGson = mGson;
  }

  public static void injectMApplication(Step17Live2Model instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
