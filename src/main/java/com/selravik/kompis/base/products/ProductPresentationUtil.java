package com.selravik.kompis.base.products;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemFee;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.DateUtil;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.List;

/**
 * Puts prices, unit prices, validity dates and fees of a product into text views.
 */
public final class ProductPresentationUtil {

    private static final String HYPHEN = " - ";
    private static final String AREA = "AREA";
    private static final String MULTIPACK = "MULTIPACK";
    /**
     * Size of a price suffix such as "/m" relative to the price.
     */
    private static final float SUFFIX_SCALE = 0.6f;
    private static final float COMPACT_SUFFIX_SCALE = 0.8f;

    private ProductPresentationUtil() {
    }

    /**
     * Shows one price group: the price in priceView, its unit price in unitView when unit prices
     * are shown, and its validity dates in validTimeView when isDisplayTimeFrame is set. For an
     * area price outside the compact list the unit price becomes the main price and the "AREA"
     * suffix the unit price suffix.
     *
     * @return the suffix shown after the main price, for example "/m", or an empty string
     */
    public static String displayPrice(final Context context, final TextView priceView, final TextView unitView,
                                      final TextView validTimeView, final boolean isCompactListView,
                                      final DisplayPriceInfo displayPriceInfo, final boolean isDisplayTimeFrame,
                                      final PriceGroup price) {
        String priceSuffix = JavaUtil.safeValue(price.getPriceSuffix(), "");
        String unitPrice = JavaUtil.safeValue(price.getPriceUnit(), "");
        String unitSuffix = JavaUtil.safeValue(price.getPriceUnitSuffix(), "");
        String mainPrice = JavaUtil.safeValue(price.getPrice(), "");
        if (priceSuffix.contains(AREA) && !isCompactListView) {
            final String areaSuffix = priceSuffix.replace(AREA, context.getString(R.string.pk));
            displayPriceInfo.setDisplayUnitPrice(true);
            priceSuffix = unitSuffix;
            unitSuffix = areaSuffix;
            final String swap = mainPrice;
            mainPrice = unitPrice;
            unitPrice = swap;
        }

        final String format = BasePriceUtil.getPositiveFormat();
        final String symbol = AppConfigManager.getCurrencySymbol();
        setPriceWithUnit(context, priceView, isCompactListView, priceSuffix,
                BasePriceUtil.replaceCurrencySymbolAndPrice(format, symbol, mainPrice));

        if (unitView != null) {
            if (displayPriceInfo.isDisplayUnitPrice() && !unitPrice.isEmpty() && !unitSuffix.isEmpty()) {
                unitSuffix = unitSuffix.replace(MULTIPACK, context.getString(R.string.piece));
                unitView.setText(BasePriceUtil.replaceCurrencySymbolAndPrice(format, symbol, unitPrice) + unitSuffix);
                unitView.setVisibility(View.VISIBLE);
            } else {
                unitView.setText("");
                unitView.setVisibility(View.GONE);
            }
        }

        if (validTimeView != null) {
            if (isDisplayTimeFrame) {
                validTimeView.setText(getValidDateText(context, price.getValidFromDateTime(), price.getValidToDateTime()));
                validTimeView.setVisibility(View.VISIBLE);
            } else {
                validTimeView.setVisibility(View.GONE);
            }
        }
        return priceSuffix;
    }

    /**
     * The fees included in the item's price, summed and formatted with the currency, the amount in
     * bold (HTML). Empty when fees are not enabled for the country or the item has none.
     */
    public static String getFeeText(final Context context, final RetailItemCommunication item) {
        if (item == null || item.getRetailItemFeeList() == null || !AppConfigManager.getInstance().isEnablePrf()) {
            return "";
        }
        final List<RetailItemFee> fees = item.getRetailItemFeeList().getRetailItemFee();
        if (fees == null) {
            return "";
        }
        float total = 0;
        for (RetailItemFee fee : fees) {
            total += fee.getFeeAmount();
        }
        if (total <= 0) {
            return "";
        }
        return "<b>" + BasePriceUtil.replaceCurrencySymbolAndPrice(BasePriceUtil.getPositiveFormat(),
                AppConfigManager.getCurrencySymbol(), BasePriceUtil.getFormattedPrice(total, true)) + "</b>";
    }

    /**
     * "from - to or while supplies last", the dates in the country's calendar format. Empty when
     * both dates are empty.
     */
    public static String getValidDateText(final Context context, final String validFrom, final String validTo) {
        if (TextUtils.isEmpty(validFrom) && TextUtils.isEmpty(validTo)) {
            return "";
        }
        final String dateFormat = AppConfigManager.getInstance().getCalendar();
        return DateUtil.formatDate(validFrom, dateFormat) + HYPHEN + DateUtil.formatDate(validTo, dateFormat)
                + ' ' + context.getString(R.string.or_while_supplies_last);
    }

    /**
     * Shows the price with its suffix drawn smaller, for example "12,50 €" followed by "/m".
     */
    public static void setPriceUnitFont(final Context context, final boolean isCompactListView, final String price,
                                        final String priceSuffix, final TextView priceView) {
        final SpannableString suffix = new SpannableString(priceSuffix);
        suffix.setSpan(new RelativeSizeSpan(isCompactListView ? COMPACT_SUFFIX_SCALE : SUFFIX_SCALE), 0,
                priceSuffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(TextUtils.concat(price, suffix));
    }

    /**
     * Shows the price with its suffix outside the compact list; in the compact list, or without a
     * suffix, the price alone, allowed to wrap.
     */
    public static void setPriceWithUnit(final Context context, final TextView priceView, final boolean isCompactListView,
                                        final String priceSuffix, final String price) {
        if (!TextUtils.isEmpty(priceSuffix) && !isCompactListView) {
            setPriceUnitFont(context, false, price, priceSuffix, priceView);
        } else {
            priceView.setText(price);
            priceView.setSingleLine(false);
        }
    }
}
