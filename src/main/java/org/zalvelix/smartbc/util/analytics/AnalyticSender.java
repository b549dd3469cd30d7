/*
 * Forwards each analytics call to a list of channels, in the order they were added, and logs the
 * call once before forwarding. Instances come only from the nested Builder: addChannel appends
 * channels, and build initializes each channel with the given Context before returning the sender.
 * If one channel throws an exception, the channels after it do not receive the call.
 */
package org.zalvelix.smartbc.util.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.utils.Log;

public class AnalyticSender implements Analytics {
    /**
     * Filled only through the Builder; this class never removes channels from it.
     */
    private final ArrayList<Analytics> analyticsList;

    /**
     * Private, so every instance is created through Builder.
     */
    private AnalyticSender() {
        analyticsList = new ArrayList<>();
    }

    @Override
    public void initialize(Context context) {
        for (Analytics linkAnalytics : analyticsList) {
            Log.d("Init analytic chanel: " + linkAnalytics.getClass().getSimpleName());
            linkAnalytics.initialize(context);
        }
    }

    @Override
    public void track(String action) {
        Log.i("track action: " + action);
        for (Analytics linkAnalytics : analyticsList) {
            linkAnalytics.track(action);
        }
    }

    @Override
    public void track(String action, Map<String, String> params) {
        Log.i("track action: " + action + " with params: " + params);
        for (Analytics linkAnalytics : analyticsList) {
            linkAnalytics.track(action, params);
        }
    }

    @Override
    public void trackNotificationClick(String type) {
        Log.i("trackNotificationClick: " + type);
        for (Analytics linkAnalytics : analyticsList) {
            linkAnalytics.trackNotificationClick(type);
        }
    }


    @Override
    public void linkUser(IAccount account) {
        // A null account throws here, before any channel is called.
        Log.i("linkUser. id: " + account.getId() + " temporary: " + account.isTemporary());
        for (Analytics linkAnalytics : analyticsList) {
            linkAnalytics.linkUser(account);
        }
    }

    @Override
    public void unlinkUser() {
        Log.i("unlinkUser");
        for (Analytics linkAnalytics : analyticsList) {
            linkAnalytics.unlinkUser();
        }
    }


    static class Builder {
        private final AnalyticSender sender;


        public Builder() {
            sender = new AnalyticSender();
        }

        Builder addChannel(Analytics analytics) {
            sender.analyticsList.add(analytics);
            return this;
        }

        /**
         * Initializes only the channels added so far. The Builder keeps its sender, so a channel
         * added after build would be forwarded calls without having been initialized.
         */
        public AnalyticSender build(Context context) {
            sender.initialize(context);
            return sender;
        }
    }
}
