package com.selravik.kompis.base.util;

import android.content.res.Resources;

import com.selravik.kompis.base.config.model.Language;

import java.util.List;
import java.util.Locale;

/**
 * Matches the device language with the languages of the country config.
 */
public final class CountryUtil {

    private CountryUtil() {
    }

    /**
     * @return the first locale of the device settings, not the one the app may have applied
     */
    public static Locale getDeviceLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * @return true when one of the languages has the device language as its value, ignoring case
     */
    public static boolean isDeviceLocaleSupported(final List<Language> languages) {
        if (languages == null) {
            return false;
        }
        final String deviceLanguage = getDeviceLanguage().getLanguage();
        for (Language language : languages) {
            if (deviceLanguage.equalsIgnoreCase(language.getValue())) {
                return true;
            }
        }
        return false;
    }
}
