/*
 * Carries out the ItemError queries declared by ShoppingListErrorsDao on a Room database. Each
 * single write binds its arguments into an adapter or a pooled statement and runs in its own
 * transaction. setIsOutOfStock and setIsUpdatedPrice open an outer transaction around the abstract
 * class's insert-then-update, so both steps commit or roll back together. The two reads return
 * LiveData that compute on the query executor and compute again when ItemError or ShoppingListItem
 * changes. Flags are stored as 1 and 0 and read back as booleans.
 */
package com.selravik.kompis.providers.shoppinglist.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListErrorsDao_Impl extends ShoppingListErrorsDao {
  // Database that runs every statement, owns the transactions and supplies the query executor and
  // invalidation tracker used by the reads.
  private final RoomDatabase __db;

  // Writes all six columns of one row; a row that conflicts with a stored one is skipped, so the
  // stored flags stay and the follow-up update changes only its own flag group.
  private final EntityInsertionAdapter __insertionAdapterOfItemErrorEntity;

  // Matches rows by ProductNo and Type only, so an entity whose flags differ from the stored row
  // still deletes it.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItemErrorEntity;

  // Pooled statement: acquire hands it out for one call and release returns it, so the same
  // compiled UPDATE is reused across calls; the pooled fields below work the same way.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStockFlags;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePriceFlag;

  private final SharedSQLiteStatement __preparedStmtOfSetAllOutOfStock;

  private final SharedSQLiteStatement __preparedStmtOfSetAllUpdatedPrice;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllErrors;

  // Only builds the adapters and pooled statements; no SQL runs until a DAO method is called.
  public ShoppingListErrorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemErrorEntity = new EntityInsertionAdapter<ItemErrorEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions below: 1 ProductNo, 2 Type, then the four flags
        // in this order.
        return "INSERT OR IGNORE INTO `ItemError`(`ProductNo`,`Type`,`IsOutOfStock`,`IsDiscontinued`,`IsUpdatedPrice`,`IsUnavailableOnline`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemErrorEntity value) {
        // A null key is bound with bindNull; bindString receives only non-null text.
        if (value.getProductNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        final int _tmp;
        // true is stored as 1 and false as 0, the same encoding the queries compare against and
        // the != 0 test reads back.
        _tmp = value.isOutOfStock() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDiscontinued() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isUpdatedPrice() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isUnavailableOnline() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
      }
    };
    this.__deletionAdapterOfItemErrorEntity = new EntityDeletionOrUpdateAdapter<ItemErrorEntity>(__db) {
      @Override
      public String createQuery() {
        // Both key columns must match; with a null key the = comparison is never true, so such an
        // entity deletes nothing.
        return "DELETE FROM `ItemError` WHERE `ProductNo` = ? AND `Type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemErrorEntity value) {
        if (value.getProductNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
      }
    };
    this.__preparedStmtOfUpdateStockFlags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the stock and online flags; when no row has this key, zero rows change and
        // no error is raised.
        final String _query = "UPDATE ItemError SET IsOutOfStock = ?, IsUnavailableOnline = ? WHERE ProductNo = ? AND Type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePriceFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ItemError SET IsUpdatedPrice = ? WHERE ProductNo = ? AND Type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllOutOfStock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every ItemError row changes, including rows whose item is not on the
        // shopping list.
        final String _query = "UPDATE ItemError SET IsOutOfStock = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAllUpdatedPrice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ItemError SET IsUpdatedPrice = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllErrors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ItemError";
        return _query;
      }
    };
  }

  // When called from setIsOutOfStock or setIsUpdatedPrice this transaction nests inside theirs; a
  // throw here skips setTransactionSuccessful and the outer transaction rolls back as well.
  @Override
  void insertError(final ItemErrorEntity itemError) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemErrorEntity.insert(itemError);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteErrors(final List<ItemErrorEntity> itemErrors) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfItemErrorEntity.handleMultiple(itemErrors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Example: with no stored row, the insert writes every flag from the entity and the update
  // writes the same two values again; with a stored row, the insert is skipped and only
  // IsOutOfStock and IsUnavailableOnline change.
  @Override
  public void setIsOutOfStock(final ItemErrorEntity itemError) {
    __db.beginTransaction();
    try {
      super.setIsOutOfStock(itemError);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // If the price update throws, endTransaction runs without success and a row inserted just before
  // is rolled back.
  @Override
  public void setIsUpdatedPrice(final ItemErrorEntity itemError) {
    __db.beginTransaction();
    try {
      super.setIsUpdatedPrice(itemError);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateStockFlags(final String productNo, final String type, final boolean isOutOfStock,
      final boolean isUnavailableOnline) {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to the pool even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStockFlags.acquire();
    __db.beginTransaction();
    try {
      // Bind positions follow the placeholders: the two SET values first, then ProductNo and Type
      // from the WHERE clause.
      int _argIndex = 1;
      final int _tmp;
      _tmp = isOutOfStock ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      final int _tmp_1;
      _tmp_1 = isUnavailableOnline ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      _argIndex = 3;
      if (productNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNo);
      }
      _argIndex = 4;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      // executeUpdateDelete returns the number of changed rows, which is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStockFlags.release(_stmt);
    }
  }

  @Override
  void updatePriceFlag(final String productNo, final String type, final boolean isUpdatedPrice) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePriceFlag.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isUpdatedPrice ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (productNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNo);
      }
      _argIndex = 3;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePriceFlag.release(_stmt);
    }
  }

  // Binding false clears IsOutOfStock on every row; the other flags stay as they are.
  @Override
  void setAllOutOfStock(final boolean isOutOfStock) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllOutOfStock.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isOutOfStock ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAllOutOfStock.release(_stmt);
    }
  }

  @Override
  void setAllUpdatedPrice(final boolean isUpdatedPrice) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllUpdatedPrice.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isUpdatedPrice ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetAllUpdatedPrice.release(_stmt);
    }
  }

  @Override
  public void deleteAllErrors() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllErrors.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllErrors.release(_stmt);
    }
  }

  // The one isSet value fills all three flag placeholders. With true, a row matches when any of
  // the three flags is 1; with false, when any is 0. Example: out of stock 1, discontinued 0,
  // updated price 0 matches both true and false. IsUnavailableOnline plays no part.
  @Override
  LiveData<List<ItemErrorEntity>> loadShoppingListErrors(final boolean isSet) {
    final String _sql = "SELECT * FROM ItemError WHERE (IsOutOfStock = ? OR IsDiscontinued = ? OR IsUpdatedPrice = ?) AND EXISTS (SELECT 1 FROM ShoppingListItem WHERE ShoppingListItem.ProductNo = ItemError.ProductNo AND ShoppingListItem.Type = ItemError.Type)";
    // Bound once here and reused for every compute; the query is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSet ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, _tmp);
    // compute runs on the query executor, not the caller's thread, and its result is posted to the
    // returned LiveData.
    return new ComputableLiveData<List<ItemErrorEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ItemErrorEntity> compute() {
        // Created on the first compute and kept in this field because the tracker holds it only
        // weakly; without the reference it could be collected and updates would stop. Both tables
        // are watched because the EXISTS clause reads ShoppingListItem, so adding or removing a
        // list item can change the result.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ItemError","ShoppingListItem") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the value stale so compute runs again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so their order in the table does not matter; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
          final int _cursorIndexOfIsOutOfStock = _cursor.getColumnIndexOrThrow("IsOutOfStock");
          final int _cursorIndexOfIsDiscontinued = _cursor.getColumnIndexOrThrow("IsDiscontinued");
          final int _cursorIndexOfIsUpdatedPrice = _cursor.getColumnIndexOrThrow("IsUpdatedPrice");
          final int _cursorIndexOfIsUnavailableOnline = _cursor.getColumnIndexOrThrow("IsUnavailableOnline");
          // Sized from getCount; no rows give an empty list, not null.
          final List<ItemErrorEntity> _result = new ArrayList<ItemErrorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemErrorEntity _item;
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // The keys go through the constructor and each flag through its setter.
            _item = new ItemErrorEntity(_tmpProductNo,_tmpType);
            final boolean _tmpIsOutOfStock;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOutOfStock);
            // Any nonzero stored value reads as true.
            _tmpIsOutOfStock = _tmp_1 != 0;
            _item.setIsOutOfStock(_tmpIsOutOfStock);
            final boolean _tmpIsDiscontinued;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDiscontinued);
            _tmpIsDiscontinued = _tmp_2 != 0;
            _item.setIsDiscontinued(_tmpIsDiscontinued);
            final boolean _tmpIsUpdatedPrice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdatedPrice);
            _tmpIsUpdatedPrice = _tmp_3 != 0;
            _item.setIsUpdatedPrice(_tmpIsUpdatedPrice);
            final boolean _tmpIsUnavailableOnline;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnavailableOnline);
            _tmpIsUnavailableOnline = _tmp_4 != 0;
            _item.setIsUnavailableOnline(_tmpIsUnavailableOnline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to its pool once this compute object is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Only IsUnavailableOnline is compared, so the other flags may hold any value; a row is still
  // returned only while an item with the same ProductNo and Type is on the shopping list.
  @Override
  LiveData<List<ItemErrorEntity>> getProductsByOnlineAvailability(final boolean isUnavailableOnline) {
    final String _sql = "SELECT * FROM ItemError WHERE IsUnavailableOnline = ? AND EXISTS (SELECT 1 FROM ShoppingListItem WHERE ShoppingListItem.ProductNo = ItemError.ProductNo AND ShoppingListItem.Type = ItemError.Type)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isUnavailableOnline ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new ComputableLiveData<List<ItemErrorEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ItemErrorEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ItemError","ShoppingListItem") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
          final int _cursorIndexOfIsOutOfStock = _cursor.getColumnIndexOrThrow("IsOutOfStock");
          final int _cursorIndexOfIsDiscontinued = _cursor.getColumnIndexOrThrow("IsDiscontinued");
          final int _cursorIndexOfIsUpdatedPrice = _cursor.getColumnIndexOrThrow("IsUpdatedPrice");
          final int _cursorIndexOfIsUnavailableOnline = _cursor.getColumnIndexOrThrow("IsUnavailableOnline");
          final List<ItemErrorEntity> _result = new ArrayList<ItemErrorEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemErrorEntity _item;
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new ItemErrorEntity(_tmpProductNo,_tmpType);
            final boolean _tmpIsOutOfStock;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsOutOfStock);
            _tmpIsOutOfStock = _tmp_1 != 0;
            _item.setIsOutOfStock(_tmpIsOutOfStock);
            final boolean _tmpIsDiscontinued;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDiscontinued);
            _tmpIsDiscontinued = _tmp_2 != 0;
            _item.setIsDiscontinued(_tmpIsDiscontinued);
            final boolean _tmpIsUpdatedPrice;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUpdatedPrice);
            _tmpIsUpdatedPrice = _tmp_3 != 0;
            _item.setIsUpdatedPrice(_tmpIsUpdatedPrice);
            final boolean _tmpIsUnavailableOnline;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnavailableOnline);
            _tmpIsUnavailableOnline = _tmp_4 != 0;
            _item.setIsUnavailableOnline(_tmpIsUnavailableOnline);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
