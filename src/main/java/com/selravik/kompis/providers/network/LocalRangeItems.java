/*
 * Gson model of a local-range product response, plus conversion of it, or of a single retail item,
 * into a LocalRangeItemsHolder for display. toLocalRangeViewItems checks each field in turn and
 * returns null at the first missing or bad value, so the caller gets either a complete holder or
 * nothing. generateFromRetailItem builds a one-entry holder with fewer checks.
 */
package com.selravik.kompis.providers.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class LocalRangeItems implements Serializable {

    /**
     * The allowed type codes. contains matches exactly and is case-sensitive, so "art" is
     * rejected.
     */
    private static final List<String> VALID_TYPES = Collections.unmodifiableList(Arrays.asList("ART", "SPR", "SCI"));

    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("productName")
    private String mProductName;

    @Expose
    @SerializedName("productDescription")
    private String mProductDescription;

    @Expose
    @SerializedName("itemNo")
    private String mItemNo; // ScanCode

    @Expose
    @SerializedName("localRangeItems")
    private List<LocalRangeItem> mLocalRangeItems;


    List<LocalRangeItem> getLocalRangeItems() {
        // A missing localRangeItems array is passed to JavaUtil.safeValue with an empty-list
        // fallback, which the conversion then rejects.
        return JavaUtil.safeValue(mLocalRangeItems, Collections.emptyList());
    }

    String getType() {
        return mType;
    }

    String getItemNo() {
        return mItemNo;
    }

    String getProductName() {
        return mProductName;
    }

    String getProductDescription() {
        return mProductDescription;
    }

    public static LocalRangeItemsHolder toLocalRangeViewItems(final LocalRangeItems localRangeItems) {
        if (localRangeItems == null) {
            return null;
        }

        final String type = localRangeItems.getType();
        if (StringUtil.isEmpty(type)) {
            return null;
        }

        if (!VALID_TYPES.contains(type)) {
            return null;
        }

        // The holder is created before the name, description and item number are checked, so any
        // later failure drops it and returns null.
        final LocalRangeItemsHolder localRangeItemsHolder = new LocalRangeItemsHolder();
        localRangeItemsHolder.setType(type);

        final String productName = localRangeItems.getProductName();
        if (StringUtil.isEmpty(productName)) {
            return null;
        }
        localRangeItemsHolder.setProductName(productName);

        final String productDescription = localRangeItems.getProductDescription();
        if (StringUtil.isEmpty(productDescription)) {
            return null;
        }
        localRangeItemsHolder.setProductDescription(productDescription);

        final String itemNo = localRangeItems.getItemNo();
        if (StringUtil.isEmpty(itemNo)) {
            return null;
        }
        localRangeItemsHolder.setScanCode(itemNo);

        final List<LocalRangeItem> itemSubList = localRangeItems.getLocalRangeItems();
        // A product with no entries is rejected rather than turned into an empty holder.
        if (itemSubList.isEmpty()) {
            return null;
        }

        // Entries are converted in order, and one bad entry discards the whole product, including
        // entries already added.
        for (LocalRangeItem item : itemSubList) {
            final String quantity = item.getQuantity();
            final RetailItemCommunication retailItem = item.getRetailItemCommunication();
            if (StringUtil.isEmpty(quantity)) {
                return null;
            }
            if (retailItem == null) {
                return null;
            }

            int quantityToInt;
            try {
                // For example, "2" gives 2, while "2.5" or "two" throw NumberFormatException,
                // which is logged and yields null. "-1" still parses.
                quantityToInt = Integer.parseInt(quantity);
            } catch (NumberFormatException nfe) {
                Timber.e("Invalid format on quantity");
                return null;
            }

            localRangeItemsHolder.addProduct(new LocalRangeItemHolder(quantityToInt, retailItem));
        }

        return localRangeItemsHolder;
    }

    public static LocalRangeItemsHolder generateFromRetailItem(final RetailItemCommunication retailItem) {
        // retailItem is dereferenced at once, so null throws NullPointerException. Unlike
        // toLocalRangeViewItems, this path does not check the type against VALID_TYPES and sets no
        // name or description.
        final String type = retailItem.getItemType();
        if (StringUtil.isEmpty(type)) {
            return null;
        }

        final String scanTag = retailItem.getItemNo();
        if (StringUtil.isEmpty(scanTag)) {
            return null;
        }

        final LocalRangeItemsHolder localRangeItemsHolder = new LocalRangeItemsHolder();
        localRangeItemsHolder.setType(type);
        localRangeItemsHolder.setScanCode(scanTag);
        // The single entry always gets quantity 1.
        localRangeItemsHolder.addProduct(new LocalRangeItemHolder(1, retailItem));
        return localRangeItemsHolder;
    }
}
