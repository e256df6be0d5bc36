/*
 * Declares the fragment-scoped graph that injects WorkUploadFragment. Its builder takes the view
 * as a bound instance and the application component as a dependency, and build needs both.
 */
package com.braronix.app_step_19_homework2.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.braronix.app_step_19_homework2.mvp.contract.Step_19_FragmentContract;
import com.braronix.app_step_19_homework2.mvp.ui.activity.WorkUploadFragment;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Fragment-scoped graph for WorkUploadFragment, layered on AppComponent.
 */
@FragmentScope
@Component(dependencies = AppComponent.class)
public interface Step_19_FragmentComponet {
    void inject(WorkUploadFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Makes the given view itself available to anything in the graph that asks for the
         * contract's View.
         */
        @BindsInstance
        Builder view(Step_19_FragmentContract.View view);

        Builder appComponent(AppComponent appComponent);

        Step_19_FragmentComponet build();
    }
}
