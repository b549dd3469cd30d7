/*
 * Declares injection of dependencies into an InventoryEditingActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.InventoryEditingActivity;

public interface InventoryEditingComponent {

    void inject(InventoryEditingActivity activity);

}
