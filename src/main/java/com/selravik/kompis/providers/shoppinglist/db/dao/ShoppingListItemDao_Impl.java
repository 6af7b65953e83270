/*
 * Carries out the queries of ShoppingListItemDao on a Room database. Single writes each run in
 * their own transaction through an insertion or deletion adapter or a pooled UPDATE or DELETE
 * statement. insertProduct, insertMultipleProducts and updateShoppingBagFromServer open an outer
 * transaction around the abstract class's logic, so their nested writes commit or roll back as
 * one. LiveData reads bind their arguments once and compute again on the query executor when a
 * table they watch changes; the two plain list reads run on the caller's thread and release their
 * statement at once.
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

import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListItemDao_Impl extends ShoppingListItemDao {
  // Database that runs every statement and transaction and provides the query executor and
  // invalidation tracker.
  private final RoomDatabase __db;

  // INSERT OR IGNORE for item rows, used through insertAndReturnId so insertProduct can tell a
  // skipped insert (-1) from a new row.
  private final EntityInsertionAdapter __insertionAdapterOfShoppingListItemEntity;

  // INSERT OR IGNORE for child rows; a conflicting child is skipped and keeps its stored
  // IsCollected flag.
  private final EntityInsertionAdapter __insertionAdapterOfShoppingListChildEntity;

  // Deletes an item row by ProductNo and Type; the entity's other fields are not compared.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfShoppingListItemEntity;

  // Pooled statement acquired per call and released in finally; the pooled fields below work the
  // same way.
  private final SharedSQLiteStatement __preparedStmtOfUpdateQuantity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCollectedStates;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChildCollectedStates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItemsByCollectedState;

  // Only builds the adapters and statements; no SQL runs here.
  public ShoppingListItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShoppingListItemEntity = new EntityInsertionAdapter<ShoppingListItemEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind positions below: 1 ProductNo, 2 Type, 3 QuantityType, 4
        // Quantity, 5 IsCollected.
        return "INSERT OR IGNORE INTO `ShoppingListItem`(`ProductNo`,`Type`,`QuantityType`,`Quantity`,`IsCollected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListItemEntity value) {
        // Nullable text is bound with bindNull; bindString receives only non-null values.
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
        if (value.getQuantityType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuantityType());
        }
        // The int quantity is widened to long for binding.
        stmt.bindLong(4, value.getQuantity());
        final int _tmp;
        // true is stored as 1 and false as 0, the same encoding the IsCollected queries bind.
        _tmp = value.isCollected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfShoppingListChildEntity = new EntityInsertionAdapter<ShoppingListChildEntity>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 and 2 hold the parent's key, 3 and 4 the child's own key, and 5 the
        // collected flag.
        return "INSERT OR IGNORE INTO `ShoppingListChild`(`ParentProductNo`,`ParentProductType`,`ProductNo`,`Type`,`IsCollected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListChildEntity value) {
        if (value.getParentProductNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentProductNo());
        }
        if (value.getParentProductType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentProductType());
        }
        if (value.getProductNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductNo());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        final int _tmp;
        _tmp = value.isCollected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__deletionAdapterOfShoppingListItemEntity = new EntityDeletionOrUpdateAdapter<ShoppingListItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Both key columns must equal the entity's values; a null key never matches with =, so
        // such an entity deletes nothing.
        return "DELETE FROM `ShoppingListItem` WHERE `ProductNo` = ? AND `Type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListItemEntity value) {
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
    this.__preparedStmtOfUpdateQuantity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is QuantityType, Quantity, ProductNo, Type, and updateQuantity binds
        // in that order.
        final String _query = "UPDATE ShoppingListItem SET QuantityType = ?, Quantity = ? WHERE ProductNo = ? AND Type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCollectedStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the collected flag of the matching item; quantity stays.
        final String _query = "UPDATE ShoppingListItem SET IsCollected = ? WHERE ProductNo = ? AND Type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChildCollectedStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The flag comes first, then the parent number, parent type, product number and type.
        final String _query = "UPDATE ShoppingListChild SET IsCollected = ? WHERE ParentProductNo = ? AND ParentProductType = ? AND ProductNo = ? AND Type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: all item rows are removed in one statement.
        final String _query = "DELETE FROM ShoppingListItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItemsByCollectedState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bound with 1 or 0 by deleteItemsByCollectedState; removeCollectedItems passes true.
        final String _query = "DELETE FROM ShoppingListItem WHERE IsCollected = ?";
        return _query;
      }
    };
  }

  // insertAndReturnId gives the new row id, or -1 when OR IGNORE skipped the row because of a
  // conflict; the value is returned after the success mark, and the finally block then ends the
  // transaction.
  @Override
  long insertItem(final ShoppingListItemEntity item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfShoppingListItemEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every child in the list under one transaction and skips each one that conflicts; an
  // empty list writes nothing.
  @Override
  void insertChildItems(final List<ShoppingListChildEntity> childItems) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShoppingListChildEntity.insert(childItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Called from updateShoppingBagFromServer, this transaction nests inside the sync transaction
  // and commits only with it.
  @Override
  public void delete(final ShoppingListItemEntity item) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfShoppingListItemEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Outer transaction for insertItem, updateQuantity and insertChildItems; if any of them throws,
  // setTransactionSuccessful is skipped and the item and its children roll back together.
  @Override
  public void insertProduct(final ShoppingListItemEntity item, final List<ShoppingListChildEntity> childItems) {
    __db.beginTransaction();
    try {
      super.insertProduct(item, childItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One transaction for the whole batch, so a failure on any item leaves none of the batch
  // written.
  @Override
  public void insertMultipleProducts(final List<ShoppingListItemEntity> items, final List<ShoppingListChildEntity> childItems) {
    __db.beginTransaction();
    try {
      super.insertMultipleProducts(items, childItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The deletes and every insertProduct call share this transaction; a throw anywhere rolls the
  // list back to its state before the sync.
  @Override
  public void updateShoppingBagFromServer(final List<ShoppingListItemHolder> itemHolders) {
    __db.beginTransaction();
    try {
      super.updateShoppingBagFromServer(itemHolders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateQuantity(final String productNo, final String type, final String quantityType, final int quantity) {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to the pool even when a bind or execute throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateQuantity.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (quantityType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, quantityType);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, quantity);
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
      // Changes zero rows when no item has this key; the count from executeUpdateDelete is
      // dropped.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateQuantity.release(_stmt);
    }
  }

  // Sets IsCollected only on the item row; child rows change through updateChildCollectedStates.
  @Override
  public void updateCollectedStates(final String productNo, final String type, final boolean isCollected) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCollectedStates.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isCollected ? 1 : 0;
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
      __preparedStmtOfUpdateCollectedStates.release(_stmt);
    }
  }

  @Override
  public void updateChildCollectedStates(final String parentProductNo, final String parentProductType,
      final String productNo, final String type, final boolean isCollected) {
    // Same acquire, bind, execute, release pattern with five bindings: the flag, then the four key
    // columns.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChildCollectedStates.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isCollected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (parentProductNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, parentProductNo);
      }
      _argIndex = 3;
      if (parentProductType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, parentProductType);
      }
      _argIndex = 4;
      if (productNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNo);
      }
      _argIndex = 5;
      if (type == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, type);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChildCollectedStates.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Takes no arguments, so the pooled statement runs as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  void deleteItemsByCollectedState(final boolean isCollected) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemsByCollectedState.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      _tmp = isCollected ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItemsByCollectedState.release(_stmt);
    }
  }

  // Watches ShoppingListItem only, so a change to ShoppingListChild does not trigger a new compute
  // of this list.
  @Override
  public LiveData<List<ShoppingListItemEntity>> getShoppingListItemsLiveData() {
    final String _sql = "SELECT * FROM ShoppingListItem";
    // No placeholders, so zero arguments; the query is released in finalize, not after each
    // compute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ShoppingListItemEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ShoppingListItemEntity> compute() {
        // Created on the first compute and kept in this field because the tracker holds it weakly;
        // losing the reference would stop later updates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ShoppingListItem") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the value stale so ComputableLiveData runs compute again on the query
              // executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name; a missing one throws IllegalArgumentException.
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
          final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("QuantityType");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Quantity");
          final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
          // Sized from getCount; no rows give an empty list rather than null.
          final List<ShoppingListItemEntity> _result = new ArrayList<ShoppingListItemEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShoppingListItemEntity _item;
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpQuantityType;
            _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final boolean _tmpIsCollected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
            // Any nonzero stored value reads as collected.
            _tmpIsCollected = _tmp != 0;
            // All five columns go through the constructor; no setters are called.
            _item = new ShoppingListItemEntity(_tmpProductNo,_tmpType,_tmpQuantityType,_tmpQuantity,_tmpIsCollected);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path; the statement stays bound for the next compute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to its pool once this compute object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  // Runs on the calling thread and builds a new list on each call; cursor and statement are both
  // released in finally because nothing uses them after the read.
  @Override
  public List<ShoppingListItemEntity> getShoppingListItems() {
    final String _sql = "SELECT * FROM ShoppingListItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("QuantityType");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Quantity");
      final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
      final List<ShoppingListItemEntity> _result = new ArrayList<ShoppingListItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingListItemEntity _item;
        final String _tmpProductNo;
        _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpQuantityType;
        _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmpIsCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp != 0;
        _item = new ShoppingListItemEntity(_tmpProductNo,_tmpType,_tmpQuantityType,_tmpQuantity,_tmpIsCollected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works like getShoppingListItems with IsCollected bound to 1 or 0; getCollectedItems passes
  // true.
  @Override
  List<ShoppingListItemEntity> getItemsByCollectedState(final boolean isCollected) {
    final String _sql = "SELECT * FROM ShoppingListItem WHERE IsCollected = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCollected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
      final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("QuantityType");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Quantity");
      final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
      final List<ShoppingListItemEntity> _result = new ArrayList<ShoppingListItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShoppingListItemEntity _item;
        final String _tmpProductNo;
        _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpQuantityType;
        _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final boolean _tmpIsCollected;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCollected);
        _tmpIsCollected = _tmp_1 != 0;
        _item = new ShoppingListItemEntity(_tmpProductNo,_tmpType,_tmpQuantityType,_tmpQuantity,_tmpIsCollected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the matching item, or null when no item has this key.
  @Override
  public LiveData<ShoppingListItemEntity> getShoppingListItem(final String productNo, final String type) {
    final String _sql = "SELECT * FROM ShoppingListItem WHERE ProductNo = ? AND Type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productNo);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new ComputableLiveData<ShoppingListItemEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ShoppingListItemEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ShoppingListItem") {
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
          final int _cursorIndexOfQuantityType = _cursor.getColumnIndexOrThrow("QuantityType");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("Quantity");
          final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
          final ShoppingListItemEntity _result;
          // Only the first row is read; with no matching row the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpQuantityType;
            _tmpQuantityType = _cursor.getString(_cursorIndexOfQuantityType);
            final int _tmpQuantity;
            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final boolean _tmpIsCollected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp != 0;
            _result = new ShoppingListItemEntity(_tmpProductNo,_tmpType,_tmpQuantityType,_tmpQuantity,_tmpIsCollected);
          } else {
            _result = null;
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

  // Watches ShoppingListChild only; a change to the item table does not trigger a new compute.
  @Override
  public LiveData<ShoppingListChildEntity> getShoppingListChildItem(final String parentProductNo,
      final String parentProductType, final String productNo, final String type) {
    final String _sql = "SELECT * FROM ShoppingListChild WHERE ParentProductNo = ? AND ParentProductType = ? AND ProductNo = ? AND Type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (parentProductNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentProductNo);
    }
    _argIndex = 2;
    if (parentProductType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentProductType);
    }
    _argIndex = 3;
    if (productNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productNo);
    }
    _argIndex = 4;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return new ComputableLiveData<ShoppingListChildEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ShoppingListChildEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ShoppingListChild") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfParentProductNo = _cursor.getColumnIndexOrThrow("ParentProductNo");
          final int _cursorIndexOfParentProductType = _cursor.getColumnIndexOrThrow("ParentProductType");
          final int _cursorIndexOfProductNo = _cursor.getColumnIndexOrThrow("ProductNo");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("Type");
          final int _cursorIndexOfIsCollected = _cursor.getColumnIndexOrThrow("IsCollected");
          final ShoppingListChildEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpParentProductNo;
            _tmpParentProductNo = _cursor.getString(_cursorIndexOfParentProductNo);
            final String _tmpParentProductType;
            _tmpParentProductType = _cursor.getString(_cursorIndexOfParentProductType);
            final String _tmpProductNo;
            _tmpProductNo = _cursor.getString(_cursorIndexOfProductNo);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpIsCollected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCollected);
            _tmpIsCollected = _tmp != 0;
            // Parent key, own key and flag go through the constructor in column order.
            _result = new ShoppingListChildEntity(_tmpParentProductNo,_tmpParentProductType,_tmpProductNo,_tmpType,_tmpIsCollected);
          } else {
            _result = null;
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

  // COUNT(*) returns one row even for an empty table, so the emitted value is 0 when no item
  // matches.
  @Override
  LiveData<Integer> getNumberOfItemsByCollectedState(final boolean isCollected) {
    final String _sql = "SELECT COUNT(*) FROM ShoppingListItem WHERE IsCollected = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCollected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          // Only ShoppingListItem is watched, the single table the count reads.
          _observer = new InvalidationTracker.Observer("ShoppingListItem") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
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

  // countOnceUnitCode is bound once; if it is null it is bound as NULL, QuantityType = NULL is
  // never true, and every row adds its Quantity.
  @Override
  LiveData<Integer> getTotalNumberOfItems(final String countOnceUnitCode) {
    // On an empty table SUM yields NULL and IFNULL turns it into 0, so the isNull branch below is
    // not reached for this query.
    final String _sql = "SELECT IFNULL(SUM(CASE WHEN QuantityType = ? THEN 1 ELSE Quantity END), 0) FROM ShoppingListItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countOnceUnitCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countOnceUnitCode);
    }
    return new ComputableLiveData<Integer>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Integer compute() {
        if (_observer == null) {
          // Only ShoppingListItem is watched because the sum reads that table alone.
          _observer = new InvalidationTracker.Observer("ShoppingListItem") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
