/*
 * Declares injection of dependencies into a DeliveryPassportActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.DeliveryPassportActivity;

public interface DeliveryPassportComponent {

    void inject(DeliveryPassportActivity activity);
}
