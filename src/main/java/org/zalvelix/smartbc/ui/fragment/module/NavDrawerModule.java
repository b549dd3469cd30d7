/*
 * Dagger module that binds the NavDrawerView passed at construction, so each request for
 * NavDrawerView in its component returns that same instance.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.Module;
import dagger.Provides;

import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;

@Module
public class NavDrawerModule {
    private NavDrawerView view;

    public NavDrawerModule(NavDrawerView view) {
        this.view = view;
    }

    @Provides
    NavDrawerView provideView() {
        return view;
    }
}
