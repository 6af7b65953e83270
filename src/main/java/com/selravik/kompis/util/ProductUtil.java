package com.selravik.kompis.util;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.browse.model.GlobalisationContext;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Helpers for products.
 */
public final class ProductUtil {

    private ProductUtil() {
    }

    /**
     * @return true when the product's data is for the selected country and language, so it can
     * be shown; false when the product has no globalisation context
     */
    public static boolean isFromCurrentCountryAndLanguage(final RetailItemCommunication retailItem) {
        final GlobalisationContext context = retailItem.getGlobalisationContext();
        if (context == null) {
            return false;
        }
        final AppConfigManager config = AppConfigManager.getInstance();
        return context.getRetailCode().equalsIgnoreCase(config.getRetailCode())
                && context.getLanguageCode().equalsIgnoreCase(config.getLanguageCode());
    }
}
