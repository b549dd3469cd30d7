// Stand-in for Play services' wallet PaymentData; the payment stand-ins never yield one (unpaid).
package com.google.android.gms.wallet;

import android.content.Intent;

public class PaymentData {
    private PaymentMethodToken paymentMethodToken;

    /** No payment sheet ever returns one. */
    public static PaymentData getFromIntent(Intent data) {
        return null;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }
}
