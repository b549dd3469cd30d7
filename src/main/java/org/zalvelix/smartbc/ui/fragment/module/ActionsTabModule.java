/*
 * Dagger module with no bindings; installing it adds nothing to a component graph.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.Module;

@Module
public class ActionsTabModule {
}
