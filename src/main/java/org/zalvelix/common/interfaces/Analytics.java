/*
 * Analytics contract: initialize with a Context, link or unlink an IAccount, and track events with
 * optional string parameters or notification campaign clicks.
 */
package org.zalvelix.common.interfaces;

import android.content.Context;

import java.util.Map;

public interface Analytics {

    void initialize(Context context);

    void linkUser(IAccount account);

    void unlinkUser();

    void track(String event);

    void track(String event, Map<String, String> params);

    void trackNotificationClick(String campaignId);

}
