/*
 * Dagger module that binds a NotificationSettingsFragment as the NotificationSettingsView, so
 * consumers of that view interface receive the fragment.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.Module;
import dagger.Provides;

import org.zalvelix.smartbc.ui.fragment.NotificationSettingsFragment;
import org.zalvelix.smartbc.ui.fragment.view.NotificationSettingsView;

@Module
public class NotificationSettingsModule {
    private final NotificationSettingsView view;

    /**
     * The fragment must implement NotificationSettingsView; only the interface type is kept.
     */
    public NotificationSettingsModule(NotificationSettingsFragment fragment) {
        this.view = fragment;
    }

    @Provides
    NotificationSettingsView provideView() {
        return view;
    }
}
