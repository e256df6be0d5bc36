/*
 * Assigns the package-visible Gson and Application fields of VideoPlayModel. injectMembers takes a
 * fresh value from each provider, while the static methods store values a caller such as
 * VideoPlayModel_Factory already has. It shares the model's package because those fields have
 * package access.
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
public final class VideoPlayModel_MembersInjector implements MembersInjector<VideoPlayModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public VideoPlayModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<VideoPlayModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new VideoPlayModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(VideoPlayModel instance) {
    // Gson is assigned before Application, with one provider lookup each per call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(VideoPlayModel instance, Gson mGson) {
    // A direct field store: null passes through unchecked.
    instance.mGson = mGson;
  }

  public static void injectMApplication(VideoPlayModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
