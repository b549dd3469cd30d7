/*
 * Parses and formats dates for the server API and the UI with shared SimpleDateFormat instances,
 * all of which work in the device's default time zone. API strings are read with parseApiFormat
 * and written with toApiFormat. Passing local=true to both shifts the instant by the zone's
 * current UTC offset in opposite directions, so while that offset holds, a string parsed and
 * written back this way comes out unchanged. The remaining helpers compute day boundaries with
 * Calendar and choose display patterns, such as dropping the year for dates in the current year.
 */
package org.zalvelix.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Has a language only and no country, so only month and weekday names are localized by it.
     */
    private static final Locale LOCALE = new Locale("RU");

    /**
     * Unlike the formats below, this one uses the fixed US locale, so its digits are always ASCII.
     * The others use RU, so month and weekday names come out in Russian.
     */
    public static final SimpleDateFormat API_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final SimpleDateFormat API_YEAR_MONTH_FORMAT = new SimpleDateFormat("yyyy-MM", LOCALE);
    public static final SimpleDateFormat API_RATING_FORMAT = new SimpleDateFormat("yyyy-MM-dd", LOCALE);

    public static final SimpleDateFormat DAY_MONTH_FORMAT = new SimpleDateFormat("d MMMM", LOCALE);
    public static final SimpleDateFormat PERIOD_MONTH_YEAR_FORMAT = new SimpleDateFormat("LLLL yyyy", LOCALE);
    public static final SimpleDateFormat DAY_MONTH_YEAR_TIME_FORMAT = new SimpleDateFormat("HH:mm d MMMM yyyy", LOCALE);
    public static final SimpleDateFormat DAY_MONTH_YEAR_FORMAT = new SimpleDateFormat("d MMMM yyyy", LOCALE);
    public static final SimpleDateFormat DAY_MONTH_YEAR_DIGIT_FORMAT = new SimpleDateFormat("dd.MM.yyyy", LOCALE);
    public static final SimpleDateFormat WEEK_FORMAT = new SimpleDateFormat("EEEE", LOCALE);
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", LOCALE);

    public static final SimpleDateFormat DAY_MONTH_YEAR_SHORT_FORMAT = new SimpleDateFormat("d MMM yyyy", LOCALE);
    public static final SimpleDateFormat DAY_MONTH_SHORT_FORMAT = new SimpleDateFormat("d MMM", LOCALE);

    public static final SimpleDateFormat WEEK_SHORT_FORMAT = new SimpleDateFormat("EEE", LOCALE);

    public static Date parseApiFormat(String date) {
        return parseApiFormat(date, false);
    }

    /**
     * The string is parsed in the default time zone. With local=true the current offset is added
     * afterwards, so at UTC+3 a parsed 12:00 becomes 15:00. A failed parse returns null before any
     * shift is applied.
     */
    public static Date parseApiFormat(String date, boolean local) {
        Date d = parseInternal(API_FORMAT, date);
        if (d == null) {
            return null;
        }
        return local ? toLocaleDate(d) : d;
    }

    public static Date parseBillPeriodFormat(String date) {
        return parseInternal(API_YEAR_MONTH_FORMAT, date);
    }

    /**
     * Any exception from parsing, including text that doesn't match the pattern, is logged as
     * critical through Log.ec, which also reaches the crash reporter, and turns into a null
     * result. Callers must therefore check for null.
     */
    private static Date parseInternal(SimpleDateFormat format, String date) {
        try {
            return format.parse(date);
        } catch (Exception e) {
            Log.ec("Error while parsing : " + date, e);
            return null;
        }
    }

    public static String toApiFormat(Date date) {
        return toApiFormat(date, false);
    }

    /**
     * With local=true the offset is subtracted before formatting. This mirrors
     * parseApiFormat(date, true), so values shifted on the way in are shifted back on the way out.
     */
    public static String toApiFormat(Date date, boolean local) {
        return API_FORMAT.format(local ? fromLocalDate(date) : date);
    }

    /**
     * The offset is taken for the current moment, not for the given date. A date on the other side
     * of a daylight-saving change is therefore shifted by today's offset, for example 10,800,000
     * ms at UTC+3.
     */
    public static Date fromLocalDate(Date date) {
        long currentTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());

        return new Date(date.getTime() - currentTimeZoneOffset);
    }

    public static Date toLocaleDate(Date date) {
        long currentTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());

        return new Date(date.getTime() + currentTimeZoneOffset);
    }

    public static Date toLocaleDate(long time) {
        long currentTimeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());

        return new Date(time + currentTimeZoneOffset);
    }

    /**
     * Equivalent to the current instant; the Calendar only wraps System.currentTimeMillis().
     */
    public static Date createNewDate(){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.getTime();
    }

    /**
     * The year appears only when the timestamp falls in a different calendar year than now, giving
     * "d MMMM yyyy" for such dates and "d MMMM" otherwise.
     */
    public static String formatDayMonthYear(long timestamp) {
        SimpleDateFormat simpleDateFormat = isShowYear(timestamp) ? DAY_MONTH_YEAR_FORMAT : DAY_MONTH_FORMAT;
        return simpleDateFormat.format(timestamp);
    }

    public static String smartFormat(Context context, long timestamp) {
        return smartFormat(context, timestamp, true);
    }

    /**
     * The showWeekDay and showYear arguments passed here have no effect on the output, which
     * depends only on toLocalTime.
     */
    public static String smartFormat(Context context, long timestamp, boolean toLocalTime) {
        return smartFormatInternal(context, timestamp, false, true, toLocalTime);
    }

    /**
     * The result is the timestamp, first shifted by the current offset when toLocalTime is set,
     * formatted with the "HH:mm d MMMM yyyy" pattern. The context and the two Calendar values do
     * not change it.
     */
    private static String smartFormatInternal(Context context, long timestamp, boolean showWeekDay, boolean showYear, boolean toLocalTime) {
        String formatted;
        if (toLocalTime) {
            timestamp = toLocaleDate(timestamp).getTime();
        }
        Calendar currentCalendar = Calendar.getInstance();
        long currentTimeMs = System.currentTimeMillis();
        currentCalendar.setTimeInMillis(currentTimeMs);

        Calendar timestampCalendar = Calendar.getInstance();
        timestampCalendar.setTimeInMillis(timestamp);

        SimpleDateFormat simpleDateFormat = DAY_MONTH_YEAR_TIME_FORMAT;
        formatted = simpleDateFormat.format(timestamp);

        return formatted;
    }

    /**
     * Returns local midnight in the default zone of the day that contains time.
     */
    public static Date getDayStartDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return setDayStartTime(calendar).getTime();
    }

    public static Date getDayEndDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return setDayEndTime(calendar).getTime();
    }

    /**
     * Mutates the passed Calendar in place and returns that same instance, so callers that keep
     * the reference see the change.
     */
    public static Calendar setDayStartTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Moves to the next day's midnight and then steps back 1 ms, which yields 23:59:59.999 of the
     * original day. Calendar's own arithmetic handles the roll-over at the end of a month or a
     * year.
     */
    public static Calendar setDayEndTime(Calendar calendar) {
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar;
    }

    /**
     * Compares years in the default zone, so a timestamp from the last hours of the previous year
     * in UTC can still count as the current year locally.
     */
    public static boolean isShowYear(long timestamp) {
        Calendar current = Calendar.getInstance();
        current.setTime(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return current.get(Calendar.YEAR) != calendar.get(Calendar.YEAR);
    }
}
