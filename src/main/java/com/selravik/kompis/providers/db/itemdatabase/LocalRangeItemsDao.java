package com.selravik.kompis.providers.db.itemdatabase;

import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Access to the local range groups of a store (LocalRangeItems), their products (RicItems) and
 * the packages of those products (RicItemChildren).
 */
public abstract class LocalRangeItemsDao {

    /**
     * SELECT * FROM LocalRangeItems WHERE scanTag = ? AND storeId = ?; null when there is none.
     */
    abstract LocalRangeItemEntity getLocalRangeItem(final String scanTag, final int storeId);

    /**
     * A row with the same scan tag and store is replaced.
     */
    abstract void insertLocalRangeItem(final LocalRangeItemEntity localRangeItem);

    /**
     * Rows with the same parent scan code and product id are replaced.
     */
    abstract void insertRicItems(final List<RicItemEntity> ricItems);

    /**
     * Rows with the same grandparent scan code, parent product id and product id are replaced.
     */
    abstract void insertRicItemChildren(final List<RicItemChildEntity> ricItemChildren);

    /**
     * Adds the group for the store, in one transaction: a new group gets quantity 1, a group
     * already added gets one more. The group's products and their packages are stored with it,
     * not collected, and the group goes into the Scan and Shop cart.
     */
    public void insertNewLocalRangeItem(final LocalRangeItemsHolder holder, final String storeId) {
        final int store;
        try {
            store = Integer.parseInt(storeId);
        } catch (NumberFormatException e) {
            Timber.e(e, "Invalid store id: %s", storeId);
            return;
        }
        final String scanTag = holder.getScanTag();
        final LocalRangeItemEntity existing = getLocalRangeItem(scanTag, store);
        insertLocalRangeItem(existing == null ? new LocalRangeItemEntity(holder, store) : new LocalRangeItemEntity(existing));

        final List<RicItemEntity> ricItems = new ArrayList<>();
        final List<RicItemChildEntity> ricItemChildren = new ArrayList<>();
        for (LocalRangeItemHolder item : holder.getHolderItems()) {
            final RicItemEntity ricItem = new RicItemEntity(scanTag, item.getQuantity(), item.getItemCommunication(), false);
            ricItems.add(ricItem);
            for (RetailItemCommChild child : RetailItemCommunicationUtil.getChildItems(item.getItemCommunication())) {
                ricItemChildren.add(new RicItemChildEntity(scanTag, ricItem.getDefinedProductId(), child));
            }
        }
        insertRicItems(ricItems);
        insertRicItemChildren(ricItemChildren);
        ScanAndShopCart.getInstance().updateProduct(new ScannedItemEntity(holder));
    }
}
