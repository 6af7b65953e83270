package com.selravik.kompis.providers.shoppinglist.network.service;

import android.text.TextUtils;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the shopping list sync service.
 */
final class ShoppingListSyncUtil {

    private ShoppingListSyncUtil() {
    }

    /**
     * The local shopping list as request items, in the form the repository sends them: the
     * quantity as a string and the unit code as quantity type. The list is a new, mutable list.
     */
    static List<ShoppingBagRequestItem> getPostItemList() {
        final ShoppingListRepository repository = ShoppingListRepository.getInstance();
        final List<ShoppingBagRequestItem> items = new ArrayList<>();
        for (RetailItemCommunication product : repository.getProductList()) {
            items.add(new ShoppingBagRequestItem(product.getItemNo(),
                    String.valueOf(repository.getItemQuantity(product.getItemNo(), product.getItemType())),
                    product.getItemType(),
                    product.getItemUnitCode()));
        }
        return items;
    }

    /**
     * The product of the first bag item with the given item number and type, or null.
     */
    static RetailItemCommunication getProduct(final String itemNo, final String itemType, final List<ShoppingBagItem> shoppingBagItems) {
        for (ShoppingBagItem shoppingBagItem : shoppingBagItems) {
            if (TextUtils.equals(itemNo, shoppingBagItem.getItemNo()) && TextUtils.equals(itemType, shoppingBagItem.getItemType())) {
                return shoppingBagItem.getRetailItemCommunication();
            }
        }
        return null;
    }

    /**
     * True when the price of the product differs between the two versions.
     */
    static boolean isPriceUpdated(final RetailItemCommunication oldProduct, final RetailItemCommunication newProduct) {
        return Float.compare(oldProduct.getPrice(), newProduct.getPrice()) != 0;
    }
}
