/*
 * Wraps one AnnouncementActivity and returns it under two types: as its AnnouncementView from
 * provideView and as a plain Activity from providesActivity, both being the constructor argument.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import org.zalvelix.smartbc.ui.activity.AnnouncementActivity;
import org.zalvelix.smartbc.ui.activity.view.AnnouncementView;

public class AnnouncementActivityModule {
    private AnnouncementActivity activity;

    public AnnouncementActivityModule(AnnouncementActivity activity) {
        this.activity = activity;
    }

    public AnnouncementView provideView() {
        return activity;
    }

    Activity providesActivity(){
        return activity;
    }

}
