/*
 * Declares injection into a VerificationActivity and derives an ExternalServiceComponent from a
 * supplied ExternalNetworkModule.
 */
package org.zalvelix.smartbc.ui.activity.component;

import org.zalvelix.smartbc.injection.components.ExternalServiceComponent;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.ui.activity.VerificationActivity;

public interface VerificationActivityComponent {
    void inject(VerificationActivity activity);
    ExternalServiceComponent plus(ExternalNetworkModule module);
}
