/*
 * Formats a log line tagged with the configured retail and language codes and a fixed "prodMaroc"
 * label, then sends it to Crashlytics as a breadcrumb log, while exceptions go straight to
 * Crashlytics as non-fatal records. getEventMessage reads AppConfigManager on every call, so each
 * tag reflects the config at that moment.
 */
package com.selravik.kompis.base.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selravik.kompis.base.AppConfigManager;

import java.util.Locale;

public class DeveloperAnalyticsUtil {

    private static final String NA = "NA";
    private static final String FORMAT_MESSAGE = "[%s:%s:%s@%s] %s";
    private static final String FORMAT_MESSAGE_JOB_ID = "[%s:%s@%s] %s";


    private DeveloperAnalyticsUtil() {

    }


    /**
     * Uses the short format: with a null retail code, language "en" and msg "hi", the logged line
     * is "[NA:en@prodMaroc] hi".
     */
    public static void logEvent(String msg) {
        String message = getEventMessage(msg, false);
        FirebaseCrashlytics.getInstance().log(message);
    }

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * Message format:
     * [countryCode:languageCode(:Developer build)@flavor] actualMessage
     */
    private static String getEventMessage(String msg, boolean shouldAppendUid) {
        AppConfigManager appConfigManager = AppConfigManager.getInstance();
        String countryCode;
        String languageCode;
        // A null code becomes "NA", so no slot in the bracketed prefix prints as "null".
        countryCode = appConfigManager.getRetailCode() != null ? appConfigManager.getRetailCode() : NA;
        languageCode = appConfigManager.getLanguageCode() != null ? appConfigManager.getLanguageCode() : NA;
        String eagerString;
        if (shouldAppendUid) {
            eagerString = String.format(Locale.ENGLISH, FORMAT_MESSAGE,
                    countryCode,
                    languageCode,
                    "Developer build",
                    "prodMaroc",
                    msg);
        } else {
            eagerString = String.format(Locale.ENGLISH, FORMAT_MESSAGE_JOB_ID,
                    countryCode,
                    languageCode,
                    "prodMaroc",
                    msg);
        }
        return eagerString;
    }
}
