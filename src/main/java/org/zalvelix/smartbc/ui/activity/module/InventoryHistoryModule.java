/*
 * Returns one InventoryHistoryActivity either as its InventoryHistoryView or, from provideContext,
 * as a plain Activity; both methods hand back the same constructor argument.
 */
package org.zalvelix.smartbc.ui.activity.module;

import android.app.Activity;

import org.zalvelix.smartbc.ui.activity.InventoryHistoryActivity;
import org.zalvelix.smartbc.ui.activity.view.InventoryHistoryView;

public class InventoryHistoryModule {
    private InventoryHistoryActivity activity;

    public InventoryHistoryModule(InventoryHistoryActivity activity) {
        this.activity = activity;
    }

    public InventoryHistoryView provideView(){
        return activity;
    }

    Activity provideContext(){
        return activity;
    }
}
