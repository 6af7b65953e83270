package com.selravik.kompis.shoppinglist.util;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

import java.util.List;

/**
 * Util that deals with shopping list
 */

public final class ShoppingListUtil {
    private static final String SHOPPING_LIST_ONLINE_TAB_SELECTED =
            "SHOPPING_LIST_ONLINE_TAB_SELECTED";

    private ShoppingListUtil() {
    }

    /**
     * Check if the child items of the parent belong to different departments
     *
     * @param parent Parent RetailItemCommunication
     * @return <code>true</code> only if at least one child item belongs to a different department than the first one
     */
    public static boolean isChildItemInDifferentDepartment(final RetailItemCommunication parent) {
        // Only children after the first are compared to it, so a parent with a single child
        // returns false.
        List<RetailItemCommChild> children = RetailItemCommunicationUtil.getChildItems(parent);
        // Make sure there are children.
        if (children.isEmpty()) {
            return false;
        }
        // Use the department name of the first child item as base to compare with the others.
        String baseDepartmentName = children.get(0).getDepartmentName();
        // Make sure the department name is not empty.
        if (TextUtils.isEmpty(baseDepartmentName)) {
            // An empty first department name gives false even when later children name other
            // departments.
            return false;
        }
        for (int i = 1; i < children.size(); i++) {
            // If department name of the child item is different (ignoring case)
            // of the first child item, return true.
            if (!baseDepartmentName.equalsIgnoreCase(children.get(i).getDepartmentName())) {
                return true;
            }
        }
        // Fall-through, all the children are in same department as the first child item.
        return false;
    }

    /**
     * save the state of openShoppingListOnlineTab flag
     *
     * @param context                Application context
     * @param openShoppingListOnline boolean flag
     */
    public static void saveShoppingListOnlineTabState(final Context context,
                                                      final boolean openShoppingListOnline) {
        // A null context saves nothing, and the previous value stays in effect.
        if (context == null) {
            return;
        }
        // apply() writes in the background, but later reads in this process already see the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(SHOPPING_LIST_ONLINE_TAB_SELECTED, openShoppingListOnline)
                .apply();

    }

    /**
     * load the state of openShoppingListOnlineTab flag
     *
     * @param context - Application context
     * @return boolean
     */
    public static boolean loadShoppingListOnlineTabState(final Context context) {
        // select online pickup tab by default
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(SHOPPING_LIST_ONLINE_TAB_SELECTED, true);
    }

    /**
     * Checks whether at least one of products belonging to the selected department is in stock.
     *
     * @param departmentName name of the selected department
     * @return boolean, true if at least one product is in stock and false if all products are not in
     * stock
     */
    public static boolean isAnyProductInStockForDepartment(final String departmentName) {
        for (RetailItemCommunication product : ShoppingListRepository.getInstance()
                .getProductList()) {
            // departmentName must not be null. Unlike the child check above, this match is
            // case-sensitive.
            if (departmentName.equals(product.getStoreDepartmentName())) {
                if (!ProductService.isLowOrOutOfStock(product)) {
                    return true;
                }
            }
        }
        return false;
    }
}
