// Stand-in for the Facebook SDK's AccessToken; the login stand-in never yields one.
package com.facebook;

public class AccessToken {
    private String token;

    public String getToken() {
        return token;
    }
}
