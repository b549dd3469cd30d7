/*
 * Declares injection of dependencies into an InventoryHistoryActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.InventoryHistoryActivity;

public interface InventoryHistoryComponent {

    void inject(InventoryHistoryActivity activity);

}
