/*
 * Reads and writes the shopping list: ShoppingListItem rows keyed by ProductNo and Type, and
 * ShoppingListChild rows keyed by their parent's key plus their own. Product writes insert with
 * conflicts ignored; when the item row is skipped, only its quantity type and quantity are
 * updated, so a stored IsCollected flag survives. updateShoppingBagFromServer first deletes stored
 * items that are missing from the server list, then writes every server item through
 * insertProduct.
 */
package com.selravik.kompis.providers.shoppinglist.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Access to the shopping list items and their package children. A child row belongs to its parent
 * item and is deleted with it. The collected flags are local only, so writes that come from the
 * server keep the collected flags already stored.
 */
@Dao
public abstract class ShoppingListItemDao {

    /**
     * QuantityType value passed to getTotalNumberOfItems; rows with it count as one item whatever
     * their Quantity.
     */
    private static final String UNIT_CODE_METER = "METER";

    /**
     * An item with its children, as replaced from the server.
     */
    public static class ShoppingListItemHolder {

        private final ShoppingListItemEntity mItem;
        private final List<ShoppingListChildEntity> mChildItems;

        /**
         * Keeps the given item and child list by reference; nothing is copied.
         */
        public ShoppingListItemHolder(final ShoppingListItemEntity item, final List<ShoppingListChildEntity> childItems) {
            mItem = item;
            mChildItems = childItems;
        }

        public ShoppingListItemEntity getItem() {
            return mItem;
        }

        public List<ShoppingListChildEntity> getChildItems() {
            return mChildItems;
        }
    }

    @Query("SELECT * FROM ShoppingListItem")
    public abstract LiveData<List<ShoppingListItemEntity>> getShoppingListItemsLiveData();

    /**
     * One-shot read on the calling thread, used by updateShoppingBagFromServer to find the items
     * to delete.
     */
    @Query("SELECT * FROM ShoppingListItem")
    public abstract List<ShoppingListItemEntity> getShoppingListItems();

    @Query("SELECT * FROM ShoppingListItem WHERE IsCollected = :isCollected")
    abstract List<ShoppingListItemEntity> getItemsByCollectedState(boolean isCollected);

    @Query("SELECT * FROM ShoppingListItem WHERE ProductNo = :productNo AND Type = :type")
    public abstract LiveData<ShoppingListItemEntity> getShoppingListItem(String productNo, String type);

    @Query("SELECT * FROM ShoppingListChild WHERE ParentProductNo = :parentProductNo AND ParentProductType = :parentProductType"
            + " AND ProductNo = :productNo AND Type = :type")
    public abstract LiveData<ShoppingListChildEntity> getShoppingListChildItem(String parentProductNo, String parentProductType,
                                                                                String productNo, String type);

    @Query("SELECT COUNT(*) FROM ShoppingListItem WHERE IsCollected = :isCollected")
    abstract LiveData<Integer> getNumberOfItemsByCollectedState(boolean isCollected);

    /**
     * Each row adds 1 when its QuantityType equals the argument and its Quantity otherwise; a NULL
     * QuantityType fails the comparison and adds its Quantity. Example: a METER row with Quantity
     * 250 and another row with Quantity 3 give 1 + 3 = 4.
     */
    @Query("SELECT IFNULL(SUM(CASE WHEN QuantityType = :countOnceUnitCode THEN 1 ELSE Quantity END), 0) FROM ShoppingListItem")
    abstract LiveData<Integer> getTotalNumberOfItems(String countOnceUnitCode);

    /**
     * Returns the new row id, or -1 when a conflicting row already exists and the insert was
     * skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract long insertItem(ShoppingListItemEntity item);

    /**
     * Children already stored are skipped, so their IsCollected flags stay.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract void insertChildItems(List<ShoppingListChildEntity> childItems);

    @Query("UPDATE ShoppingListItem SET QuantityType = :quantityType, Quantity = :quantity WHERE ProductNo = :productNo AND Type = :type")
    abstract void updateQuantity(String productNo, String type, String quantityType, int quantity);

    @Query("UPDATE ShoppingListItem SET IsCollected = :isCollected WHERE ProductNo = :productNo AND Type = :type")
    public abstract void updateCollectedStates(String productNo, String type, boolean isCollected);

    @Query("UPDATE ShoppingListChild SET IsCollected = :isCollected WHERE ParentProductNo = :parentProductNo"
            + " AND ParentProductType = :parentProductType AND ProductNo = :productNo AND Type = :type")
    public abstract void updateChildCollectedStates(String parentProductNo, String parentProductType, String productNo,
                                                    String type, boolean isCollected);

    @Delete
    public abstract void delete(ShoppingListItemEntity item);

    @Query("DELETE FROM ShoppingListItem")
    public abstract void deleteAll();

    @Query("DELETE FROM ShoppingListItem WHERE IsCollected = :isCollected")
    abstract void deleteItemsByCollectedState(boolean isCollected);

    public List<ShoppingListItemEntity> getCollectedItems() {
        return getItemsByCollectedState(true);
    }

    public void removeCollectedItems() {
        deleteItemsByCollectedState(true);
    }

    public LiveData<Integer> getNumberOfCollectedItems() {
        return getNumberOfItemsByCollectedState(true);
    }

    /**
     * Sum of the quantities, where an item sold by the meter counts once.
     */
    public LiveData<Integer> getTotalNumberOfItemsIgnoreMeter() {
        return getTotalNumberOfItems(UNIT_CODE_METER);
    }

    /**
     * Adds the item, or sets the quantity of an item already stored; its collected flag and those
     * of its children stay as they are.
     */
    @Transaction
    public void insertProduct(final ShoppingListItemEntity item, final List<ShoppingListChildEntity> childItems) {
        // -1 means the item row already existed, so only its QuantityType and Quantity are
        // overwritten and IsCollected is kept. Children are inserted afterwards in both cases.
        if (insertItem(item) == -1) {
            updateQuantity(item.getProductNo(), item.getType(), item.getQuantityType(), item.getQuantity());
        }
        insertChildItems(childItems);
    }

    @Transaction
    public void insertMultipleProducts(final List<ShoppingListItemEntity> items, final List<ShoppingListChildEntity> childItems) {
        // Each item is handled as in insertProduct; all children go in one call after the loop,
        // inside the same transaction.
        for (ShoppingListItemEntity item : items) {
            if (insertItem(item) == -1) {
                updateQuantity(item.getProductNo(), item.getType(), item.getQuantityType(), item.getQuantity());
            }
        }
        insertChildItems(childItems);
    }

    /**
     * Makes the stored list equal to the bag from the server: items missing from the bag are
     * deleted, the others added or updated.
     */
    @Transaction
    public void updateShoppingBagFromServer(final List<ShoppingListItemHolder> itemHolders) {
        // A key joins Type and ProductNo with a comma: Type "A" and ProductNo "42" give "A,42".
        // Stored items are keyed the same way for the lookup below.
        final Set<String> keys = new HashSet<>();
        for (ShoppingListItemHolder holder : itemHolders) {
            keys.add(holder.getItem().getType() + "," + holder.getItem().getProductNo());
        }
        // Deletes run before the inserts and read the stored rows inside the same transaction; an
        // empty server list deletes every stored item.
        for (ShoppingListItemEntity item : getShoppingListItems()) {
            if (!keys.contains(item.getType() + "," + item.getProductNo())) {
                delete(item);
            }
        }
        // Items already stored only get their quantity updated, so a collected item that is still
        // on the server list stays collected.
        for (ShoppingListItemHolder holder : itemHolders) {
            insertProduct(holder.getItem(), holder.getChildItems());
        }
    }
}
