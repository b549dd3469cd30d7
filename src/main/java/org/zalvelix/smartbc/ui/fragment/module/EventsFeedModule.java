/*
 * Dagger module that binds the Activity passed to its constructor, so any request for Activity in
 * its component gets that same instance.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class EventsFeedModule {
    private final Activity activity;

    public EventsFeedModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }
}
