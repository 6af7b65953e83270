package com.selravik.kompis.shoppinglist.cart.util;

import android.text.TextUtils;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.Comparator;

/**
 * This <code>Comparator</code> sorts the shopping list items according to the following criteria.
 * <ol>
 * <li>Department name</li>
 * <li>Aisle (Self-Service only)</li>
 * <li>Location (Self-Service only)</li>
 * <li>Product name is empty</li>
 * <li>Time added</li>
 * </ol>
 */
public class AdapterItemHolderComparator {
    /**
     * Sorts by department and, within a department, by the time when the RIC was added to the shopping list.
     */
    public static final Comparator<ShoppingListUiUtil.AdapterItemHolder> DATE_DEP_COMPARATOR = (o1, o2) -> {

        RetailItemCommunication ric1 = o1.getRic();
        RetailItemCommunication ric2 = o2.getRic();

        // If either department name is null, the result stays 0 and the comparison falls through
        // to the later criteria instead of ordering by department.
        int result = 0;
        if (ric1.getStoreDepartmentName() != null &&
                ric2.getStoreDepartmentName() != null) {
            // Sort by departments
            result = ric1.getStoreDepartmentName()
                    .compareTo(ric2.getStoreDepartmentName());
        }

        if (result != 0) {
            return result;
        }

        // Both departments must be Self-Service here. This point is reached only when both names
        // compared equal or one of them is null.
        if ("Self-Service".equals(ric1.getStoreDepartmentName())
                && "Self-Service".equals(ric2.getStoreDepartmentName())) {
            // Sort by aisle
            if (ric1.getAisle() != null &&
                    ric2.getAisle() != null) {
                result = ric1.getAisle()
                        .compareTo(ric2.getAisle());
            }

            // Location is compared only when the aisles are equal or one aisle is null. Time added
            // is used only when location also gives no order.
            if (result == 0) {
                // sort by location
                if (ric1.getLocation() != null && ric2.getLocation() != null) {
                    result = ric1.getLocation()
                            .compareTo(ric2.getLocation());
                }
                if (result == 0) {
                    // Sort by time added
                    return Long.compare(ric1.getTimeAdded(), ric2.getTimeAdded());
                }
            }

            return result;

        } else if (TextUtils.isEmpty(ric1.getProductName())
                && !TextUtils.isEmpty(ric2.getProductName())) {
            // Outside Self-Service, an item with an empty product name sorts before every item
            // with a product name; two such items are ordered by time added.
            return -1;
        } else if (TextUtils.isEmpty(ric2.getProductName())
                && !TextUtils.isEmpty(ric1.getProductName())) {
            return 1;
        }

        // Sort by time added
        return Long.compare(ric1.getTimeAdded(), ric2.getTimeAdded());
    };

    /**
     * Comparator that sorts SPR items according to their H-values.
     */
    public static final Comparator<RetailItemCommChild> SPR_CHILD_COMPARATOR = (o1, o2) -> {
        // A null aisle or location on either side counts as equal for that step. Items with the
        // same aisle and location return 0, so a stable sort keeps their order.
        int result = 0;
        // Sort by aisle
        if (o1.getAisle() != null && o2.getAisle() != null)
            result = o1.getAisle().compareTo(o2.getAisle());

        if (result == 0 && o1.getLocation() != null && o2.getLocation() != null) {
            // Sort by location
            result = o1.getLocation().compareTo(o2.getLocation());
        }
        return result;
    };

    private AdapterItemHolderComparator() {
    }
}
