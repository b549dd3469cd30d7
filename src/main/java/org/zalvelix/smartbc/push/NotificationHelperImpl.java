/*
 * Turns incoming push data into posted notifications and rebuilds tap intents from launch extras,
 * leaving all display and cancellation to NotificationComposer. Both paths go through getEnvelope,
 * which maps an event type string to one composer envelope method. That method uses the id,
 * provider, base_url and text values from the data map. processNotification reads caption and text
 * from the same map. Any exception during processing, such as a non-numeric id, is logged and the
 * push is dropped without a notification.
 */
package org.zalvelix.smartbc.push;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.utils.Log;

public class NotificationHelperImpl implements NotificationHelper {
    private final NotificationComposer notificationComposer;

    public NotificationHelperImpl(NotificationComposer notificationComposer) {
        this.notificationComposer = notificationComposer;
    }

    /**
     * Handles push notifications
     *
     * @param eventType type of event
     * @param data data
     */
    @Override
    public void processNotification(String eventType, Map<String, String> data) {
        try {
            String text = data.get("text");
            String caption = data.get("caption");
            // A missing caption or text stays null and reaches the notification builder as is. The
            // envelope is chosen before anything is posted, so a failure here posts nothing.
            NotificationComposer.NotificationEnvelope envelope = getEnvelope(eventType, data);
            notificationComposer.notify(caption, text, envelope);
        } catch (Exception e) {
            // consume exception:
            // e.g. if some field is missing
            Log.ec("failed to process FCM notification", e);
        }
    }

    /**
     * @param eventType type of event
     * @param data data
     * @return Envelope for notification
     */
    private NotificationComposer.NotificationEnvelope getEnvelope(String eventType, Map<String, String> data) {
        NotificationComposer.NotificationEnvelope envelope;
        // The id is read once for every case. Types that parse it throw NumberFormatException when
        // it is missing or not numeric. Types that hash it throw NullPointerException when it is
        // missing. processNotification catches both.
        String eventId = data.get("id");
        // Switching on a null eventType throws NullPointerException. Both shown callers check for
        // null before they get here.
        switch (eventType) {
            // These types open the issue screen in inbox mode. For example, new_issue with id "17"
            // becomes notification id 17 under the issue tag.
            case "new_issue":
            case "issue_expired":
            case "new_escalated_issue":
            case "checklist_expired":
            case "new_checklist":
            case "checklist_about_expired":
            case "issue_about_expired":
                envelope = notificationComposer.getIssueUpdatedEnvelope(Long.valueOf(eventId), IssueMode.INBOX, eventType);
                break;
            // This group and the in-process, on-review and accident groups below differ only in
            // the mode passed, and the mode chooses which issue screen opens.
            case "sent_issue_expired":
            case "issue_closed":
            case "issue_commented":
            case "issue_sla_updated":
            case "pass_issued":
            case "checklist_checked":
                envelope = notificationComposer.getIssueUpdatedEnvelope(Long.valueOf(eventId), IssueMode.OUTBOX, eventType);
                break;
            case "subordinate_issue_expired":
            case "subordinate_checklist_expired":
            case "subordinate_unread_checklist":
            case "subordinate_unread_issue":
                envelope = notificationComposer.getIssueUpdatedEnvelope(Long.valueOf(eventId), IssueMode.IN_PROCESS, eventType);
                break;
            case "on_check":
            case "checklist_on_check":
                envelope = notificationComposer.getIssueUpdatedEnvelope(Long.valueOf(eventId), IssueMode.ON_REVIEW, eventType);
                break;
            case "new_accident":
                envelope = notificationComposer.getIssueUpdatedEnvelope(Long.valueOf(eventId), IssueMode.ACCIDENT, eventType);
                break;
            // These types open the inbox list instead of one issue. They keep the issue tag and
            // id, so they replace any issue notification with the same id.
            case "issue_reassigned":
            case "issue_closed_by_other":
                envelope = notificationComposer.getInboxUpdatedEnvelope(Long.valueOf(eventId), eventType);
                break;
            // mailing is also the type that FCMMessagingService assigns to notification-only
            // messages.
            case "mailing":
                envelope = notificationComposer.getNewsletterEnvelope(eventType);
                break;
            case "submit_meter_readings":
                // With no id, the meter push is handled as a verification request with fixed id 5.
                if (eventId == null)/*verification*/{
                    envelope = notificationComposer.getVerificationEnvelope(eventType);
                } else {
                    envelope = notificationComposer.getSubmitMetersEnvelope(eventId, eventType);
                }
                break;
            case "utility_bill_ready":
                // provider and base_url are passed on unchecked and may be null.
                String providerName = data.get("provider");
                String providerApiUrl = data.get("base_url");
                envelope = notificationComposer.getUtilityBillEnvelope(eventId, providerName, providerApiUrl, eventType);
                break;

            case "open_catalog":
            case "shop_opened":
                envelope = notificationComposer.getStoreNewsletterEnvelope(eventType);
                break;
            case "order_delivered":
                envelope = notificationComposer.getOrderDeliveredEnvelope(eventId, eventType);
                break;
            case "open_product":
                envelope = notificationComposer.getProductNewsletterEnvelope(eventId, eventType);
                break;
            case "open_cart":
                envelope = notificationComposer.getCardWaitingEnvelope(eventType);
                break;
            case "open_category":
                envelope = notificationComposer.getCatagoryEnvelope(eventId, eventType);
                break;

            case "new_announcement":
                envelope = notificationComposer.getAnnouncementEnvelope(eventId, eventType);
                break;
            case "change_app":
                // For change_app, the id field holds the application id and the text field doubles
                // as the title extra.
                envelope = notificationComposer.getChangeAppEnvelope(eventId, data.get("text"));
                break;

            case "fiscal_printer_battery":
                envelope = notificationComposer.getPrinterBatteryEnvelope(eventType);
                break;

            // Any other type, including an empty string, falls back to the main screen with the
            // upgrade action.
            default:
                envelope = notificationComposer.getUnknownEnvelope(eventType);
        }
        return envelope;
    }

    /**
     * @param intent Intent
     * @return intent for concrete push, if there is no such intent, or it is not a push, then returns null .
     */
    @Override
    public Intent createNotificationClickIntent(Intent intent) {
        Intent ret = null;
        // Only intents that carry an event_type extra are treated as push launches; all others
        // yield null.
        if (intent != null && intent.getStringExtra("event_type") != null) {
            String eventType = intent.getStringExtra("event_type");
            try {
                Map<String, String> map = new HashMap<>();
                // Every extra is read as a string, so values of other types come back null. The
                // map then mirrors FCM data keys such as id and text.
                for (String s : intent.getExtras().keySet()) {
                    map.put(s, intent.getStringExtra(s));
                }
                NotificationComposer.NotificationEnvelope envelope = getEnvelope(eventType, map);
                // Only the tap intent is used here; nothing is posted or cancelled.
                ret = envelope.intent;
            } catch (Exception e) {
                // consume exception
                Log.ec("failed to define intent based on Firebase Console's generated notification", e);
            }
        }
        return ret;
    }

    /**
     * Init notification channels
     */
    @Override
    public void initChannels() {
        notificationComposer.initChannels();
    }

    /**
     * Clear all notifications
     */
    @Override
    public void removeAllNotifications() {
        notificationComposer.removeAllNotifications();
    }

    /**
     * Remove notification by ID
     *
     * @param id ID
     */
    @Override
    public void removeNotification(int id) {
        // Reaches only untagged notifications, because the composer cancels with a null tag.
        notificationComposer.removeNotification(id);
    }

    @Override
    public void removeIssueNotification(long issueId) {
        notificationComposer.removeIssueNotification(issueId);
    }

    @Override
    public void removeStoreNotification(String orderId) {
        notificationComposer.removeStoreNotification(orderId);
    }

    @Override
    public void removeSubmitMeterNotification(String meterEventId) {
        notificationComposer.removeSubmitMeterNotification(meterEventId);
    }

    @Override
    public void removePayBillNotification(String billEventId) {
        notificationComposer.removePayBillNotification(billEventId);
    }
}
