/*
 * Stores one MainActivity and returns that same instance as a plain Activity from
 * providesActivity.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import org.zalvelix.smartbc.ui.activity.MainActivity;

public class MainActivityModule {
    private MainActivity activity;

    public MainActivityModule(MainActivity activity) {
        this.activity = activity;
    }

    Activity providesActivity() {
        return activity;
    }
}
