package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * In-memory copy of the shopping list, kept up to date from the item table by
 * {@link ShoppingListRepository}, for the callers that need synchronous answers. It also keeps the
 * selected shopping bag, the receipt and the UI state of the rows.
 */
class ShoppingList {

    private static final String PREF_NAME = "shoppinglistbagpref";
    private static final String KEY_BAG_ID = "bagid";
    private static final String KEY_BAG_NAME = "bagname";
    private static final String UNIT_CODE_METER = "METER";

    private final SharedPreferences mPreferences;
    private volatile List<ShoppingListItemEntity> mItems = Collections.emptyList();
    private volatile Receipt mReceipt = new Receipt();
    /**
     * Row states by item number; a missing entry is NORMAL.
     */
    private final Map<String, ItemState> mItemStates = new ConcurrentHashMap<>();

    ShoppingList(final Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Replaces the cached items. The products get the quantity of their item, and the receipt is
     * recalculated.
     */
    void updateItems(final List<ShoppingListItemEntity> items) {
        mItems = items == null ? Collections.emptyList() : new ArrayList<>(items);
        for (ShoppingListItemEntity item : mItems) {
            final RetailItemCommunication product = getStoredProduct(item);
            if (product != null) {
                product.setQuantity(String.valueOf(item.getQuantity()));
            }
        }
        updateReceipt();
    }

    Receipt getReceipt() {
        return mReceipt;
    }

    /**
     * Stores the bag from the server as the selected bag and replaces the list with its items.
     */
    void updateCartAfterSync(final List<ShoppingBagItem> products, final String shoppingBagId,
                             final String shoppingBagName, final boolean loggedInUserSync) {
        Timber.d("updateCartAfterSync, bagId: %s, items: %d, loggedInUserSync: %b",
                shoppingBagId, products.size(), loggedInUserSync);
        saveSelectedShoppingBagData(shoppingBagId, shoppingBagName);
        ShoppingListRepository.getInstance().replaceShoppingBagFromServer(products);
    }

    /**
     * The products of the cached items, in item order. Items whose product is not known are left
     * out.
     */
    Collection<RetailItemCommunication> getProductList() {
        final List<RetailItemCommunication> products = new ArrayList<>();
        for (ShoppingListItemEntity item : mItems) {
            final RetailItemCommunication product = getStoredProduct(item);
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    String getShoppingBagId() {
        return mPreferences.getString(KEY_BAG_ID, "");
    }

    String getShoppingBagName() {
        return mPreferences.getString(KEY_BAG_NAME, "");
    }

    void saveSelectedShoppingBagData(final String shoppingBagId, final String shoppingBagName) {
        mPreferences.edit()
                .putString(KEY_BAG_ID, shoppingBagId)
                .putString(KEY_BAG_NAME, shoppingBagName)
                .apply();
    }

    int getItemQuantity(final String itemNo, final String itemType) {
        final ShoppingListItemEntity item = getItem(itemNo, itemType);
        return item == null ? 0 : item.getQuantity();
    }

    /**
     * Like getItemQuantity, but an item sold by the meter counts once.
     */
    int getItemQuantityIgnoreMeter(final String itemNo, final String itemType) {
        final ShoppingListItemEntity item = getItem(itemNo, itemType);
        return item == null ? 0 : getQuantityIgnoreMeter(item);
    }

    RetailItemCommunication getProduct(final String itemNo, final String itemType) {
        final ShoppingListItemEntity item = getItem(itemNo, itemType);
        return item == null ? null : getStoredProduct(item);
    }

    boolean isEmpty() {
        return mItems.isEmpty();
    }

    boolean isProductCollected(final String itemNo, final String itemType) {
        final ShoppingListItemEntity item = getItem(itemNo, itemType);
        return item != null && item.isCollected();
    }

    boolean isExits(final String itemNo, final String itemType) {
        return getItem(itemNo, itemType) != null;
    }

    /**
     * Stores the low or out of stock state of every product from its current stock data.
     */
    void checkStockAvailability() {
        for (RetailItemCommunication product : getProductList()) {
            ShoppingListRepository.getInstance().setIsLowOrOutOfStock(product);
        }
    }

    void updateReceipt() {
        updateReceipt(UserService.getInstance().getUser().isFamilyCardRegistered());
    }

    /**
     * Totals of all products for the store, and of the online sellable ones for online. With a
     * family price, the family saving is counted whether or not the user is a member, while the
     * total uses the family price only for members.
     */
    void updateReceipt(final boolean isFamily) {
        final Receipt receipt = new Receipt();
        for (ShoppingListItemEntity item : mItems) {
            final RetailItemCommunication product = getStoredProduct(item);
            if (product == null) {
                continue;
            }
            DisplayPriceInfo displayPriceInfo = product.getDisplayPriceInfo();
            if (displayPriceInfo == null) {
                BasePriceUtil.updateDisplayPriceInfo(product);
                displayPriceInfo = product.getDisplayPriceInfo();
            }
            final PriceGroup regularGroup = displayPriceInfo.getRegPrice();
            if (regularGroup == null) {
                continue;
            }
            final int quantity = item.getQuantity();
            double total = regularGroup.getPriceValue() * quantity;
            double familySaving = 0;
            if (displayPriceInfo.isDisplayFamilyPrice()) {
                final PriceGroup familyGroup = displayPriceInfo.getFamilyPrice();
                familySaving = (regularGroup.getPriceValue() - familyGroup.getPriceValue()) * quantity;
                if (isFamily) {
                    total = familyGroup.getPriceValue() * quantity;
                }
            }
            receipt.addToTotal(total);
            receipt.addToFamilySaving(familySaving);
            if (product.isOnlineSellable()) {
                receipt.addToOnlineTotal(total);
                receipt.addToOnlineFamilySaving(familySaving);
            }
        }
        mReceipt = receipt;
    }

    void setItemState(final String itemId, final ItemState state) {
        if (state == null || state == ItemState.NORMAL) {
            mItemStates.remove(itemId);
        } else {
            mItemStates.put(itemId, state);
        }
    }

    ItemState getItemState(final String itemId) {
        final ItemState state = mItemStates.get(itemId);
        return state == null ? ItemState.NORMAL : state;
    }

    /**
     * Items left waiting for undo after a swipe to remove, for example when the list was closed
     * before the undo time ran out, are removed now.
     */
    void purgeItemStateList() {
        final Iterator<Map.Entry<String, ItemState>> iterator = mItemStates.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, ItemState> entry = iterator.next();
            if (entry.getValue() != ItemState.GET_IT_BACK) {
                continue;
            }
            iterator.remove();
            for (ShoppingListItemEntity item : mItems) {
                final RetailItemCommunication product = getStoredProduct(item);
                if (product != null && TextUtils.equals(entry.getKey(), item.getProductNo())) {
                    ShoppingListRepository.getInstance().deleteShoppingListItem(product);
                }
            }
        }
    }

    void clearItemState() {
        mItemStates.clear();
    }

    /**
     * Total quantity on the list, where an item sold by the meter counts once.
     */
    int getTotalQuantity() {
        int quantity = 0;
        for (ShoppingListItemEntity item : mItems) {
            quantity += getQuantityIgnoreMeter(item);
        }
        return quantity;
    }

    /**
     * Forgets the items, the selected bag and the row states.
     */
    void reset() {
        mItems = Collections.emptyList();
        mReceipt = new Receipt();
        mItemStates.clear();
        mPreferences.edit().clear().apply();
    }

    private ShoppingListItemEntity getItem(final String itemNo, final String itemType) {
        for (ShoppingListItemEntity item : mItems) {
            if (TextUtils.equals(itemNo, item.getProductNo()) && TextUtils.equals(itemType, item.getType())) {
                return item;
            }
        }
        return null;
    }

    private static RetailItemCommunication getStoredProduct(final ShoppingListItemEntity item) {
        return ShoppingListProductRepository.getInstance().getProduct(item.getProductNo(), item.getType());
    }

    private static int getQuantityIgnoreMeter(final ShoppingListItemEntity item) {
        return UNIT_CODE_METER.equals(item.getQuantityType()) ? 1 : item.getQuantity();
    }
}
