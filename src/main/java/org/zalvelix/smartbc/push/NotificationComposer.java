/*
 * Builds and posts system notifications for push events and cancels them later. A caller first
 * gets an envelope for one kind of event, holding the notification id, channel, tag, tap intent
 * and pending-intent flag. It then passes that envelope to notify together with caption and text.
 * The tag and id that an envelope method picks are what the matching remove method cancels, so the
 * two must change together. On Android O and later, initChannels has to run first, because the
 * system does not show notifications posted to a channel that does not exist.
 */
package org.zalvelix.smartbc.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import org.zalvelix.common.model.issue.IssueMode;

import ru.sbcs.prodom.R;

public class NotificationComposer {

    private final Context ctx;
    private final NotificationIntentCreator intentCreator;

    public NotificationComposer(Context context, NotificationIntentCreator intentCreator) {
        this.ctx = context;
        this.intentCreator = intentCreator;
    }

    private static NotificationManager getNotificationManager(Context ctx) {
        return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Channels exist only from API 26. On older versions nothing is created, and the channel id
     * given to the builder has no effect.
     */
    void initChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelCreator.initChannels(ctx, getNotificationManager(ctx));
        }
    }

    private void notify(String caption, String text, PendingIntent pi, String tag,
                       int idNotification, String channelId) {
        // Only the urgent channel_100 gets PRIORITY_HIGH; every other channel gets the default 0.
        // This priority matters only before Android O, since from O on the channel's importance
        // decides instead.
        int priority = "channel_100".equals(channelId) ? Notification.PRIORITY_HIGH : 0;
        // setDefaults(-1) is DEFAULT_ALL, which turns on default sound, vibration and lights.
        // Auto-cancel removes the notification when tapped, and a null pending intent leaves it
        // with no tap action. BigTextStyle lets long text expand past one line.
        Notification n = new NotificationCompat.Builder(ctx, channelId)
                .setDefaults(-1)
                .setAutoCancel(true).setSmallIcon(R.drawable.ic_notification)
                .setTicker(caption)
                .setContentTitle(caption)
                .setPriority(priority)
                .setContentText(text)
                .setContentIntent(pi)
                .setChannelId(channelId)
                .setShowWhen(true)
                .setColor(ContextCompat.getColor(ctx, R.color.accent))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .build();
        // If a notification with the same tag and id is already shown, this replaces it rather
        // than adding a second one.
        getNotificationManager(ctx).notify(tag, idNotification, n);
    }

    void removeIssueNotification(long issueId) {
        // Long.hashCode XORs the high and low 32 bits, so issue 42 maps to id 42.
        // getIssueUpdatedEnvelope and getInboxUpdatedEnvelope use this same tag and hash, so this
        // call cancels either kind for that id.
        removeNotification("notification.issue", Long.valueOf(issueId).hashCode());
    }

    void removeSubmitMeterNotification(String eventId) {
        // Matches getSubmitMetersEnvelope's tag and String.hashCode id, so only the meter
        // notification for this event is cancelled.
        removeNotification("notification.meter", eventId.hashCode());
    }

    void removePayBillNotification(String eventId) {
        // Matches the tag and id scheme of getUtilityBillEnvelope.
        removeNotification("notification.bill", eventId.hashCode());
    }

    void removeStoreNotification(String eventId) {
        // Several envelopes share the store tag. This call reaches only those whose id is
        // eventId.hashCode(), such as order-delivered or product ones. It does not reach the fixed
        // ids 3 and 4 unless a hash happens to equal them.
        removeNotification("notification.store", eventId.hashCode());
    }

    void removeNotification(int id) {
        // Cancels only untagged notifications, such as newsletter (id 2), unknown (1), printer
        // battery (6), announcement or change-app ones. Tagged notifications need their own remove
        // method.
        removeNotification(null, id);
    }

    private void removeNotification(String tag, int id) {
        getNotificationManager(ctx).cancel(tag, id);
    }

    void removeAllNotifications() {
        // Clears every notification this app has posted, whatever its tag or id.
        getNotificationManager(ctx).cancelAll();
    }

    /**
     * Issue updates go to the default channel_200 under the issue tag. The id is the same Long
     * hash that removeIssueNotification uses, so a later push for one issue replaces its earlier
     * notification.
     */
    NotificationEnvelope getIssueUpdatedEnvelope(Long issueId, IssueMode mode, String eventType) {
        return new NotificationEnvelope(issueId.hashCode(), "channel_200",
                "notification.issue", intentCreator.createIssueUpdatedIntent(issueId, mode, eventType),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getSubmitMetersEnvelope(String eventId, String eventType) {
        int idNotification = eventId.hashCode();
        // Meter reminders use the urgent channel. FLAG_CANCEL_CURRENT discards any earlier pending
        // intent with this request code and builds a new one carrying the current extras.
        return new NotificationEnvelope(idNotification, "channel_100",
                "notification.meter", intentCreator.createSubmitMeterIntent(eventId, eventType),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    NotificationEnvelope getVerificationEnvelope(String eventType) {
        // Uses fixed id 5 under its own tag, so only one verification notification is shown at a
        // time. No remove method in this class targets it.
        return new NotificationEnvelope(5, "channel_100",
                "notification.verification", intentCreator.createVerificationIntent(eventType),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    NotificationEnvelope getUtilityBillEnvelope(String eventId, String providerName,
                                                       String providerApiUrl, String eventType) {
        int idNotification = eventId.hashCode();
        // Bills use the urgent channel and the bill tag that removePayBillNotification cancels.
        // FLAG_UPDATE_CURRENT keeps any existing pending intent but replaces its extras.
        return new NotificationEnvelope(idNotification, "channel_100",
                "notification.bill", intentCreator.createBillReadyIntent(eventId, providerName, providerApiUrl, eventType),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getInboxUpdatedEnvelope(Long eventId, String eventType) {
        int idNotification = eventId.hashCode();
        // Shares the tag and id scheme of the issue envelopes, so for the same id this
        // notification and an issue notification replace each other.
        return new NotificationEnvelope(idNotification, "channel_200",
                "notification.issue", intentCreator.createInboxUpdatedIntent(eventType),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getNewsletterEnvelope(String eventType) {
        // Fixed id 2 with no tag means each mailing replaces the previous one, and
        // removeNotification(2) cancels it.
        return new NotificationEnvelope(2, "channel_300", null,
                intentCreator.createNewsletterIntent(eventType), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getStoreNewsletterEnvelope(String eventType) {
        // Fixed id 3 means catalog and shop-opened pushes replace each other.
        return new NotificationEnvelope(3, "channel_300", "notification.store",
                intentCreator.createStoreNewsletterIntent(eventType), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getProductNewsletterEnvelope(String id, String eventType) {
        return new NotificationEnvelope(id.hashCode(), "channel_300",
                "notification.store", intentCreator.createProductNewsletterIntent(id, eventType),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getCardWaitingEnvelope(String eventType) {
        // The cart and category envelopes share id 4 and the store tag, so either one replaces the
        // other.
        return new NotificationEnvelope(4, "channel_200",
                "notification.store", intentCreator.createStoreCartIntent(eventType),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getCatagoryEnvelope(String id, String eventType) {
        return new NotificationEnvelope(4, "channel_200",
                "notification.store", intentCreator.createStoreCategoryIntent(id, eventType),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getOrderDeliveredEnvelope(String eventId, String eventType) {
        int idNotification = eventId.hashCode();
        return new NotificationEnvelope(idNotification, "channel_200",
                "notification.store", intentCreator.createOrderDeliveredIntent(eventId, eventType),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getAnnouncementEnvelope(String eventId, String eventType) {
        int idNotification = eventId.hashCode();
        // Announcements are untagged, so removeNotification(eventId.hashCode()) can cancel one.
        return new NotificationEnvelope(idNotification, "channel_300", null,
                intentCreator.createAnnouncementIntent(eventId, eventType), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getChangeAppEnvelope(String applicationId, String title) {
        // The application id supplies both the notification id and the intent extra. The title
        // goes only into the intent extras.
        return new NotificationEnvelope(applicationId.hashCode(), "channel_300",
                null, intentCreator.createChangeAppIntent(applicationId, title), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getPrinterBatteryEnvelope(String eventType) {
        // No tap intent is built, so notify posts this notification without a content intent. The
        // eventType argument is not used.
        return new NotificationEnvelope(6, "channel_100",
                null, null, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    NotificationEnvelope getUnknownEnvelope(String eventType) {
        // Fixed id 1 means unknown pushes replace each other.
        return new NotificationEnvelope(1, "channel_200", null,
                intentCreator.createUnknownIntent(eventType), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    void notify(String caption, String text, NotificationEnvelope envelope) {
        PendingIntent pi = null;
        if (envelope.intent != null) {
            // The notification id doubles as the pending-intent request code. Android ignores
            // extras when matching pending intents, so the envelope's update or cancel flag is
            // what makes a repeated id carry the newest extras.
            pi = PendingIntent.getActivity(ctx, envelope.id, envelope.intent, envelope.intentFlag);
        }
        notify(caption, text, pi, envelope.tag, envelope.id, envelope.channel);
    }

    /**
     * Value holder carried from an envelope method to notify. NotificationHelperImpl also reads
     * its intent directly to rebuild tap targets.
     */
    static class NotificationEnvelope {

        /**
         * Serves as both the notification id and the pending-intent request code.
         */
        int id;
        String channel;
        /**
         * A null tag means the notification is posted untagged.
         */
        String tag;
        Intent intent;
        int intentFlag;

        NotificationEnvelope(int id, String channel, String tag, Intent intent, int intentFlag) {
            this.id = id;
            this.channel = channel;
            this.tag = tag;
            this.intent = intent;
            this.intentFlag = intentFlag;
        }
    }

    /**
     * Registers the three channel ids that the envelopes refer to: channel_100 with high
     * importance, channel_200 with default importance and channel_300 with low importance.
     */
    private static class ChannelCreator {

        @RequiresApi(Build.VERSION_CODES.O)
        static void initChannels(@NonNull Context context, @NonNull NotificationManager notificationManager) {
            // Repeating these calls only updates the name and description of existing channels.
            // The system keeps the user's own changes to importance and other settings.
            createUrgentChannel(context, notificationManager);
            createDefaultChannel(context, notificationManager);
            createNewsletterChannel(context, notificationManager);
        }

        @RequiresApi(Build.VERSION_CODES.O)
        private static void createUrgentChannel(@NonNull Context context,
                                                @NonNull NotificationManager notificationManager) {
            CharSequence name = context.getString(R.string.notification_channel_payments_name);
            String description = context.getString(R.string.notification_channel_payments_description);

            // The urgent channel shows a badge and lights. notify also raises priority for this id
            // on versions before O.
            NotificationChannel channel = new NotificationChannel("channel_100", name,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(description);
            channel.setShowBadge(true);
            channel.enableLights(true);

            notificationManager.createNotificationChannel(channel);
        }

        @RequiresApi(Build.VERSION_CODES.O)
        private static void createDefaultChannel(@NonNull Context context,
                                                 @NonNull NotificationManager notificationManager) {
            CharSequence name = context.getString(R.string.notification_channel_other_name);
            String description = context.getString(R.string.notification_channel_other_description);

            NotificationChannel channel = new NotificationChannel("channel_200", name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            channel.setShowBadge(false);
            channel.enableLights(false);

            notificationManager.createNotificationChannel(channel);
        }

        @RequiresApi(Build.VERSION_CODES.O)
        private static void createNewsletterChannel(@NonNull Context context,
                                                    @NonNull NotificationManager notificationManager) {
            CharSequence name = context.getString(R.string.notification_channel_newsletter_name);
            String description = context.getString(R.string.notification_channel_newsletter_description);

            NotificationChannel channel = new NotificationChannel("channel_300", name,
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(description);
            channel.setShowBadge(false);
            channel.enableLights(false);

            notificationManager.createNotificationChannel(channel);
        }
    }
}
