/*
 * Tells Dagger to supply Step17Live2Model wherever Step17Live2Contract.Model is requested.
 */
package com.braronix.app_step_17_live2.di.module;

import com.braronix.app_step_17_live2.mvp.contract.Step17Live2Contract;
import com.braronix.app_step_17_live2.mvp.model.Step17Live2Model;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class Step17Live2Module {

  @Binds
  abstract Step17Live2Contract.Model bindStep17Live2Model(Step17Live2Model model);
}
