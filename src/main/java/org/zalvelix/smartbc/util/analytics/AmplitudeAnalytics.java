/*
 * Sends analytics events and user identity to Amplitude through one client, which is created in
 * initialize. initialize must run before any other method, because all of them use that client.
 * Event parameters are copied into a JSONObject. User properties are sent with an Identify: a
 * fixed application name, the management company id when there is one, and whether owner locations
 * exist.
 */
package org.zalvelix.smartbc.util.analytics;

import android.content.Context;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.util.AndroidUtils;

public class AmplitudeAnalytics implements Analytics {

    private AmplitudeClient amplitude;

    @Override
    public void initialize(Context context) {
        // enableForegroundTracking needs the Application, and this cast requires the application
        // context to be an App; otherwise it throws ClassCastException.
        amplitude = Amplitude.getInstance()
                .initialize(
                        context,
                        "YOUR_AMPLITUDE_API_KEY"
                )
                .enableForegroundTracking((App) context.getApplicationContext())
                .disableLocationListening();

        // Only the application property is set at this point, since no account is known yet;
        // linkUser adds the account properties later.
        setUserProperties();
        // Verbose client logging is turned on only for non-release builds.
        if (AndroidUtils.isReleaseBuildType()) {
            amplitude.enableLogging(false);
        } else {
            amplitude.enableLogging(true);
            amplitude.setLogLevel(Log.VERBOSE);
        }
    }


    @Override
    public void track(String action) {
        amplitude.logEvent(action, null);
    }

    @Override
    public void track(String action, Map<String, String> params) {
        JSONObject json = new JSONObject();
        try {
            // A JSONException stops the copying, but entries already added are still sent with the
            // event. A null map throws NullPointerException.
            for (Map.Entry<String, String> pair : params.entrySet()) {
                json.put(pair.getKey(), pair.getValue());
            }
        } catch (JSONException ignore) {
        }
        amplitude.logEvent(action, json);
    }

    @Override
    public void trackNotificationClick(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException ignore) {
        }
        amplitude.logEvent("push_click", json);
    }

    @Override
    public void linkUser(IAccount account) {
        // Temporary accounts are logged without a user id, but their properties are still sent
        // through identify.
        amplitude.setUserId(account.isTemporary() ? null : String.valueOf(account.getId()));
        setUserProperties(account);
    }

    @Override
    public void unlinkUser() {
        // Only the user id is cleared; properties sent earlier are not reset here.
        amplitude.setUserId(null);
    }

    private void setUserProperties(IAccount account) {
        Identify identify = new Identify();
        identify.set("application", "prodom");
        // mcid is left out for unauthorized accounts and for a company id of 0.
        if (account.isAuthorized() && account.getManagementCompanyId() != 0L) {
            identify.set("mcid", account.getManagementCompanyId());
        }
        identify.set("has_location_verified", account.hasOwnerLocations());
        amplitude.identify(identify);
    }

    private void setUserProperties() {
        Identify identify = new Identify();
        identify.set("application", "prodom");
        amplitude.identify(identify);
    }
}
