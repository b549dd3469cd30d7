/*
 * Holds a VerificationView given at construction and returns that same instance from provideView,
 * so every caller shares one view.
 */
package org.zalvelix.smartbc.ui.activity.module;

import org.zalvelix.smartbc.ui.activity.view.VerificationView;

public class VerificationActivityModule {
    private VerificationView verificationView;

    public VerificationActivityModule(VerificationView verificationView) {
        this.verificationView = verificationView;
    }

    VerificationView provideView(){
        return verificationView;
    }
}
