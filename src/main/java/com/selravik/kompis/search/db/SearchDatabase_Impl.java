/*
 * Implements the database's schema and lifecycle. It opens the SQLite file through the configured
 * helper factory, creates or checks the single Recent table, watches that table for change
 * notifications, and hands out one shared DAO. Creation writes the table plus a master row holding
 * an identity hash, which the open helper uses on later opens. validateMigration compares the live
 * Recent table with the expected column layout and stops opening on any mismatch.
 */
package com.selravik.kompis.search.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao;
import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class SearchDatabase_Impl extends SearchDatabase {
  /**
   * Volatile so that the unlocked fast-path read in getSearchRecentDao sees a fully constructed
   * DAO published by another thread.
   */
  private volatile RecentSearchPhraseDao _recentSearchPhraseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1, and the two hash strings after it are passed to the
    // open helper for its identity checks.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SearchPhrase is the primary key, so storing an existing phrase with INSERT OR REPLACE
        // overwrites its row, including the timestamp, instead of adding a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recent` (`SearchPhrase` TEXT NOT NULL, `TimeStamp` INTEGER NOT NULL, PRIMARY KEY(`SearchPhrase`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f5ef042d7f9de70b70bdaf42f0b723dd\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Recent`");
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
        // The opened handle is stored before the invalidation tracker is initialized on the same
        // database.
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
        final HashMap<String, TableInfo.Column> _columnsRecent = new HashMap<String, TableInfo.Column>(2);
        // The last argument is the column's position in the primary key: 1 for SearchPhrase, and 0
        // for TimeStamp, which is not part of the key.
        _columnsRecent.put("SearchPhrase", new TableInfo.Column("SearchPhrase", "TEXT", true, 1));
        _columnsRecent.put("TimeStamp", new TableInfo.Column("TimeStamp", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecent = new TableInfo("Recent", _columnsRecent, _foreignKeysRecent, _indicesRecent);
        final TableInfo _existingRecent = TableInfo.read(_db, "Recent");
        // Any difference in columns, types, nullability, key, foreign keys or indices aborts
        // opening, and the message shows both layouts.
        if (! _infoRecent.equals(_existingRecent)) {
          throw new IllegalStateException("Migration didn't properly handle Recent(com.selravik.kompis.search.db.entity.RecentEntity).\n"
                  + " Expected:\n" + _infoRecent + "\n"
                  + " Found:\n" + _existingRecent);
        }
      }
    }, "f5ef042d7f9de70b70bdaf42f0b723dd", "604d3327255ca60784b6c93344e1ae37");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only Recent is observed, so writes to it cause the DAO's Flowable queries to run again.
    return new InvalidationTracker(this, "Recent");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread because it deletes every row and may then vacuum the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Recent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint comes after endTransaction so the deletion is flushed out of the
      // write-ahead log. VACUUM is skipped while an outer transaction is still open, because
      // SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentSearchPhraseDao getSearchRecentDao() {
    // Double-checked locking: the first read avoids the lock once the DAO exists, and the second
    // read inside the lock stops two threads from each creating one.
    if (_recentSearchPhraseDao != null) {
      return _recentSearchPhraseDao;
    } else {
      synchronized(this) {
        if(_recentSearchPhraseDao == null) {
          _recentSearchPhraseDao = new RecentSearchPhraseDao_Impl(this);
        }
        return _recentSearchPhraseDao;
      }
    }
  }
}
