/*
 * Dagger module that binds the given SocialSettingsFragment as the SocialSettingsView, so any
 * request for that view interface in its component yields the fragment.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.Module;
import dagger.Provides;

import org.zalvelix.smartbc.ui.fragment.SocialSettingsFragment;
import org.zalvelix.smartbc.ui.fragment.view.SocialSettingsView;

@Module
public class SocialSettingsModule {
    private final SocialSettingsView view;

    public SocialSettingsModule(SocialSettingsFragment fragment) {
        this.view = fragment;
    }

    @Provides
    SocialSettingsView provideView() {
        return view;
    }
}
