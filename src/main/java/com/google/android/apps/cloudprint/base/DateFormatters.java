/*
 * Creates a DateFormatter whose output gets less detailed as the date gets older. DateMath decides
 * which range the date falls in, and Android DateUtils does the formatting.
 */
package com.google.android.apps.cloudprint.base;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

public class DateFormatters {

    public static DateFormatter createSmartDateFormatter(Context context) {
        return new LocalizeableSmartDateFormatter(context);
    }

    /**
     * Keeps the Context because DateUtils needs it for the locale and for the 12/24-hour setting.
     */
    private static class LocalizeableSmartDateFormatter implements DateFormatter {

        private final Context context;

        public LocalizeableSmartDateFormatter(Context context) {
            this.context = context;
        }

        @Override
        public String format(long dateInMillis) {
            Date date = new Date(dateInMillis);
            // The checks go from the narrowest range to the widest, and the first match wins. A
            // time from today also counts as this week and this year, so putting these checks in
            // another order would change the output.
            if (DateMath.isToday(date)) {
                return DateUtils.formatDateTime(context, dateInMillis,
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
            } else if (DateMath.isThisWeek(date)) {
                // Example: a time from earlier this week gives the weekday and time, but no date.
                return DateUtils.formatDateTime(context, dateInMillis,
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_WEEKDAY
                                | DateUtils.FORMAT_ABBREV_ALL);
            } else if (DateMath.isThisYear(date)) {
                return DateUtils.formatDateTime(context, dateInMillis, 
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            } else {
                // The fallback for dates outside the current year, and for future years, adds the
                // year.
                return DateUtils.formatDateTime(context, dateInMillis, 
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                                | DateUtils.FORMAT_ABBREV_ALL);
            }
        }

    }
}
