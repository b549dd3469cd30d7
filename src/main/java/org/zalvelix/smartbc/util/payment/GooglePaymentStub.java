/*
 * Implements GooglePayment with methods that only write a debug log line; isReadyToPay always
 * returns false, and showGooglePayment ignores its payment info and callback.
 */
package org.zalvelix.smartbc.util.payment;

import org.zalvelix.common.interfaces.GooglePayment;
import org.zalvelix.common.model.payment.GooglePaymentInfo;
import org.zalvelix.common.utils.Log;

public class GooglePaymentStub implements GooglePayment {


    @Override
    public void prepare() {
        Log.d("prepare stub payment");
    }

    @Override
    public void showGooglePayment(GooglePaymentInfo googlePaymentInfo, int callback) {
        Log.d("show stub payment");
    }

    @Override
    public boolean isReadyToPay() {
        Log.d("impossible to make stub payment");
        // Returning false reports that no payment can be made through this stub.
        return false;
    }
}
