package com.selravik.kompis.providers.shoppinglist.db.dao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;

import java.util.List;

/**
 * Access to the error flags of the shopping list items, one row per product number and type. Only
 * rows whose item is on the shopping list are read.
 */
@Dao
public abstract class ShoppingListErrorsDao {

    @Query("SELECT * FROM ItemError WHERE (IsOutOfStock = :isSet OR IsDiscontinued = :isSet OR IsUpdatedPrice = :isSet)"
            + " AND EXISTS (SELECT 1 FROM ShoppingListItem WHERE ShoppingListItem.ProductNo = ItemError.ProductNo"
            + " AND ShoppingListItem.Type = ItemError.Type)")
    abstract LiveData<List<ItemErrorEntity>> loadShoppingListErrors(boolean isSet);

    @Query("SELECT * FROM ItemError WHERE IsUnavailableOnline = :isUnavailableOnline"
            + " AND EXISTS (SELECT 1 FROM ShoppingListItem WHERE ShoppingListItem.ProductNo = ItemError.ProductNo"
            + " AND ShoppingListItem.Type = ItemError.Type)")
    abstract LiveData<List<ItemErrorEntity>> getProductsByOnlineAvailability(boolean isUnavailableOnline);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract void insertError(ItemErrorEntity itemError);

    @Query("UPDATE ItemError SET IsOutOfStock = :isOutOfStock, IsUnavailableOnline = :isUnavailableOnline"
            + " WHERE ProductNo = :productNo AND Type = :type")
    abstract void updateStockFlags(String productNo, String type, boolean isOutOfStock, boolean isUnavailableOnline);

    @Query("UPDATE ItemError SET IsUpdatedPrice = :isUpdatedPrice WHERE ProductNo = :productNo AND Type = :type")
    abstract void updatePriceFlag(String productNo, String type, boolean isUpdatedPrice);

    @Query("UPDATE ItemError SET IsOutOfStock = :isOutOfStock")
    abstract void setAllOutOfStock(boolean isOutOfStock);

    @Query("UPDATE ItemError SET IsUpdatedPrice = :isUpdatedPrice")
    abstract void setAllUpdatedPrice(boolean isUpdatedPrice);

    @Query("DELETE FROM ItemError")
    public abstract void deleteAllErrors();

    @Delete
    public abstract void deleteErrors(List<ItemErrorEntity> itemErrors);

    /**
     * Items with at least one in-store error: out of stock, discontinued or updated price. An
     * unchanged result is not emitted again.
     */
    public LiveData<List<ItemErrorEntity>> loadShoppingListErrorsDistinct() {
        return Transformations.distinctUntilChanged(loadShoppingListErrors(true));
    }

    public LiveData<List<ItemErrorEntity>> getProductsUnavailableOnline() {
        return getProductsByOnlineAvailability(true);
    }

    /**
     * Stores the stock and online flags of the item; its other flags stay as they are.
     */
    @Transaction
    public void setIsOutOfStock(final ItemErrorEntity itemError) {
        insertError(itemError);
        updateStockFlags(itemError.getProductNo(), itemError.getType(), itemError.isOutOfStock(), itemError.isUnavailableOnline());
    }

    /**
     * Stores the updated price flag of the item; its other flags stay as they are.
     */
    @Transaction
    public void setIsUpdatedPrice(final ItemErrorEntity itemError) {
        insertError(itemError);
        updatePriceFlag(itemError.getProductNo(), itemError.getType(), itemError.isUpdatedPrice());
    }

    public void clearIsOutOfStock() {
        setAllOutOfStock(false);
    }

    public void clearUpdatedPriceItems() {
        setAllUpdatedPrice(false);
    }
}
