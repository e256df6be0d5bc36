/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this program uses. */
package com.jess.arms.base;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

public interface App {
    @NonNull
    AppComponent getAppComponent();
}
