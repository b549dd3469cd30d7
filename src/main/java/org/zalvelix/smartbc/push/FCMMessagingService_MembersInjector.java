/*
 * Static setters that the injection component uses to fill FCMMessagingService's package-visible
 * fields. Each setter writes the given value directly, with no checks.
 */
package org.zalvelix.smartbc.push;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.NotificationHelper;

public final class FCMMessagingService_MembersInjector {
    public static void injectNotificationHelper(FCMMessagingService instance, NotificationHelper notificationHelper) {
        instance.notificationHelper = notificationHelper;
    }

    public static void injectAnalytics(FCMMessagingService instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
