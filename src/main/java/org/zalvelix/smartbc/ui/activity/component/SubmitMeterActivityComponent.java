/*
 * Declares injection into a SubmitMeterActivity and derives an ExternalServiceComponent from a
 * supplied ExternalNetworkModule.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.injection.components.ExternalServiceComponent;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity;

public interface SubmitMeterActivityComponent {
    void inject(SubmitMeterActivity activity);
    ExternalServiceComponent plus(ExternalNetworkModule module);
}
