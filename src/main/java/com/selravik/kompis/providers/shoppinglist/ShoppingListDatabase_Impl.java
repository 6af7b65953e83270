package com.selravik.kompis.providers.shoppinglist;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.providers.db.itemdatabase.ScannedItemDao;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemDao_Impl;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListErrorsDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListErrorsDao_Impl;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao_Impl;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListSyncDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListSyncDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class ShoppingListDatabase_Impl extends ShoppingListDatabase {
  private volatile ShoppingListItemDao _shoppingListItemDao;

  private volatile ShoppingListErrorsDao _shoppingListErrorsDao;

  private volatile ShoppingListSyncDao _shoppingListSyncDao;

  private volatile ScannedItemDao _scannedItemDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingListItem` (`ProductNo` TEXT NOT NULL, `Type` TEXT NOT NULL, `QuantityType` TEXT, `Quantity` INTEGER NOT NULL, `IsCollected` INTEGER NOT NULL, PRIMARY KEY(`ProductNo`, `Type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingListChild` (`ParentProductNo` TEXT NOT NULL, `ParentProductType` TEXT NOT NULL, `ProductNo` TEXT NOT NULL, `Type` TEXT NOT NULL, `IsCollected` INTEGER NOT NULL, PRIMARY KEY(`ParentProductNo`, `ParentProductType`, `ProductNo`, `Type`), FOREIGN KEY(`ParentProductNo`, `ParentProductType`) REFERENCES `ShoppingListItem`(`ProductNo`, `Type`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ItemError` (`ProductNo` TEXT NOT NULL, `Type` TEXT NOT NULL, `IsOutOfStock` INTEGER NOT NULL, `IsDiscontinued` INTEGER NOT NULL, `IsUpdatedPrice` INTEGER NOT NULL, `IsUnavailableOnline` INTEGER NOT NULL, PRIMARY KEY(`ProductNo`, `Type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShoppingListEvent` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SyncEventModel` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannedItems` (`scanTag` TEXT NOT NULL, `productKey` TEXT, `retailItem` TEXT, `localRangeItems` TEXT, PRIMARY KEY(`scanTag`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a4776a5a060554a9c5af465113188ebe\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ShoppingListItem`");
        _db.execSQL("DROP TABLE IF EXISTS `ShoppingListChild`");
        _db.execSQL("DROP TABLE IF EXISTS `ItemError`");
        _db.execSQL("DROP TABLE IF EXISTS `ShoppingListEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `ScannedItems`");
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
        mDatabase = _db;
        // Needed for the child rows to be deleted with their item.
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsShoppingListItem = new HashMap<String, TableInfo.Column>(5);
        _columnsShoppingListItem.put("ProductNo", new TableInfo.Column("ProductNo", "TEXT", true, 1));
        _columnsShoppingListItem.put("Type", new TableInfo.Column("Type", "TEXT", true, 2));
        _columnsShoppingListItem.put("QuantityType", new TableInfo.Column("QuantityType", "TEXT", false, 0));
        _columnsShoppingListItem.put("Quantity", new TableInfo.Column("Quantity", "INTEGER", true, 0));
        _columnsShoppingListItem.put("IsCollected", new TableInfo.Column("IsCollected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingListItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListItem = new TableInfo("ShoppingListItem", _columnsShoppingListItem, _foreignKeysShoppingListItem, _indicesShoppingListItem);
        final TableInfo _existingShoppingListItem = TableInfo.read(_db, "ShoppingListItem");
        if (! _infoShoppingListItem.equals(_existingShoppingListItem)) {
          throw new IllegalStateException("Migration didn't properly handle ShoppingListItem(com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity).\n"
                  + " Expected:\n" + _infoShoppingListItem + "\n"
                  + " Found:\n" + _existingShoppingListItem);
        }
        final HashMap<String, TableInfo.Column> _columnsShoppingListChild = new HashMap<String, TableInfo.Column>(5);
        _columnsShoppingListChild.put("ParentProductNo", new TableInfo.Column("ParentProductNo", "TEXT", true, 1));
        _columnsShoppingListChild.put("ParentProductType", new TableInfo.Column("ParentProductType", "TEXT", true, 2));
        _columnsShoppingListChild.put("ProductNo", new TableInfo.Column("ProductNo", "TEXT", true, 3));
        _columnsShoppingListChild.put("Type", new TableInfo.Column("Type", "TEXT", true, 4));
        _columnsShoppingListChild.put("IsCollected", new TableInfo.Column("IsCollected", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListChild = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysShoppingListChild.add(new TableInfo.ForeignKey("ShoppingListItem", "CASCADE", "NO ACTION",Arrays.asList("ParentProductNo","ParentProductType"), Arrays.asList("ProductNo","Type")));
        final HashSet<TableInfo.Index> _indicesShoppingListChild = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListChild = new TableInfo("ShoppingListChild", _columnsShoppingListChild, _foreignKeysShoppingListChild, _indicesShoppingListChild);
        final TableInfo _existingShoppingListChild = TableInfo.read(_db, "ShoppingListChild");
        if (! _infoShoppingListChild.equals(_existingShoppingListChild)) {
          throw new IllegalStateException("Migration didn't properly handle ShoppingListChild(com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity).\n"
                  + " Expected:\n" + _infoShoppingListChild + "\n"
                  + " Found:\n" + _existingShoppingListChild);
        }
        final HashMap<String, TableInfo.Column> _columnsItemError = new HashMap<String, TableInfo.Column>(6);
        _columnsItemError.put("ProductNo", new TableInfo.Column("ProductNo", "TEXT", true, 1));
        _columnsItemError.put("Type", new TableInfo.Column("Type", "TEXT", true, 2));
        _columnsItemError.put("IsOutOfStock", new TableInfo.Column("IsOutOfStock", "INTEGER", true, 0));
        _columnsItemError.put("IsDiscontinued", new TableInfo.Column("IsDiscontinued", "INTEGER", true, 0));
        _columnsItemError.put("IsUpdatedPrice", new TableInfo.Column("IsUpdatedPrice", "INTEGER", true, 0));
        _columnsItemError.put("IsUnavailableOnline", new TableInfo.Column("IsUnavailableOnline", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemError = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemError = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemError = new TableInfo("ItemError", _columnsItemError, _foreignKeysItemError, _indicesItemError);
        final TableInfo _existingItemError = TableInfo.read(_db, "ItemError");
        if (! _infoItemError.equals(_existingItemError)) {
          throw new IllegalStateException("Migration didn't properly handle ItemError(com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity).\n"
                  + " Expected:\n" + _infoItemError + "\n"
                  + " Found:\n" + _existingItemError);
        }
        final HashMap<String, TableInfo.Column> _columnsShoppingListEvent = new HashMap<String, TableInfo.Column>(2);
        _columnsShoppingListEvent.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1));
        _columnsShoppingListEvent.put("SyncEventModel", new TableInfo.Column("SyncEventModel", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingListEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingListEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingListEvent = new TableInfo("ShoppingListEvent", _columnsShoppingListEvent, _foreignKeysShoppingListEvent, _indicesShoppingListEvent);
        final TableInfo _existingShoppingListEvent = TableInfo.read(_db, "ShoppingListEvent");
        if (! _infoShoppingListEvent.equals(_existingShoppingListEvent)) {
          throw new IllegalStateException("Migration didn't properly handle ShoppingListEvent(com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity).\n"
                  + " Expected:\n" + _infoShoppingListEvent + "\n"
                  + " Found:\n" + _existingShoppingListEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsScannedItems = new HashMap<String, TableInfo.Column>(4);
        _columnsScannedItems.put("scanTag", new TableInfo.Column("scanTag", "TEXT", true, 1));
        _columnsScannedItems.put("productKey", new TableInfo.Column("productKey", "TEXT", false, 0));
        _columnsScannedItems.put("retailItem", new TableInfo.Column("retailItem", "TEXT", false, 0));
        _columnsScannedItems.put("localRangeItems", new TableInfo.Column("localRangeItems", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScannedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScannedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScannedItems = new TableInfo("ScannedItems", _columnsScannedItems, _foreignKeysScannedItems, _indicesScannedItems);
        final TableInfo _existingScannedItems = TableInfo.read(_db, "ScannedItems");
        if (! _infoScannedItems.equals(_existingScannedItems)) {
          throw new IllegalStateException("Migration didn't properly handle ScannedItems(com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity).\n"
                  + " Expected:\n" + _infoScannedItems + "\n"
                  + " Found:\n" + _existingScannedItems);
        }
      }
    }, "a4776a5a060554a9c5af465113188ebe", "a4f2ab7d4dca398a5f6f0e4a477e7111");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "ShoppingListItem", "ShoppingListChild", "ItemError", "ShoppingListEvent", "ScannedItems");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `ShoppingListChild`");
      _db.execSQL("DELETE FROM `ShoppingListItem`");
      _db.execSQL("DELETE FROM `ItemError`");
      _db.execSQL("DELETE FROM `ShoppingListEvent`");
      _db.execSQL("DELETE FROM `ScannedItems`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShoppingListItemDao getShoppingListItemDao() {
    if (_shoppingListItemDao != null) {
      return _shoppingListItemDao;
    } else {
      synchronized(this) {
        if(_shoppingListItemDao == null) {
          _shoppingListItemDao = new ShoppingListItemDao_Impl(this);
        }
        return _shoppingListItemDao;
      }
    }
  }

  @Override
  public ShoppingListErrorsDao getShoppingListErrorsDao() {
    if (_shoppingListErrorsDao != null) {
      return _shoppingListErrorsDao;
    } else {
      synchronized(this) {
        if(_shoppingListErrorsDao == null) {
          _shoppingListErrorsDao = new ShoppingListErrorsDao_Impl(this);
        }
        return _shoppingListErrorsDao;
      }
    }
  }

  @Override
  public ShoppingListSyncDao getShoppingListSyncDao() {
    if (_shoppingListSyncDao != null) {
      return _shoppingListSyncDao;
    } else {
      synchronized(this) {
        if(_shoppingListSyncDao == null) {
          _shoppingListSyncDao = new ShoppingListSyncDao_Impl(this);
        }
        return _shoppingListSyncDao;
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
