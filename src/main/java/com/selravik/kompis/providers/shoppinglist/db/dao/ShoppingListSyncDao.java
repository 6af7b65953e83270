package com.selravik.kompis.providers.shoppinglist.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;

import java.util.List;

/**
 * The queue of shopping list sync events, oldest first. The current event is the oldest one, the
 * next to be processed.
 */
@Dao
public interface ShoppingListSyncDao {

    @Query("SELECT * FROM ShoppingListEvent ORDER BY Id LIMIT 1")
    LiveData<ShoppingListEventEntity> getCurrentShoppingListEvent();

    @Query("SELECT * FROM ShoppingListEvent ORDER BY Id LIMIT 1")
    ShoppingListEventEntity getShoppingListEventToProcess();

    @Query("SELECT * FROM ShoppingListEvent ORDER BY Id")
    LiveData<List<ShoppingListEventEntity>> getShoppingListEvents();

    @Insert
    void insertSyncItem(ShoppingListEventEntity shoppingListEventEntity);

    @Delete
    void delete(ShoppingListEventEntity shoppingListEventEntity);

    @Query("DELETE FROM ShoppingListEvent")
    void deleteAllEvents();
}
