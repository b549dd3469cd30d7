/*
 * Reports every payment attempt as failed: it logs a warning, then passes an IllegalStateException
 * to the callback's onExternalMethodFail and never starts a payment.
 */
package org.zalvelix.common.utils.payment;

import org.zalvelix.common.utils.Log;

public class StubPayment implements ExternalPayment {

    @Override
    public void launchExternalPayment(PaymentParams params, PaymentCallback callback) {
        Log.w("stub payment completed");
        callback.onExternalMethodFail(new IllegalStateException("payment is not permited in this flavor"));
    }
}
