/*
 * Receives Firebase Cloud Messaging messages and hands them to the injected notification helper.
 * It also records an analytics event for data messages. Dependencies are injected in onCreate,
 * before any message is delivered. A message with a data payload is routed by its event_type
 * value. A message with only a notification part is repackaged as a caption/text map and processed
 * under the "mailing" type. Data messages that lack event_type are logged and dropped.
 */
package org.zalvelix.smartbc.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;

public class FCMMessagingService extends FirebaseMessagingService {

    @Inject NotificationHelper notificationHelper;
    @Inject Analytics analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both injected fields stay null until this line runs.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.i("Message data payload: " + remoteMessage.getData());
            onMessageReceived(remoteMessage.getData());
        } else if (remoteMessage.getNotification() != null) {
            String body = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            Log.i("Message Notification title: " + title + ", body: " + body);
            Map<String, String> map = new HashMap<>();
            map.put("caption", title);
            map.put("text", body);
            notificationHelper.processNotification("mailing", map);
        }
    }

    private void onMessageReceived(Map<String, String> data) {
        String eventType = data.get("event_type");
        if (eventType != null) {
            // The analytics event is sent first. The helper catches its own display errors, so the
            // push is tracked either way.
            sendAnalyticsEvent(data);
            notificationHelper.processNotification(eventType, data);
        } else {
            Log.ec("FCM message has no event_type");
        }
    }

    private void sendAnalyticsEvent(Map<String, String> data) {
        String eventType = data.get("event_type");
        // A missing id is stored as a null item_id value in the event map.
        String eventId = data.get("id");
        HashMap<String, String> map = new HashMap<>();
        map.put("type", eventType);
        map.put("item_id", eventId);
        analytics.track("push_received", map);
    }
}
