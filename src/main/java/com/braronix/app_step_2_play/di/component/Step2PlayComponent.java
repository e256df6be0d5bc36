/*
 * Declares the activity-scoped Dagger graph for the step-2 play screen: it depends on AppComponent
 * for app-wide objects, takes the view through its builder, and injects Step2PlayActivity.
 */
package com.braronix.app_step_2_play.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;
import com.braronix.app_step_2_play.di.module.Step2PlayModule;
import com.braronix.app_step_2_play.mvp.contract.Step2PlayContract;
import com.braronix.app_step_2_play.mvp.ui.activity.Step2PlayActivity;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = Step2PlayModule.class, dependencies = AppComponent.class)
public interface Step2PlayComponent {
  void inject(Step2PlayActivity activity);

  @Component.Builder
  interface Builder {
    @BindsInstance
    Builder view(Step2PlayContract.View view);

    Builder appComponent(AppComponent appComponent);

    Step2PlayComponent build();
  }
}
