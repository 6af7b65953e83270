/*
 * Maps scanned items to rows of the ScannedItems table and back. The constructor prepares an
 * insert adapter, a delete-by-entity adapter and three reusable delete statements, all tied to the
 * database. Each write method runs its one statement inside its own transaction. Each read takes a
 * pooled query, walks a cursor, and turns the two stored text columns back into objects through
 * the two converters. Writes and reads share only the database handle, so no call order is needed
 * beyond passing in a built database.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ScannedItemDao_Impl implements ScannedItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfScannedItemEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfScannedItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScannedItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllItems;

  public ScannedItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScannedItemEntity = new EntityInsertionAdapter<ScannedItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a new row that clashes with an existing one on a unique or primary key
        // overwrite it instead of failing.
        return "INSERT OR REPLACE INTO `ScannedItems`(`scanTag`,`productKey`,`retailItem`,`localRangeItems`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScannedItemEntity value) {
        if (value.getScanTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScanTag());
        }
        if (value.getProductKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductKey());
        }
        final String _tmp;
        _tmp = ScannedItemConverter.fromRetailItemCom(value.getRetailCommunication());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = LocalRangeItemsHolderConverter.fromLocalRangeItemsHolder(value.getLocalRangeItemsHolder());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfScannedItemEntity = new EntityDeletionOrUpdateAdapter<ScannedItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Deleting by entity matches on the scan tag alone, so every other field of the passed
        // entity is ignored.
        return "DELETE FROM `ScannedItems` WHERE `scanTag` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScannedItemEntity value) {
        if (value.getScanTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScanTag());
        }
      }
    };
    this.__preparedStmtOfDeleteScannedItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedItems where scanTag=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedItems where productKey=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ScannedItems";
        return _query;
      }
    };
  }

  @Override
  public void insertScannedItem(final ScannedItemEntity itemEntity) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScannedItemEntity.insert(itemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScannedItems(final List<ScannedItemEntity> itemEntities) {
    // The whole list goes in one transaction, so a failure on any element leaves none of the list
    // stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScannedItemEntity.insert(itemEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScannedItem(final ScannedItemEntity itemEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfScannedItemEntity.handle(itemEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteScannedItem(final String scanTag) {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScannedItem.acquire();
    __db.beginTransaction();
    try {
      // A null tag binds NULL, and in SQL an = NULL comparison matches no row, so the call then
      // deletes nothing.
      if (scanTag == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, scanTag);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScannedItem.release(_stmt);
    }
  }

  /**
   * Removes every row whose product key matches, however many scan tags those rows have.
   */
  @Override
  public void deleteItem(final String productKey) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    __db.beginTransaction();
    try {
      if (productKey == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, productKey);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public void deleteAllItems() {
    // With no WHERE clause the statement empties the whole table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllItems.release(_stmt);
    }
  }

  @Override
  public ScannedItemEntity getScannedItem(final String scanTag) {
    final String _sql = "SELECT * FROM ScannedItems WHERE scanTag=?";
    // The second argument is the number of bind slots. The query object comes from a pool and is
    // handed back in finally, together with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (scanTag == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, scanTag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are looked up by name, so a missing column throws at once instead of
      // reading the wrong field.
      final int _cursorIndexOfScanTag = _cursor.getColumnIndexOrThrow("scanTag");
      final int _cursorIndexOfProductKey = _cursor.getColumnIndexOrThrow("productKey");
      final int _cursorIndexOfRetailItem = _cursor.getColumnIndexOrThrow("retailItem");
      final int _cursorIndexOfLocalRangeItems = _cursor.getColumnIndexOrThrow("localRangeItems");
      final ScannedItemEntity _result;
      // Only the first matching row is read, and with no match the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new ScannedItemEntity();
        _result.setScanTag(_cursor.getString(_cursorIndexOfScanTag));
        _result.setProductKey(_cursor.getString(_cursorIndexOfProductKey));
        // Each stored text column is turned back into its object by the converter that reverses
        // what bind wrote.
        _result.setRetailCommunication(ScannedItemConverter.fromString(_cursor.getString(_cursorIndexOfRetailItem)));
        _result.setLocalRangeItemsHolder(LocalRangeItemsHolderConverter.fromString(_cursor.getString(_cursorIndexOfLocalRangeItems)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScannedItemEntity> getScannedItems() {
    final String _sql = "SELECT * FROM ScannedItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfScanTag = _cursor.getColumnIndexOrThrow("scanTag");
      final int _cursorIndexOfProductKey = _cursor.getColumnIndexOrThrow("productKey");
      final int _cursorIndexOfRetailItem = _cursor.getColumnIndexOrThrow("retailItem");
      final int _cursorIndexOfLocalRangeItems = _cursor.getColumnIndexOrThrow("localRangeItems");
      // Capacity is sized from the row count, and an empty table yields an empty list, never null.
      final List<ScannedItemEntity> _result = new ArrayList<ScannedItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScannedItemEntity _item;
        _item = new ScannedItemEntity();
        _item.setScanTag(_cursor.getString(_cursorIndexOfScanTag));
        _item.setProductKey(_cursor.getString(_cursorIndexOfProductKey));
        _item.setRetailCommunication(ScannedItemConverter.fromString(_cursor.getString(_cursorIndexOfRetailItem)));
        _item.setLocalRangeItemsHolder(LocalRangeItemsHolderConverter.fromString(_cursor.getString(_cursorIndexOfLocalRangeItems)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getItemsQuantity() {
    // Count(*) returns one row even for an empty table, so the zero branch only covers a cursor
    // with no first row.
    final String _sql = "SELECT Count(*) FROM ScannedItems";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
