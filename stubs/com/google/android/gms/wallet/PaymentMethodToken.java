// Stand-in for Play services' wallet PaymentMethodToken.
package com.google.android.gms.wallet;

public class PaymentMethodToken {
    private String token;

    public String getToken() {
        return token;
    }
}
