/*
 * Builds a Step17Live2Model on each get call. It runs the constructor with the repository manager,
 * then sets Gson and Application through Step17Live2Model_MembersInjector. The providers are held
 * and asked again on every call, so each get returns a new model, and any reuse has to come from
 * outside this class.
 */
package com.braronix.app_step_17_live2.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Step17Live2Model_Factory implements Factory<Step17Live2Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public Step17Live2Model_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public Step17Live2Model get() {
    // Construction comes first and field injection second, so the fields are unset while the
    // constructor runs.
    Step17Live2Model instance = new Step17Live2Model(repositoryManagerProvider.get());
    Step17Live2Model_MembersInjector.injectMGson(instance, mGsonProvider.get());
    Step17Live2Model_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static Step17Live2Model_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new Step17Live2Model_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  // Calls only the constructor, so the model's mGson and mApplication stay null until they are
  // injected separately.
  public static Step17Live2Model newInstance(IRepositoryManager repositoryManager) {
    return new Step17Live2Model(repositoryManager);
  }
}
