/*
 * Declares injection of dependencies into a RefundOrderActivity instance.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.ui.activity.RefundOrderActivity;

public interface RefundOrderComponent {

    void inject(RefundOrderActivity refundOrderActivity);
}
