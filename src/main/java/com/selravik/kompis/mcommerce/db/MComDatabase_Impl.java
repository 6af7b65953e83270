/*
 * Builds the Room database behind MComDatabase around one Config table, keyed by retail and
 * language code. createOpenHelper gives the SQLite helper factory a RoomOpenHelper delegate for
 * schema version 1. Room calls that delegate to create, drop, open or validate the table. Opening
 * stores the database and starts the invalidation tracker, which watches Config so observed
 * queries can refresh after writes. clearAllTables empties Config off the main thread, and
 * configDao creates one shared ConfigDao_Impl on first use.
 */
package com.selravik.kompis.mcommerce.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class MComDatabase_Impl extends MComDatabase {
  /**
   * volatile so that a DAO created under the lock in configDao is seen fully built by threads that
   * read it without the lock.
   */
  private volatile ConfigDao _configDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the two hash strings passed after the delegate against the hash stored
    // in room_master_table. A schema change with no migration then fails when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One row per retail and language code pair, which together form the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`RetailCode` TEXT NOT NULL, `LanguageCode` TEXT NOT NULL, `CustomerSupportNumber` TEXT, `PaymentMethods` TEXT, `Reassurances` TEXT, `GoogleGeocodeCityKey` TEXT, `UserDetailFields` TEXT, `IsLocationServiceEnabled` INTEGER NOT NULL, `CheckoutTimeoutInMillis` INTEGER NOT NULL, `DeliveryPriceTimeoutInMillis` INTEGER NOT NULL, `TermsAndConditionsUrl` TEXT, `DiscountCodeEnabled` INTEGER NOT NULL, `DiscountFamilyEnabled` INTEGER NOT NULL, `ShowVat` INTEGER NOT NULL, `PostalCodeHelpText` TEXT, `PostalCodeHelpUrl` TEXT, PRIMARY KEY(`RetailCode`, `LanguageCode`))");
        // Room keeps the schema's identity hash in this master table. INSERT OR REPLACE keeps a
        // single row even when the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"213167624395358c8ddfe079464f5997\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only Config. The master table's row is overwritten by the INSERT OR REPLACE in
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `Config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the Room builder and is null when none were
        // added, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker and the builder callbacks run, so they
        // can already query through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Compares the Config table that a migration left behind with the expected one: columns,
      // types, NOT NULL flags, key positions, foreign keys and indices. Any difference throws and
      // prints both. For example, a migration that left ShowVat nullable fails the equals check,
      // because its Column is declared with notNull true.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The last Column argument is the column's position in the primary key.
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(16);
        // RetailCode is key column 1 and LanguageCode key column 2, matching PRIMARY
        // KEY(RetailCode, LanguageCode). Every other column uses 0 because it is not in the key.
        _columnsConfig.put("RetailCode", new TableInfo.Column("RetailCode", "TEXT", true, 1));
        _columnsConfig.put("LanguageCode", new TableInfo.Column("LanguageCode", "TEXT", true, 2));
        _columnsConfig.put("CustomerSupportNumber", new TableInfo.Column("CustomerSupportNumber", "TEXT", false, 0));
        _columnsConfig.put("PaymentMethods", new TableInfo.Column("PaymentMethods", "TEXT", false, 0));
        _columnsConfig.put("Reassurances", new TableInfo.Column("Reassurances", "TEXT", false, 0));
        _columnsConfig.put("GoogleGeocodeCityKey", new TableInfo.Column("GoogleGeocodeCityKey", "TEXT", false, 0));
        _columnsConfig.put("UserDetailFields", new TableInfo.Column("UserDetailFields", "TEXT", false, 0));
        // Flags and millisecond timeouts are INTEGER NOT NULL. The TEXT columns, such as the JSON
        // lists, may hold NULL.
        _columnsConfig.put("IsLocationServiceEnabled", new TableInfo.Column("IsLocationServiceEnabled", "INTEGER", true, 0));
        _columnsConfig.put("CheckoutTimeoutInMillis", new TableInfo.Column("CheckoutTimeoutInMillis", "INTEGER", true, 0));
        _columnsConfig.put("DeliveryPriceTimeoutInMillis", new TableInfo.Column("DeliveryPriceTimeoutInMillis", "INTEGER", true, 0));
        _columnsConfig.put("TermsAndConditionsUrl", new TableInfo.Column("TermsAndConditionsUrl", "TEXT", false, 0));
        _columnsConfig.put("DiscountCodeEnabled", new TableInfo.Column("DiscountCodeEnabled", "INTEGER", true, 0));
        _columnsConfig.put("DiscountFamilyEnabled", new TableInfo.Column("DiscountFamilyEnabled", "INTEGER", true, 0));
        _columnsConfig.put("ShowVat", new TableInfo.Column("ShowVat", "INTEGER", true, 0));
        _columnsConfig.put("PostalCodeHelpText", new TableInfo.Column("PostalCodeHelpText", "TEXT", false, 0));
        _columnsConfig.put("PostalCodeHelpUrl", new TableInfo.Column("PostalCodeHelpUrl", "TEXT", false, 0));
        // No foreign keys or indices are expected, so a migration that adds one makes validation
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(_db, "Config");
        if (! _infoConfig.equals(_existingConfig)) {
          throw new IllegalStateException("Migration didn't properly handle Config(com.selravik.kompis.mcommerce.db.MComConfigHolder).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
      }
    }, "213167624395358c8ddfe079464f5997", "35a4f9dc0a74778838ea7066a3efde72");
    // configuration.name is the file name from the Room builder. For an in-memory build it is
    // null, and SQLite keeps the data in memory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Config is the only table observed, so only writes to it refresh observed queries.
    return new InvalidationTracker(this, "Config");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction sits in finally, so a failing DELETE still ends the transaction and nothing
      // is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint writes the deletion into the main file first. VACUUM cannot run inside
      // a transaction, so it is skipped when a caller still holds an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConfigDao configDao() {
    // Once the DAO exists it is returned without the lock. The second null check inside
    // synchronized makes sure two racing first callers still get the same ConfigDao_Impl.
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDao_Impl(this);
        }
        return _configDao;
      }
    }
  }
}
