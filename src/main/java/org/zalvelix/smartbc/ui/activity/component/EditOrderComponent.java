/*
 * Declares injection of dependencies into an EditOrderActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.EditOrderActivity;

public interface EditOrderComponent {

    void inject(EditOrderActivity activity);
}
