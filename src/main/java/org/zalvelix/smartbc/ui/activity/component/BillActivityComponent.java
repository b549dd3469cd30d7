/*
 * Declares injection into a BillActivity and derives an ExternalServiceComponent from a given
 * ExternalNetworkModule.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.injection.components.ExternalServiceComponent;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.ui.activity.BillActivity;

public interface BillActivityComponent {
    void inject(BillActivity activity);
    ExternalServiceComponent plus(ExternalNetworkModule module);
}
