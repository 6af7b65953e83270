package com.selravik.kompis.base.products;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.RetailItemAvailabilityBase;
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability;
import com.selravik.kompis.base.products.model.CatalogElementRelation;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnow;
import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailMedia;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Helpers that read presentation data out of a {@link RetailItemCommunication}.
 */
public final class RetailItemCommunicationUtil {

    private static final String MUST_BE_COMPLETED_WITH = "MUST_BE_COMPLETED_WITH";
    private static final String WARNING = "Warning";

    private RetailItemCommunicationUtil() {
    }

    /**
     * @return true when the item has at least one child item (package)
     */
    public static boolean hasChildItems(final RetailItemCommunication item) {
        return !getChildItems(item).isEmpty();
    }

    /**
     * Returns the item's own child list, so sorting it or changing a child changes the item. Never
     * null.
     */
    public static List<RetailItemCommChild> getChildItems(final RetailItemCommunication item) {
        if (item == null || item.getRetailItemCommChildList() == null) {
            return Collections.emptyList();
        }
        return item.getRetailItemCommChildList().getRetailItemCommChild();
    }

    /**
     * @return the availability entry of the given child, matched by item number ignoring case, or
     * null when there is none
     */
    public static RetailItemCommChildAvailability getChildAvailability(final RetailItemCommChild child,
                                                                       final List<RetailItemCommChildAvailability> availabilities) {
        if (child == null || child.getItemNo() == null || availabilities == null) {
            return null;
        }
        for (RetailItemCommChildAvailability availability : availabilities) {
            if (availability != null && child.getItemNo().equalsIgnoreCase(availability.getItemNo())) {
                return availability;
            }
        }
        return null;
    }

    /**
     * @return true when the item must be completed with other products
     */
    public static boolean anyMustRelations(final RetailItemCommunication item) {
        if (item == null) {
            return false;
        }
        for (CatalogElementRelation relation : item.getCatalogElementRelationList().getCatalogElementRelationList()) {
            if (MUST_BE_COMPLETED_WITH.equals(relation.getRelationSemantics())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colour and measurement of the item, left out when empty: "white, 120x60 cm" on one line when
     * singleLine is set, otherwise one per line. Empty when the item has neither.
     */
    public static String getColorAndDimenPresentation(final RetailItemCommunication item, final boolean singleLine) {
        if (item == null) {
            return "";
        }
        final String color = item.getColor();
        final String measurement = item.getMeasurement();
        if (TextUtils.isEmpty(color)) {
            return TextUtils.isEmpty(measurement) ? "" : measurement;
        }
        if (TextUtils.isEmpty(measurement)) {
            return color;
        }
        return color + (singleLine ? ", " : "\n") + measurement;
    }

    /**
     * Text telling which department of the store the item is found in, the department in bold:
     * the self-service area for sales method "1", the market hall for a showroom item without a
     * location, otherwise the recommended sales location. Null when no department is known.
     */
    public static SpannableString getFoundInDepartmentText(final Context context,
                                                           final RetailItemAvailability availability) {
        if (context == null || availability == null) {
            return null;
        }
        final String department;
        if (RetailItemAvailabilityBase.SELF_SERVICE_CODE.equals(availability.getSalesMethodCode())) {
            department = context.getString(R.string.self_service_department);
        } else if (availability.isShowroomMarketHall()) {
            department = context.getString(R.string.market_hall);
        } else {
            department = availability.getRecommendedSalesLocation();
        }
        if (TextUtils.isEmpty(department)) {
            return null;
        }
        final String text = context.getString(R.string.found_in_department, department);
        final SpannableString spannable = new SpannableString(text);
        final int start = text.indexOf(department);
        if (start >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + department.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * @return the product with the given item number, ignoring case, or null
     */
    public static RetailItemCommunication getProduct(final String itemNo,
                                                     final Collection<RetailItemCommunication> products) {
        if (itemNo == null || products == null) {
            return null;
        }
        for (RetailItemCommunication product : products) {
            if (product != null && itemNo.equalsIgnoreCase(product.getItemNo())) {
                return product;
            }
        }
        return null;
    }

    /**
     * URL of the item's image of the given size; of several, the one with the lowest sort number.
     * Null when the item has no image of that size.
     */
    public static String getProductImageUri(final RetailItemCommunication item, final RetailMedia.Size size) {
        if (item == null || item.getRetailItemImageList() == null || size == null) {
            return null;
        }
        RetailItemImage chosen = null;
        for (RetailItemImage image : item.getRetailItemImageList().getRetailItemImage()) {
            if (image == null || !image.isSupported() || !size.toString().equalsIgnoreCase(image.getImageSize())) {
                continue;
            }
            if (chosen == null || sortNo(image) < sortNo(chosen)) {
                chosen = image;
            }
        }
        return chosen == null ? null : chosen.getImageUrl();
    }

    /**
     * The item's warning texts (good-to-know texts of type "Warning"), one per line. Empty when it
     * has none.
     */
    public static String getProductWarning(final RetailItemCommunication item) {
        if (item == null || item.getRetailItemGoodToKnowList() == null) {
            return "";
        }
        final StringBuilder warning = new StringBuilder();
        for (RetailItemGoodToKnow goodToKnow : item.getRetailItemGoodToKnowList().getRetailItemGoodToKnow()) {
            if (WARNING.equalsIgnoreCase(goodToKnow.getGoodToKnowTypeNameEn())
                    && !TextUtils.isEmpty(goodToKnow.getGoodToKnowText())) {
                if (warning.length() > 0) {
                    warning.append('\n');
                }
                warning.append(goodToKnow.getGoodToKnowText());
            }
        }
        return warning.toString();
    }

    /**
     * Sort numbers are text; a missing or unreadable one sorts last.
     */
    private static int sortNo(final RetailItemImage image) {
        try {
            return Integer.parseInt(image.getSortNo());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
