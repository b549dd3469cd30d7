/*
 * Sends events and user identity to Firebase Analytics through an instance obtained in initialize.
 * Every other method uses that instance, so initialize must be called first. String parameters are
 * copied into a Bundle, and the account id is set both as the user id and as a user_id property.
 */
package org.zalvelix.smartbc.util.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;

public class FAnalytics implements Analytics {


    private FirebaseAnalytics analytics;

    @Override
    public void initialize(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void track(String action) {
        analytics.logEvent(action, null);
    }

    @Override
    public void track(String action, Map<String, String> params) {
        Bundle bundle = new Bundle();
        // A null params map throws NullPointerException before any event is logged.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        analytics.logEvent(action, bundle);
    }


    @Override
    public void trackNotificationClick(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        analytics.logEvent("push_click", bundle);
    }


    @Override
    public void linkUser(IAccount account) {
        // Unlike the Amplitude channel, this links temporary accounts by their id as well.
        String id = String.valueOf(account.getId());
        analytics.setUserId(id);
        analytics.setUserProperty("user_id", id);
    }

    @Override
    public void unlinkUser() {
        // Both the user id and the user_id property are cleared, which undoes everything linkUser
        // sets.
        analytics.setUserId(null);
        analytics.setUserProperty("user_id", null);

    }
}
