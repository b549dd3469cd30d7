/*
 * Keeps the BannersPlayerActivity passed to its constructor; the class declares no methods that
 * return it.
 */
package org.zalvelix.smartbc.ui.activity.module;

import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity;

public class BannersPlayerActivityModule {
    private BannersPlayerActivity activity;

    public BannersPlayerActivityModule(BannersPlayerActivity activity) {
        this.activity = activity;
    }

}
