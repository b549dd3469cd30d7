/*
 * Declares injection of dependencies into an OnlineStoreActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;

public interface OnlineStoreActivityComponent {

    void inject(OnlineStoreActivity onlineStoreActivity);

}
