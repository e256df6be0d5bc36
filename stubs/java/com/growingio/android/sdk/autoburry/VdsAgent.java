/* Stand-in for the GrowingIO analytics agent: its build plugin inserts these calls; here they do nothing. */
package com.growingio.android.sdk.autoburry;

import android.view.View;

public final class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onSetViewVisibility(View view, int visibility) {
    }

    public static void lambdaOnClick(View view) {
    }
}
