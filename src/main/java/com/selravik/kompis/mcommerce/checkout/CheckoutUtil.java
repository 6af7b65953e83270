package com.selravik.kompis.mcommerce.checkout;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.Currency;
import com.selravik.kompis.base.util.BasePriceUtil;

/**
 * Price text of the checkout.
 */
public final class CheckoutUtil {

    private CheckoutUtil() {
    }

    /**
     * Formats the price in the market's price format. A price in the market's currency gets its
     * symbol; a price in another currency gets the currency code instead.
     */
    public static String getPriceWithCurrency(final float price, final String currencyCode) {
        final Currency marketCurrency = AppConfigManager.getInstance().getCurrency();
        final String symbol = TextUtils.isEmpty(currencyCode)
                || (marketCurrency != null && currencyCode.equalsIgnoreCase(marketCurrency.getCode()))
                ? AppConfigManager.getCurrencySymbol() : currencyCode;
        return BasePriceUtil.replaceCurrencySymbolAndPrice(BasePriceUtil.getPositiveFormat(), symbol,
                BasePriceUtil.getFormattedPrice(price, true));
    }
}
