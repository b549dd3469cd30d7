/*
 * Creates the explicit activity intents that notification taps launch, one method per kind of
 * push, each bound to the context given at construction. Most intents attach the push event type
 * so the opened screen can tell it came from a notification. Many also carry an id: issue, event,
 * bill, application or external store item. Issue intents pick their activity class from the issue
 * mode, while the others target fixed activities. Main-screen and store intents select a screen
 * through an action string.
 */
package org.zalvelix.smartbc.push;

import android.content.Context;
import android.content.Intent;

import org.zalvelix.common.model.issue.IssueMode;
import org.zalvelix.common.model.location.ExternalServiceProviderInfo;
import org.zalvelix.smartbc.issue._IssueActivity;
import org.zalvelix.smartbc.ui.activity.AnnouncementActivity;
import org.zalvelix.smartbc.ui.activity.BillActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity;
import org.zalvelix.smartbc.ui.activity.VerificationActivity;

/**
 * Builds the activities' intents opened by notification taps. Every intent carries the event type
 * under "org.zalvelix.notification_type".
 */
public class NotificationIntentCreator {

    /**
     * Used only as the package context for these explicit component intents.
     */
    private Context ctx;

    public NotificationIntentCreator(Context ctx) {
        this.ctx = ctx;
    }

    Intent createIssueUpdatedIntent(Long issueId, IssueMode mode, String eventType) {
        // The activity class depends on mode, so one issue id can open different screens. The mode
        // is passed along as an extra as well.
        Intent intent = new Intent(ctx, _IssueActivity.getIssueActivityClass(mode));
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_ID", issueId);
        intent.putExtra("org.zalvelix.EXTRA_ISSUE_MODE", mode);
        intent.putExtra("org.zalvelix.notification_type", eventType);
        return intent;
    }

    Intent createSubmitMeterIntent(String eventId, String eventType) {
        Intent intent = new Intent(ctx, SubmitMeterActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId);
        intent.putExtra("org.zalvelix.notification_type", eventType);
        return intent;
    }

    Intent createVerificationIntent(String eventType) {
        Intent intent = new Intent(ctx, VerificationActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_MODE", 2);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the activity and delivers this
        // intent to onNewIntent instead of recreating it. The issue, meter and bill intents lack
        // these flags and start a new instance on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("org.zalvelix.notification_type", eventType);
        return intent;
    }

    Intent createBillReadyIntent(String eventId, String providerName, String providerApiUrl,
            String eventType) {
        // Provider name and base URL are wrapped into one extra object, so the bill screen
        // receives both together.
        ExternalServiceProviderInfo providerInfo = new ExternalServiceProviderInfo(providerName,
                providerApiUrl);
        Intent intent = new Intent(ctx, BillActivity.class);
        intent.putExtra("org.zalvelix.EXTRA_BILL_ID", eventId);
        intent.putExtra("smartbc.ui.activity.EXTRA_EXTERNAL_PROVIDER", providerInfo);
        intent.putExtra("org.zalvelix.notification_type", eventType);
        return intent;
    }

    Intent createInboxUpdatedIntent(String eventType) {
        Intent intent = new Intent(ctx, MainActivity.class);
        // The action tells MainActivity to show the inbox. The list type extra repeats that choice
        // as IssueMode.INBOX.
        intent.setAction("smartbc.ui.activity.ACTION_VIEW_INBOX");
        intent.putExtra("extra.navigation.list.type", IssueMode.INBOX);
        intent.putExtra("org.zalvelix.notification_type", eventType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    Intent createNewsletterIntent(String eventType) {
        Intent intentN = new Intent(ctx, MainActivity.class);
        // Only the action distinguishes this from the other MainActivity intents.
        intentN.setAction("smartbc.ui.activity.ACTION_NEWSLETTER");
        intentN.putExtra("org.zalvelix.notification_type", eventType);
        intentN.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intentN;
    }

    Intent createStoreNewsletterIntent(String eventType) {
        Intent intent = new Intent(ctx, OnlineStoreActivity.class);
        // Opens the store's default screen, with no item id.
        intent.setAction("org.zalvelix.ACTION_STORE_LAUNCH_DEFAULT");
        intent.putExtra("org.zalvelix.notification_type", eventType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    Intent createProductNewsletterIntent(String id, String eventType) {
        Intent intent = new Intent(ctx, OnlineStoreActivity.class);
        intent.setAction("org.zalvelix.ACTION_STORE_LAUNCH_PRODUCT_ID");
        // EXTERNAL_ID carries the product id. The category and order intents reuse this key for
        // their own ids, and the action tells them apart.
        intent.putExtra("org.zalvelix.EXTERNAL_ID", id);
        intent.putExtra("org.zalvelix.notification_type", eventType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    Intent createStoreCartIntent(String eventType) {
        Intent intent = new Intent(ctx, OnlineStoreActivity.class);
        intent.setAction("org.zalvelix.ACTION_STORE_LAUNCH_CART");
        intent.putExtra("org.zalvelix.notification_type", eventType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    Intent createStoreCategoryIntent(String id, String eventType) {
        Intent intent = new Intent(ctx, OnlineStoreActivity.class);
        intent.setAction("org.zalvelix.ACTION_STORE_LAUNCH_CATEGORY_ID");
        intent.putExtra("org.zalvelix.EXTERNAL_ID", id);
        intent.putExtra("org.zalvelix.notification_type", eventType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    Intent createOrderDeliveredIntent(String id, String eventType) {
        Intent intent = new Intent(ctx, OnlineStoreActivity.class);
        intent.setAction("org.zalvelix.ACTION_STORE_LAUNCH_ORDER_ID");
        intent.putExtra("org.zalvelix.EXTERNAL_ID", id);
        intent.putExtra("org.zalvelix.notification_type", eventType);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    Intent createAnnouncementIntent(String eventId, String eventType) {
        Intent intentA = new Intent(ctx, AnnouncementActivity.class);
        intentA.putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId);
        intentA.putExtra("org.zalvelix.notification_type", eventType);
        intentA.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intentA;
    }

    Intent createChangeAppIntent(String applicationId, String title) {
        Intent intentM = new Intent(ctx, MainActivity.class);
        // Unlike most intents here, this one carries no notification type extra. Its title comes
        // from the push's text field.
        intentM.setAction("smartbc.ui.activity.ACTION_CHANGE_APP");
        intentM.putExtra("org.zalvelix.EXTRA_APPLICATION_ID", applicationId);
        intentM.putExtra("org.zalvelix.EXTRA_TITLE", title);
        intentM.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intentM;
    }

    Intent createUnknownIntent(String eventType) {
        Intent intentM = new Intent(ctx, MainActivity.class);
        // Unknown push types open the main screen with the upgrade action.
        intentM.setAction("smartbc.ui.activity.ACTION_UPGRADE");
        intentM.putExtra("org.zalvelix.notification_type", eventType);
        intentM.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intentM;
    }
}
