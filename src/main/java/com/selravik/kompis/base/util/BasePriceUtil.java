package com.selravik.kompis.base.util;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.Currency;
import com.selravik.kompis.base.products.model.ComparableUnitPrice;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Price formatting with the currency of the selected language, and the display price info of a
 * retail item worked out from its prices.
 */
public class BasePriceUtil {

    /**
     * Used when the selected language has no currency format: price, space, currency symbol.
     */
    private static final String DEFAULT_POSITIVE_FORMAT = "%n %s";
    private static final int DEFAULT_FRACTION_DIGITS = 2;

    /**
     * Values of RetailItemCommPrice.RetailPriceType.
     */
    private static final String PRICE_TYPE_FAMILY = "FAMILY";
    private static final String PRICE_TYPE_PREVIOUS = "PREVIOUS";

    /**
     * Values of RetailItemCommPrice.ReasonCode of the regular price.
     */
    private static final String REASON_NEW_LOWER_PRICE = "NLP";
    private static final String REASON_TEMPORARY_REDUCED_OFFER = "TRO";

    private static final String NEWS_TYPE_NEW = "NEW";
    private static final String UNIT_PRICE_GROUP_FOOD = "FOOD";
    private static final String ITEM_UNIT_PIECES = "PIECES";

    protected BasePriceUtil() {
    }

    /**
     * @return the positive price format of the selected currency, "%s" standing for the currency
     * symbol and "%n" for the price
     */
    public static String getPositiveFormat() {
        final Currency currency = AppConfigManager.getInstance().getCurrency();
        final String format = currency == null ? null : currency.getLtrPositiveFormat();
        return format == null ? DEFAULT_POSITIVE_FORMAT : format;
    }

    /**
     * Puts the symbol and the price into the format, for example "%n %s" with "€" and "12,50" gives
     * "12,50 €".
     */
    public static String replaceCurrencySymbolAndPrice(final String format, final String currencySymbol, final String price) {
        return JavaUtil.safeValue(format, DEFAULT_POSITIVE_FORMAT)
                .replace("%s", JavaUtil.safeValue(currencySymbol, ""))
                .replace("%n", JavaUtil.safeValue(price, ""));
    }

    /**
     * Formats a price with the decimal and digit group symbols of the selected currency. Without
     * decimals, or for a whole price when the currency shows no fraction digits on whole prices,
     * the price is rounded and the currency's integer symbol is appended.
     */
    public static String getFormattedPrice(final double price, final boolean showDecimals) {
        final Currency currency = AppConfigManager.getInstance().getCurrency();
        int fractionDigits = DEFAULT_FRACTION_DIGITS;
        String decimalSymbol = ".";
        String groupSymbol = "";
        String integerSymbol = "";
        boolean showFractionOnInteger = true;
        if (currency != null) {
            fractionDigits = JavaUtil.safeValue(currency.getNbrFractionDigits(), DEFAULT_FRACTION_DIGITS);
            decimalSymbol = JavaUtil.safeValue(currency.getDecimalSymbol(), decimalSymbol);
            groupSymbol = JavaUtil.safeValue(currency.getDigitGroupSymbol(), groupSymbol);
            integerSymbol = JavaUtil.safeValue(currency.getIntegerSymbol(), integerSymbol);
            showFractionOnInteger = JavaUtil.safeValue(currency.getShowFractionDigitsOnInteger(), false);
        }
        if (!showDecimals || (price == Math.rint(price) && !showFractionOnInteger)) {
            fractionDigits = 0;
        }

        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        if (!decimalSymbol.isEmpty()) {
            symbols.setDecimalSeparator(decimalSymbol.charAt(0));
        }
        if (!groupSymbol.isEmpty()) {
            symbols.setGroupingSeparator(groupSymbol.charAt(0));
        }
        // Digits are grouped by three only when the currency has a group symbol.
        final DecimalFormat decimalFormat = new DecimalFormat(groupSymbol.isEmpty() ? "0" : "#,##0", symbols);
        decimalFormat.setMinimumFractionDigits(fractionDigits);
        decimalFormat.setMaximumFractionDigits(fractionDigits);

        final String formatted = decimalFormat.format(price);
        return fractionDigits == 0 ? formatted + integerSymbol : formatted;
    }

    /**
     * Reads a price sent as text with a decimal point, for example "12.50".
     *
     * @throws ParseException when the text is not a number
     */
    public static float parseStringToFloat(final String price) throws ParseException {
        if (price == null) {
            throw new ParseException("No price", 0);
        }
        return NumberFormat.getInstance(Locale.US).parse(price.trim()).floatValue();
    }

    /**
     * "from - to" with the currency format, the order turned around for right-to-left languages.
     */
    public static String getFormattedPriceRangeText(final String minPrice, final String maxPrice, final boolean isRtl) {
        final String format = getPositiveFormat();
        final String symbol = AppConfigManager.getCurrencySymbol();
        final String from = replaceCurrencySymbolAndPrice(format, symbol, minPrice);
        final String to = replaceCurrencySymbolAndPrice(format, symbol, maxPrice);
        return isRtl ? to + " - " + from : from + " - " + to;
    }

    /**
     * @return true for food items, the items whose unit price group is "FOOD"
     */
    public static boolean isFoodType(final RetailItemCommunication item) {
        return item != null && UNIT_PRICE_GROUP_FOOD.equalsIgnoreCase(item.getUnitPriceGroupCode());
    }

    /**
     * Works out which prices and labels the item shows and stores the result on the item.
     * <ul>
     * <li>The first price of another type than "FAMILY" or "PREVIOUS" is the regular price. Its
     * reason code "NLP" (new lower price) shows the NLP logo and its time frame, "TRO" the TRO
     * disclaimer.</li>
     * <li>A "FAMILY" price is shown instead of the regular price, which then appears next to it
     * as the (not crossed out) regular price.</li>
     * <li>A "PREVIOUS" price is shown crossed out next to the regular price.</li>
     * <li>News type "NEW" shows the new logo; a breathtaking item gets the BTI styling.</li>
     * </ul>
     */
    public static void updateDisplayPriceInfo(final RetailItemCommunication item) {
        final DisplayPriceInfo info = new DisplayPriceInfo();
        PriceGroup previousPrice = null;
        for (RetailItemCommPrice price : item.getRetailItemCommPriceList().getRetailItemCommPrice()) {
            final PriceGroup group = createPriceGroup(item, price);
            if (PRICE_TYPE_FAMILY.equalsIgnoreCase(price.getRetailPriceType())) {
                info.setFamilyPrice(group);
                info.setDisplayFamilyPrice(true);
                info.setDisplayTempTimeFrame(!TextUtils.isEmpty(price.getValidToDateTime()));
            } else if (PRICE_TYPE_PREVIOUS.equalsIgnoreCase(price.getRetailPriceType())) {
                previousPrice = group;
            } else if (info.getRegPrice() == null) {
                info.setRegPrice(group);
                info.setDisplayRegPrice(true);
                if (REASON_NEW_LOWER_PRICE.equalsIgnoreCase(price.getReasonCode())) {
                    info.setDisplayNLPLogo(true);
                    info.setDisplayNLPTimeFrame(!TextUtils.isEmpty(price.getValidToDateTime()));
                } else if (REASON_TEMPORARY_REDUCED_OFFER.equalsIgnoreCase(price.getReasonCode())) {
                    info.setDisplayTroDisclaimer(true);
                }
            }
        }

        if (info.isDisplayFamilyPrice() && info.getRegPrice() != null) {
            info.setDisplayRegPrice(false);
            info.setPreviousRegPrice(info.getRegPrice());
            info.setDisplayPreviousRegPrice(true);
            info.setPriceCut(false);
        } else if (previousPrice != null) {
            info.setPreviousRegPrice(previousPrice);
            info.setDisplayPreviousRegPrice(true);
        }

        final PriceGroup shownPrice = info.isDisplayFamilyPrice() ? info.getFamilyPrice() : info.getRegPrice();
        final boolean hasUnitPrice = shownPrice != null && !TextUtils.isEmpty(shownPrice.getPriceUnit());
        info.setDisplayUnitPrice(hasUnitPrice);
        info.setDisplayFoodComparisonPrice(hasUnitPrice && isFoodType(item));
        info.setDisplayNewLogo(NEWS_TYPE_NEW.equalsIgnoreCase(item.getNewsType()));
        info.setDisplayBTICommunication(item.isBreathTakingItem());
        item.setDisplayPriceInfo(info);
    }

    /**
     * The price with its validity, the item's price unit text as suffix when the item is not sold
     * by the piece, and the comparable unit price of the measuring system in use.
     */
    private static PriceGroup createPriceGroup(final RetailItemCommunication item, final RetailItemCommPrice price) {
        final boolean isMetric = AppConfigManager.getInstance().isMetric();
        final String unitText = JavaUtil.safeValue(isMetric ? item.getPriceUnitTextMetric() : item.getPriceUnitTextImperial(), "");

        final PriceGroup group = new PriceGroup();
        group.setPriceValue(price.getPrice());
        group.setPrice(getFormattedPrice(price.getPrice(), true));
        group.setValidFromDateTime(price.getValidFromDateTime());
        group.setValidToDateTime(price.getValidToDateTime());

        final String itemUnit = item.getItemUnitCode();
        final boolean soldByUnit = !TextUtils.isEmpty(itemUnit) && !ITEM_UNIT_PIECES.equalsIgnoreCase(itemUnit);
        group.setPriceSuffix(soldByUnit && !unitText.isEmpty() ? "/" + unitText : "");

        String unitPrice = "";
        final ComparableUnitPrice comparableUnitPrice = price.getComparableUnitPrice();
        if (comparableUnitPrice != null) {
            final String raw = isMetric ? comparableUnitPrice.getUnitPriceMetric() : comparableUnitPrice.getUnitPriceImperial();
            if (!TextUtils.isEmpty(raw)) {
                try {
                    unitPrice = getFormattedPrice(parseStringToFloat(raw), true);
                } catch (ParseException e) {
                    unitPrice = raw;
                }
            }
        }
        group.setPriceUnit(unitPrice);
        group.setPriceUnitSuffix(!unitPrice.isEmpty() && !unitText.isEmpty() ? "/" + unitText : "");
        return group;
    }
}
