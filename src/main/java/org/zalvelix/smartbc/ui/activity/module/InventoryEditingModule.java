/*
 * Exposes one InventoryEditingActivity as its InventoryEditingView and, through
 * provideAttributesViewGroup, the ViewGroup that activity reports for its attributes.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.view.ViewGroup;

import org.zalvelix.smartbc.ui.activity.InventoryEditingActivity;
import org.zalvelix.smartbc.ui.activity.view.InventoryEditingView;

public class InventoryEditingModule {
    private InventoryEditingActivity activity;

    public InventoryEditingModule(InventoryEditingActivity activity) {
        this.activity = activity;
    }

    public InventoryEditingView provideView() {
        return activity;
    }

    /**
     * Fetched from the activity on each call, not stored.
     */
    ViewGroup provideAttributesViewGroup(){
        return activity.getAttributesViewGroup();
    }
}
