/*
 * Supplies the app's ExternalPayment as a StubPayment, creating a new one on every call; the
 * constructor keeps nothing from its Activity argument.
 */
package org.zalvelix.smartbc.injection.modules;

import android.app.Activity;

import org.zalvelix.common.utils.payment.ExternalPayment;
import org.zalvelix.common.utils.payment.StubPayment;

public class ExternalPaymentModule {
    public ExternalPaymentModule(Activity activity) {
    }

    ExternalPayment provideExternalPayment() {
        return new StubPayment();
    }
}
