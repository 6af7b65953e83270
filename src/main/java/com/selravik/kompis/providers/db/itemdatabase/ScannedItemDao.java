/*
 * Declares the queries Room implements for the ScannedItems table, whose primary key is scanTag.
 * Inserts replace a row with the same scan tag, and deletes work by entity, by scan tag, by
 * product key or on the whole table.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Access to the ScannedItems table, the products of the Scan and Shop cart.
 */
@Dao
public interface ScannedItemDao {

    /**
     * A row with the same scanTag is replaced, so adding the same scan tag twice keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertScannedItem(ScannedItemEntity itemEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertScannedItems(List<ScannedItemEntity> itemEntities);

    /**
     * Matches the row by its primary key, scanTag; other fields of the entity are ignored.
     */
    @Delete
    void deleteScannedItem(ScannedItemEntity itemEntity);

    @Query("DELETE FROM ScannedItems where scanTag=:scanTag")
    void deleteScannedItem(String scanTag);

    /**
     * productKey is not a key column, so this can delete several rows, or none.
     */
    @Query("DELETE FROM ScannedItems where productKey=:productKey")
    void deleteItem(String productKey);

    @Query("DELETE FROM ScannedItems")
    void deleteAllItems();

    @Query("SELECT * FROM ScannedItems WHERE scanTag=:scanTag")
    ScannedItemEntity getScannedItem(String scanTag);

    @Query("SELECT * FROM ScannedItems")
    List<ScannedItemEntity> getScannedItems();

    /**
     * Counts rows, that is distinct scan tags, not the sum of any quantities.
     */
    @Query("SELECT Count(*) FROM ScannedItems")
    int getItemsQuantity();
}
