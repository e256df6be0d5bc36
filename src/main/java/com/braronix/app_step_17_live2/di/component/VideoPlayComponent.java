/*
 * Dagger component at fragment scope that injects VideoPlayFragment, using VideoPlayModule's model
 * binding plus the objects from AppComponent. Build needs both the view and the AppComponent.
 */
package com.braronix.app_step_17_live2.di.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;
import com.braronix.app_step_17_live2.di.module.VideoPlayModule;
import com.braronix.app_step_17_live2.mvp.contract.VideoPlayContract;
import com.braronix.app_step_17_live2.mvp.ui.fragment.VideoPlayFragment;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = VideoPlayModule.class)
public interface VideoPlayComponent {
    void inject(VideoPlayFragment videoPlayFragment);

    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder view(VideoPlayContract.View view);
        Builder appComponent(AppComponent appComponent);
        VideoPlayComponent build();
    }
}
