// Stand-in for Play services' wallet PaymentData; the payment stand-ins never yield one (unpaid).
package com.google.android.gms.wallet;

public class PaymentData {
    private PaymentMethodToken paymentMethodToken;

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }
}
