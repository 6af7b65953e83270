/*
 * Implements the subscription database for Room. createOpenHelper supplies schema version 1, which
 * is one InStockSubscription table keyed on product number, type and store, along with the steps
 * Room runs when the database is created, opened or checked after a migration. The invalidation
 * tracker watches that table so that observing queries run again after writes. clearAllTables
 * empties the table and compacts the file. The DAO is built once and shared by every caller.
 */
package com.selravik.kompis.instocksubscription.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.instocksubscription.repository.db.dao.InStockSubscriptionDao;
import com.selravik.kompis.instocksubscription.repository.db.dao.InStockSubscriptionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class InStockSubscriptionDatabase_Impl extends InStockSubscriptionDatabase {
  private volatile InStockSubscriptionDao _inStockSubscriptionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the two strings after the delegate with the identity hash stored in
    // room_master_table when the database opens. The 1 given to the delegate is the schema
    // version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Because of the composite key, subscribing to the same product at two stores makes two
        // rows. The three key columns and TimeAdded are NOT NULL, and every other column may be
        // null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InStockSubscription` (`ProductNumber` TEXT NOT NULL, `ProductType` TEXT NOT NULL, `StoreId` TEXT NOT NULL, `StoreName` TEXT, `ProductName` TEXT, `ProductDesc` TEXT, `ProductImageUri` TEXT, `TimeAdded` INTEGER NOT NULL, `RetailCode` TEXT, PRIMARY KEY(`ProductNumber`, `ProductType`, `StoreId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash that later opens compare against. INSERT OR REPLACE overwrites
        // the same row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ed4a19f860bea749abf1f03c1355ff3d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped here; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `InStockSubscription`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // This is set before the tracker setup and the callbacks run, so any code they reach
        // through this RoomDatabase already sees the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected table, with column names, types, not-null flags and primary-key
        // positions 1 to 3, and compares it with what TableInfo.read finds on disk. Any
        // difference, such as a missing column or a changed key order, throws.
        final HashMap<String, TableInfo.Column> _columnsInStockSubscription = new HashMap<String, TableInfo.Column>(9);
        _columnsInStockSubscription.put("ProductNumber", new TableInfo.Column("ProductNumber", "TEXT", true, 1));
        _columnsInStockSubscription.put("ProductType", new TableInfo.Column("ProductType", "TEXT", true, 2));
        _columnsInStockSubscription.put("StoreId", new TableInfo.Column("StoreId", "TEXT", true, 3));
        _columnsInStockSubscription.put("StoreName", new TableInfo.Column("StoreName", "TEXT", false, 0));
        _columnsInStockSubscription.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0));
        _columnsInStockSubscription.put("ProductDesc", new TableInfo.Column("ProductDesc", "TEXT", false, 0));
        _columnsInStockSubscription.put("ProductImageUri", new TableInfo.Column("ProductImageUri", "TEXT", false, 0));
        _columnsInStockSubscription.put("TimeAdded", new TableInfo.Column("TimeAdded", "INTEGER", true, 0));
        _columnsInStockSubscription.put("RetailCode", new TableInfo.Column("RetailCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInStockSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInStockSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInStockSubscription = new TableInfo("InStockSubscription", _columnsInStockSubscription, _foreignKeysInStockSubscription, _indicesInStockSubscription);
        final TableInfo _existingInStockSubscription = TableInfo.read(_db, "InStockSubscription");
        if (! _infoInStockSubscription.equals(_existingInStockSubscription)) {
          throw new IllegalStateException("Migration didn't properly handle InStockSubscription(com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity).\n"
                  + " Expected:\n" + _infoInStockSubscription + "\n"
                  + " Found:\n" + _existingInStockSubscription);
        }
      }
    }, "ed4a19f860bea749abf1f03c1355ff3d", "d81b7797f2921b75e44891ccb3df53ea");
    // The file name comes from the configuration that Room.databaseBuilder filled with
    // DATABASE_NAME. The factory set in that configuration builds the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only InStockSubscription is watched, so a write to it invalidates the LiveData returned by
    // getSubscription.
    return new InvalidationTracker(this, "InStockSubscription");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, the checkpoint and VACUUM all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InStockSubscription`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint moves the deletion into the main
      // file. VACUUM, which cannot run inside a transaction, then shrinks that file, and it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InStockSubscriptionDao getInStockSubscriptionDao() {
    // Double-checked locking. The volatile field lets the fast path skip the lock once the DAO
    // exists, and the second check under the lock stops two threads from each building one.
    if (_inStockSubscriptionDao != null) {
      return _inStockSubscriptionDao;
    } else {
      synchronized(this) {
        if(_inStockSubscriptionDao == null) {
          _inStockSubscriptionDao = new InStockSubscriptionDao_Impl(this);
        }
        return _inStockSubscriptionDao;
      }
    }
  }
}
