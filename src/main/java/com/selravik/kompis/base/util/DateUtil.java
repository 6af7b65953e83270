package com.selravik.kompis.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Formats dates and times coming from the backend.
 */
public final class DateUtil {

    /**
     * Backend dates start with the ISO date, for example "2024-03-01T10:00:00Z".
     */
    private static final String BACKEND_DATE_FORMAT = "yyyy-MM-dd";

    private DateUtil() {
    }

    /**
     * Formats a backend date with the given pattern, for example "dd/MM/yyyy".
     *
     * @return the formatted date, or the input when it cannot be parsed or there is no pattern
     */
    public static String formatDate(final String date, final String pattern) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(pattern)) {
            return date;
        }
        try {
            final Date parsed = new SimpleDateFormat(BACKEND_DATE_FORMAT, Locale.US).parse(date);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            Timber.w(e, "Unable to format date: %s", date);
            return date;
        }
    }

    /**
     * Formats an hour of the popular times, "13" or "13:00", in the device's 12 or 24 hour style,
     * for example "13:00" or "1 PM".
     */
    public static String formatPopularTime(final Context context, final String time) {
        final String inputPattern = time.contains(":") ? "H:mm" : "H";
        final String outputPattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h a";
        try {
            final Date parsed = new SimpleDateFormat(inputPattern, Locale.US).parse(time);
            return new SimpleDateFormat(outputPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            Timber.w(e, "Unable to format popular time: %s", time);
            return time;
        }
    }
}
