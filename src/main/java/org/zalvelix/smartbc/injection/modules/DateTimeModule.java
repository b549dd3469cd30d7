/*
 * Creates SimpleDateFormat instances for different screens. Each one reads its pattern from a
 * string resource of the given Activity and pairs it with the Activity's primary locale from
 * getLocale. Each call returns a new formatter, so callers never share one; this matters because
 * SimpleDateFormat keeps mutable state and is not thread-safe. A pattern resource that
 * SimpleDateFormat cannot parse makes the constructor throw IllegalArgumentException.
 */
package org.zalvelix.smartbc.injection.modules;

import android.app.Activity;
import android.os.Build;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.sbcs.prodom.R;

public class DateTimeModule {

    DateFormat provideEventRowAnnouncementFormat(Activity activity) {
        return new SimpleDateFormat(activity.getString(R.string.announcement_event_row_date_format), getLocale(activity));
    }

    DateFormat provideAnnouncementFormat(Activity activity) {
        return new SimpleDateFormat(activity.getString(R.string.announcement_date_format), getLocale(activity));
    }

    DateFormat provideInventoryFormat(Activity activity) {
        return new SimpleDateFormat(activity.getString(R.string.inventory_date_format), getLocale(activity));
    }

    DateFormat provideInventoryHistoryFormat(Activity activity) {
        return new SimpleDateFormat(activity.getString(R.string.inventory_history_date_format), getLocale(activity));
    }

    DateFormat provideEventRowCreationFormat(Activity activity) {
        return new SimpleDateFormat(activity.getString(R.string.events_feed_creation_date_format), getLocale(activity));
    }

    DateFormat provideFieldDateFormat(Activity activity) {
        return new SimpleDateFormat(activity.getString(R.string.field_date_time_format), getLocale(activity));
    }

    DateFormat provideIssueHistoryFormat(Activity activity) {
        return new SimpleDateFormat(activity.getString(R.string.issue_history_date_format), getLocale(activity));
    }

    DateFormat provideRateDialogFormat(Activity activity) {
        return new SimpleDateFormat(activity.getString(R.string.rate_dialog_format), getLocale(activity));
    }

    /**
     * On API 24 and later the configuration holds a LocaleList whose index 0 is the primary
     * locale, so [fr-FR, en-US] yields fr-FR. Older releases expose only the single, now
     * deprecated, locale field. Both branches return one Locale.
     */
    private Locale getLocale(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return activity.getResources().getConfiguration().locale;
        }
    }
}
