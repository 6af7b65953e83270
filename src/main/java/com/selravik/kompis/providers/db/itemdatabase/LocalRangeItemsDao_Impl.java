/*
 * Writes entities to the LocalRangeItems, RicItems and RicItemChildren tables and reads one
 * LocalRangeItems row back. The constructor builds three insertion adapters against the shared
 * RoomDatabase. Each adapter turns an entity into an INSERT OR REPLACE statement, with the two
 * retail item objects stored as Gson JSON text. Each insert method wraps its adapter call in its
 * own transaction. insertNewLocalRangeItem runs the inherited method inside one outer transaction,
 * so everything it writes through this database commits or rolls back together. getLocalRangeItem
 * looks a row up by its (scanTag, storeId) key and returns null when there is none.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalRangeItemsDao_Impl extends LocalRangeItemsDao {
  // The database shared by all three adapters and the lookup; every transaction in this class is
  // begun and ended on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLocalRangeItemEntity;

  private final EntityInsertionAdapter __insertionAdapterOfRicItemEntity;

  private final EntityInsertionAdapter __insertionAdapterOfRicItemChildEntity;

  public LocalRangeItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalRangeItemEntity = new EntityInsertionAdapter<LocalRangeItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row with the same (scanTag, storeId) primary key is overwritten
        // rather than causing a conflict error.
        return "INSERT OR REPLACE INTO `LocalRangeItems` (`scanTag`,`storeId`,`type`,`productName`,`productDescription`,`quantity`,`collected`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalRangeItemEntity value) {
        // The scanTag column is declared NOT NULL with no default, so a null scan tag bound here
        // is rejected by the constraint when the statement runs.
        if (value.getScanTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getScanTag());
        }
        stmt.bindLong(2, value.getStoreId());
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductName());
        }
        if (value.getProductDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductDescription());
        }
        stmt.bindLong(6, value.getQuantity());
        final int _tmp;
        // Booleans are stored as INTEGER 1 or 0; getLocalRangeItem reads any non-zero value back
        // as true.
        _tmp = value.isCollected() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__insertionAdapterOfRicItemEntity = new EntityInsertionAdapter<RicItemEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RicItems` (`parentScanCode`,`productId`,`quantity`,`retailItem`,`collected`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RicItemEntity value) {
        if (value.getParentScanCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getParentScanCode());
        }
        // The entity's defined product id goes into the productId column, which together with
        // parentScanCode forms the primary key.
        if (value.getDefinedProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDefinedProductId());
        }
        stmt.bindLong(3, value.getQuantity());
        final String _tmp;
        // The retail item is stored as JSON text; a null object gives null and is bound as SQL
        // NULL.
        _tmp = ScannedItemConverter.fromRetailItemCom(value.getRetailItemCommunication());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isCollected() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfRicItemChildEntity = new EntityInsertionAdapter<RicItemChildEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RicItemChildren` (`grandParentScanCode`,`parentProductId`,`productId`,`collected`,`retailItemChild`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RicItemChildEntity value) {
        if (value.getGrandParentScanCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGrandParentScanCode());
        }
        if (value.getParentProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentProductId());
        }
        // getProductId() itself must be non-null here; only the id string inside it is checked for
        // null.
        if (value.getProductId().getDefinedProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId().getDefinedProductId());
        }
        final int _tmp;
        _tmp = value.isCollected() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final String _tmp_1;
        // RicItemChildConverter turns the child object into JSON, or null when the object is null.
        _tmp_1 = RicItemChildConverter.fromRetailItemCommChild(value.getRetailItemCommChild());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
      }
    };
  }

  @Override
  void insertLocalRangeItem(final LocalRangeItemEntity localRangeItem) {
    // Room's guard against running this blocking call inside a coroutine-based transaction on the
    // wrong thread.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached;
    // any exception from the insert rolls the row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalRangeItemEntity.insert(localRangeItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertRicItems(final List<RicItemEntity> ricItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every row is stored or none is; an
      // empty list commits nothing.
      __insertionAdapterOfRicItemEntity.insert(ricItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertRicItemChildren(final List<RicItemChildEntity> ricItemChildren) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRicItemChildEntity.insert(ricItemChildren);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewLocalRangeItem(final LocalRangeItemsHolder holder, final String storeId) {
    // Opening the transaction here makes the inherited method's writes nest inside it, so they
    // commit as one unit.
    __db.beginTransaction();
    try {
      super.insertNewLocalRangeItem(holder, storeId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  LocalRangeItemEntity getLocalRangeItem(final String scanTag, final int storeId) {
    final String _sql = "SELECT * FROM LocalRangeItems WHERE scanTag = ? AND storeId = ?";
    // The statement comes from Room's pool sized for two arguments and must be released after use,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (scanTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scanTag);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, storeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are located by name, so the SELECT * column order does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfScanTag = _cursor.getColumnIndexOrThrow("scanTag");
      final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("storeId");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
      final int _cursorIndexOfProductDescription = _cursor.getColumnIndexOrThrow("productDescription");
      final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
      final int _cursorIndexOfCollected = _cursor.getColumnIndexOrThrow("collected");
      final LocalRangeItemEntity _result;
      // At most one row can match because scanTag and storeId together are the primary key; an
      // empty cursor yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpProductDescription;
        _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
        final String _tmpScanTag;
        _tmpScanTag = _cursor.getString(_cursorIndexOfScanTag);
        final int _tmpQuantity;
        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final boolean _tmpCollected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCollected);
        _tmpCollected = _tmp != 0;
        // The constructor takes its arguments in a different order from the table columns: type,
        // productName, productDescription, scanTag, quantity, storeId, collected.
        _result = new LocalRangeItemEntity(_tmpType,_tmpProductName,_tmpProductDescription,_tmpScanTag,_tmpQuantity,_tmpStoreId,_tmpCollected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on both the found and the
      // not-found path.
      _cursor.close();
      _statement.release();
    }
  }
}
