// Stand-in for Play services' GoogleSignInAccount; the sign-in stand-in never yields one.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private String idToken;

    public String getIdToken() {
        return idToken;
    }
}
