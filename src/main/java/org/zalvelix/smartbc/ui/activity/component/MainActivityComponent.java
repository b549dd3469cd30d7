/*
 * Declares injection of dependencies into a MainActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.MainActivity;

public interface MainActivityComponent {

    void inject(MainActivity mainActivity);
}
