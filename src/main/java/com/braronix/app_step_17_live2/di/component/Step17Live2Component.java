/*
 * Dagger component at activity scope that injects Step17Live2Activity, using Step17Live2Module's
 * model binding plus what AppComponent exposes. Its builder needs the view instance and the
 * AppComponent before build.
 */
package com.braronix.app_step_17_live2.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.braronix.app_step_17_live2.di.module.Step17Live2Module;
import com.braronix.app_step_17_live2.mvp.contract.Step17Live2Contract;
import com.braronix.app_step_17_live2.mvp.ui.activity.Step17Live2Activity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = Step17Live2Module.class, dependencies = AppComponent.class)
public interface Step17Live2Component {
  void inject(Step17Live2Activity activity);

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder view(Step17Live2Contract.View view);

    Builder appComponent(AppComponent appComponent);

    Step17Live2Component build();
  }
}
