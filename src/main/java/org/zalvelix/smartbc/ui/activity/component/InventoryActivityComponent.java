/*
 * Declares injection of dependencies into an InventoryActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.InventoryActivity;

public interface InventoryActivityComponent {
    void inject(InventoryActivity activity);
}
