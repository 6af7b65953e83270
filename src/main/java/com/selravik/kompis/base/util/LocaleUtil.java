package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.Language;

import java.util.List;
import java.util.Locale;

/**
 * Applies the language chosen in the app, which may differ from the device language.
 */
public final class LocaleUtil {

    private LocaleUtil() {
    }

    /**
     * Switches the resources of the context, and the default locale, to the selected language and
     * country. Nothing changes while no language is selected.
     */
    public static void applyLocaleString(final Context context) {
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        if (context == null || TextUtils.isEmpty(languageCode)) {
            return;
        }
        final String countryCode = AppConfigManager.getInstance().getCountryCode();
        final Locale locale = new Locale(languageCode, countryCode != null ? countryCode.toUpperCase(Locale.US) : "");
        Locale.setDefault(locale);
        final Resources resources = context.getResources();
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * @return true when the country config marks the selected language as right-to-left
     */
    public static boolean isLanguageRTLSupported() {
        final Language language = getSelectedLanguage();
        return language != null && language.isRTL();
    }

    /**
     * @return the language of the country config that is selected in the app, or null
     */
    static Language getSelectedLanguage() {
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final List<Language> languages = AppConfigManager.getInstance().getLanguages();
        if (languageCode != null && languages != null) {
            for (Language language : languages) {
                if (languageCode.equalsIgnoreCase(language.getValue())) {
                    return language;
                }
            }
        }
        return null;
    }
}
