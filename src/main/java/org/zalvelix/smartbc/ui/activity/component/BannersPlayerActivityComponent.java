/*
 * Declares injection of dependencies into a BannersPlayerActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity;

public interface BannersPlayerActivityComponent {

    void inject(BannersPlayerActivity bannersPlayerActivity);
}
