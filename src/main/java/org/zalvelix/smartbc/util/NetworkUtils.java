/*
 * Classifies connectivity: whether the device has a connected active network, and whether a
 * throwable counts as a network failure.
 */
package org.zalvelix.smartbc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import org.zalvelix.smartbcapi.api.exception.InvalidProxySettingsError;

public class NetworkUtils {

    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give null, so the check returns
        // false instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * I/O failures (NoInternetError is one) and proxy errors count as network errors.
     */
    public static boolean isNetworkError(Throwable e) {
        return e instanceof IOException || e instanceof InvalidProxySettingsError;
    }
}
