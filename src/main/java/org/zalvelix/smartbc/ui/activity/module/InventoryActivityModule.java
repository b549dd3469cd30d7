/*
 * Hands out one InventoryActivity in three forms: its InventoryView, a plain Activity, and the
 * ViewGroup returned by its getParentViewGroup.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;
import android.view.ViewGroup;

import org.zalvelix.smartbc.ui.activity.InventoryActivity;
import org.zalvelix.smartbc.ui.activity.view.InventoryView;

public class InventoryActivityModule {
    private InventoryActivity activity;

    public InventoryActivityModule(InventoryActivity activity) {
        this.activity = activity;
    }

    public InventoryView provideView() {
        return activity;
    }

    Activity providesActivity() {
        return activity;
    }

    /**
     * Queried from the activity on each call rather than stored in a field.
     */
    ViewGroup provideParentViewGroup() {
        return activity.getParentViewGroup();
    }
}
