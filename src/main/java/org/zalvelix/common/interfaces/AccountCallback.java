/*
 * Listener for sign-out, sign-in and update; the latter two pass an IAccount.
 */
package org.zalvelix.common.interfaces;

public interface AccountCallback {

    void onSignedOut();

    void onSignedIn(IAccount account);

    void onUpdated(IAccount account);
}
