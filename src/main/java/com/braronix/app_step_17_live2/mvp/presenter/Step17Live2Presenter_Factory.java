/*
 * Supplies Step17Live2Presenter instances for Dagger by pulling a model and a view from their
 * providers. get() asks both providers on every call and builds a fresh presenter; create wraps
 * the providers, and newInstance builds a presenter straight from given objects.
 */
package com.braronix.app_step_17_live2.mvp.presenter;

import com.braronix.app_step_17_live2.mvp.contract.Step17Live2Contract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Step17Live2Presenter_Factory implements Factory<Step17Live2Presenter> {
  private final Provider<Step17Live2Contract.Model> modelProvider;

  private final Provider<Step17Live2Contract.View> rootViewProvider;

  public Step17Live2Presenter_Factory(Provider<Step17Live2Contract.Model> modelProvider,
      Provider<Step17Live2Contract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public Step17Live2Presenter get() {
    // Each call returns a new presenter; the factory itself keeps no instance.
    return new Step17Live2Presenter(modelProvider.get(), rootViewProvider.get());
  }

  public static Step17Live2Presenter_Factory create(
      Provider<Step17Live2Contract.Model> modelProvider,
      Provider<Step17Live2Contract.View> rootViewProvider) {
    return new Step17Live2Presenter_Factory(modelProvider, rootViewProvider);
  }

  public static Step17Live2Presenter newInstance(Step17Live2Contract.Model model,
      Step17Live2Contract.View rootView) {
    return new Step17Live2Presenter(model, rootView);
  }
}
