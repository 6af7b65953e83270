/*
 * Builds the SQLite open helper for LocalRangeItemsDatabase at schema version 1 and hands out its
 * two DAOs. When the file is first created, the four entity tables are made along with
 * room_master_table. Room's open helper later compares that table's identity hash with the one
 * passed in here. On each open the delegate stores the database, starts the invalidation tracker
 * and then runs the registered callbacks. validateMigration checks every table on disk against the
 * expected columns and keys, and throws on any mismatch. Each DAO is created lazily, once per
 * database object, using double-checked locking.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class LocalRangeItemsDatabase_Impl extends LocalRangeItemsDatabase {
  /**
   * Volatile so that a DAO assigned inside the synchronized block is seen fully constructed by
   * threads taking the unlocked fast path.
   */
  private volatile LocalRangeItemsDao _localRangeItemsDao;

  private volatile ScannedItemDao _scannedItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version this code expects for the database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannedItems` (`scanTag` TEXT NOT NULL, `productKey` TEXT, `retailItem` TEXT, `localRangeItems` TEXT, PRIMARY KEY(`scanTag`))");
        // The two-column key lets the same scan tag have one row per store.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalRangeItems` (`scanTag` TEXT NOT NULL, `storeId` INTEGER NOT NULL, `type` TEXT, `productName` TEXT, `productDescription` TEXT, `quantity` INTEGER NOT NULL, `collected` INTEGER NOT NULL, PRIMARY KEY(`scanTag`, `storeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RicItems` (`parentScanCode` TEXT NOT NULL, `productId` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `retailItem` TEXT, `collected` INTEGER NOT NULL, PRIMARY KEY(`parentScanCode`, `productId`))");
        // A child row is unique per grandparent scan code, parent product id and its own product
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RicItemChildren` (`grandParentScanCode` TEXT NOT NULL, `parentProductId` TEXT NOT NULL, `productId` TEXT NOT NULL, `collected` INTEGER NOT NULL, `retailItemChild` TEXT, PRIMARY KEY(`grandParentScanCode`, `parentProductId`, `productId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that is checked against the hash given to RoomOpenHelper
        // below whenever the database is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3f880461d2843fc3080941af40fa3d50\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `ScannedItems`");
        _db.execSQL("DROP TABLE IF EXISTS `LocalRangeItems`");
        _db.execSQL("DROP TABLE IF EXISTS `RicItems`");
        _db.execSQL("DROP TABLE IF EXISTS `RicItemChildren`");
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
        // The database is stored and the tracker started before the user callbacks run, so
        // callbacks can already work with the open database.
        mDatabase = _db;
        // Sets up Room's change tracking for the tables named in createInvalidationTracker, so
        // observers learn of writes to them.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsScannedItems = new HashMap<String, TableInfo.Column>(4);
        // The last argument is the column's position in the primary key: 1 for scanTag here, 0 for
        // columns outside the key; storeId in LocalRangeItems is position 2.
        _columnsScannedItems.put("scanTag", new TableInfo.Column("scanTag", "TEXT", true, 1));
        _columnsScannedItems.put("productKey", new TableInfo.Column("productKey", "TEXT", false, 0));
        _columnsScannedItems.put("retailItem", new TableInfo.Column("retailItem", "TEXT", false, 0));
        _columnsScannedItems.put("localRangeItems", new TableInfo.Column("localRangeItems", "TEXT", false, 0));
        validateTable(_db, "ScannedItems", "ScannedItemEntity", _columnsScannedItems);
        final HashMap<String, TableInfo.Column> _columnsLocalRangeItems = new HashMap<String, TableInfo.Column>(7);
        _columnsLocalRangeItems.put("scanTag", new TableInfo.Column("scanTag", "TEXT", true, 1));
        _columnsLocalRangeItems.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 2));
        _columnsLocalRangeItems.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsLocalRangeItems.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsLocalRangeItems.put("productDescription", new TableInfo.Column("productDescription", "TEXT", false, 0));
        _columnsLocalRangeItems.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsLocalRangeItems.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0));
        validateTable(_db, "LocalRangeItems", "LocalRangeItemEntity", _columnsLocalRangeItems);
        final HashMap<String, TableInfo.Column> _columnsRicItems = new HashMap<String, TableInfo.Column>(5);
        _columnsRicItems.put("parentScanCode", new TableInfo.Column("parentScanCode", "TEXT", true, 1));
        _columnsRicItems.put("productId", new TableInfo.Column("productId", "TEXT", true, 2));
        _columnsRicItems.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0));
        _columnsRicItems.put("retailItem", new TableInfo.Column("retailItem", "TEXT", false, 0));
        _columnsRicItems.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0));
        validateTable(_db, "RicItems", "RicItemEntity", _columnsRicItems);
        final HashMap<String, TableInfo.Column> _columnsRicItemChildren = new HashMap<String, TableInfo.Column>(5);
        _columnsRicItemChildren.put("grandParentScanCode", new TableInfo.Column("grandParentScanCode", "TEXT", true, 1));
        _columnsRicItemChildren.put("parentProductId", new TableInfo.Column("parentProductId", "TEXT", true, 2));
        _columnsRicItemChildren.put("productId", new TableInfo.Column("productId", "TEXT", true, 3));
        _columnsRicItemChildren.put("collected", new TableInfo.Column("collected", "INTEGER", true, 0));
        _columnsRicItemChildren.put("retailItemChild", new TableInfo.Column("retailItemChild", "TEXT", false, 0));
        validateTable(_db, "RicItemChildren", "RicItemChildEntity", _columnsRicItemChildren);
      }

      /**
       * An on-disk table that differs in any column, type, nullability or key throws, rather than
       * opening with a mismatched schema.
       */
      private void validateTable(SupportSQLiteDatabase _db, String _tableName, String _entityName,
          HashMap<String, TableInfo.Column> _columns) {
        // The expected table has no foreign keys and no indices, so an extra index on disk also
        // makes the comparison fail.
        final TableInfo _info = new TableInfo(_tableName, _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, _tableName);
        if (! _info.equals(_existing)) {
          throw new IllegalStateException("Migration didn't properly handle " + _tableName
                  + "(com.selravik.kompis.providers.db.itemdatabase." + _entityName + ").\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
      }
    }, "3f880461d2843fc3080941af40fa3d50", "c97633fd8eac1f7d7491649da3feb447");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from whatever factory the configuration carries, wired to the callback
    // built above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ScannedItems", "LocalRangeItems", "RicItems", "RicItemChildren");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so a failure leaves every table as it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ScannedItems`");
      _db.execSQL("DELETE FROM `LocalRangeItems`");
      _db.execSQL("DELETE FROM `RicItems`");
      _db.execSQL("DELETE FROM `RicItemChildren`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full write-ahead-log checkpoint runs even after a failed delete, moving logged pages
      // back into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LocalRangeItemsDao getLocalRangeItemsDao() {
    // Fast path without the lock once the DAO exists; the check is repeated inside the lock so two
    // racing threads still create only one.
    if (_localRangeItemsDao != null) {
      return _localRangeItemsDao;
    } else {
      synchronized(this) {
        if(_localRangeItemsDao == null) {
          _localRangeItemsDao = new LocalRangeItemsDao_Impl(this);
        }
        return _localRangeItemsDao;
      }
    }
  }

  @Override
  public ScannedItemDao getScannedItemDao() {
    if (_scannedItemDao != null) {
      return _scannedItemDao;
    } else {
      synchronized(this) {
        if(_scannedItemDao == null) {
          _scannedItemDao = new ScannedItemDao_Impl(this);
        }
        return _scannedItemDao;
      }
    }
  }
}
