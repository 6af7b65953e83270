/*
 * Supplies the survey database's schema and DAO access on top of Room's open helper.
 * createOpenHelper installs a RoomOpenHelper delegate at schema version 1. The delegate creates
 * the SurveyMessage table, forwards create and open events to the registered callbacks, and checks
 * after a migration that the table has the expected layout. The invalidation tracker watches
 * SurveyMessage. clearAllTables empties that table, and getSurveyMessageDao hands out one lazily
 * built DAO per database instance.
 */
package com.selravik.kompis.survey;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.survey.db.dao.SurveyMessageDao;
import com.selravik.kompis.survey.db.dao.SurveyMessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class SurveyDatabase_Impl extends SurveyDatabase {
  private volatile SurveyMessageDao _surveyMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version and the two hash strings let Room detect a schema mismatch against the identity
    // stored in room_master_table; the first hash is the same value that createAllTables writes.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Id is the primary key, so writing an existing Id with INSERT OR REPLACE overwrites the
        // whole row, ShowTime included.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyMessage` (`Id` TEXT NOT NULL, `Title` TEXT NOT NULL, `Teaser` TEXT NOT NULL, `Action` TEXT NOT NULL, `ShowTime` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d0d46c9c35b48c21846098744b838061\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SurveyMessage`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The registered callbacks include the one added in SurveyDatabase.getInstance, so the
        // seed insert starts from here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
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
        final HashMap<String, TableInfo.Column> _columnsSurveyMessage = new HashMap<String, TableInfo.Column>(5);
        _columnsSurveyMessage.put("Id", new TableInfo.Column("Id", "TEXT", true, 1));
        _columnsSurveyMessage.put("Title", new TableInfo.Column("Title", "TEXT", true, 0));
        _columnsSurveyMessage.put("Teaser", new TableInfo.Column("Teaser", "TEXT", true, 0));
        _columnsSurveyMessage.put("Action", new TableInfo.Column("Action", "TEXT", true, 0));
        _columnsSurveyMessage.put("ShowTime", new TableInfo.Column("ShowTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveyMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveyMessage = new TableInfo("SurveyMessage", _columnsSurveyMessage, _foreignKeysSurveyMessage, _indicesSurveyMessage);
        final TableInfo _existingSurveyMessage = TableInfo.read(_db, "SurveyMessage");
        // Any difference in column names, types, nullability, primary-key position, foreign keys
        // or indices makes opening fail, and the message shows both the expected and the found
        // layout.
        if (!_infoSurveyMessage.equals(_existingSurveyMessage)) {
          throw new IllegalStateException("Migration didn't properly handle SurveyMessage(com.selravik.kompis.survey.db.entity.SurveyMessageEntity).\n"
                  + " Expected:\n" + _infoSurveyMessage + "\n"
                  + " Found:\n" + _existingSurveyMessage);
        }
      }
    }, "d0d46c9c35b48c21846098744b838061", "47f502ae8171dc35a9dd64c01b626c38");
    // The delegate becomes the SQLite callback, so the helper built by the factory routes its
    // create, upgrade and open events through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "SurveyMessage");
  }

  @Override
  public void clearAllTables() {
    // The delete and VACUUM block, so this throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SurveyMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes the write-ahead log before VACUUM reclaims space; VACUUM is skipped
      // while an outer transaction is still open, because SQLite refuses it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SurveyMessageDao getSurveyMessageDao() {
    // Double-checked locking: the volatile field gives a lock-free path once the DAO is set, and
    // the second null check inside the lock stops two threads from each building a DAO.
    if (_surveyMessageDao != null) {
      return _surveyMessageDao;
    } else {
      synchronized(this) {
        if(_surveyMessageDao == null) {
          _surveyMessageDao = new SurveyMessageDao_Impl(this);
        }
        return _surveyMessageDao;
      }
    }
  }
}
