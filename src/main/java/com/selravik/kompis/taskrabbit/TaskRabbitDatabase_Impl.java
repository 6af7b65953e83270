/*
 * Room's concrete form of the TaskRabbit database, at schema version 1, with one table keyed by
 * StoreId. The open helper creates the table and records a schema identity hash. On open, it
 * stores the database handle, starts invalidation tracking and runs registered callbacks.
 * clearAllTables empties the table and then compacts the file. The DAO is created lazily and
 * shared across threads.
 */
package com.selravik.kompis.taskrabbit;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selravik.kompis.taskrabbit.db.dao.TaskRabbitDao;
import com.selravik.kompis.taskrabbit.db.dao.TaskRabbitDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class TaskRabbitDatabase_Impl extends TaskRabbitDatabase {
  /**
   * volatile lets the unlocked null check in getTaskRabbitDao see a DAO that another thread
   * finished building.
   */
  private volatile TaskRabbitDao _taskRabbitDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that Room compares against the version already on disk.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All three columns are NOT NULL and StoreId is the primary key, so each store has at most
        // one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskRabbit` (`StoreId` TEXT NOT NULL, `LinkUrl` TEXT NOT NULL, `ImageUrl` TEXT NOT NULL, PRIMARY KEY(`StoreId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the identity hash in row 42 of its master table and compares it when the
        // database opens, to detect a schema that differs from this code.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ff9a26bc4739f78c889dcd9ffb666436\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TaskRabbit`");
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
        // The handle must be stored before the invalidation tracker is initialized on it and
        // before callbacks run.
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
        final HashMap<String, TableInfo.Column> _columnsTaskRabbit = new HashMap<String, TableInfo.Column>(3);
        // The arguments are the column name, the SQL type, the not-null flag and the position in
        // the primary key; 1 marks StoreId as the first key column, and 0 means the column is not
        // in the key.
        _columnsTaskRabbit.put("StoreId", new TableInfo.Column("StoreId", "TEXT", true, 1));
        _columnsTaskRabbit.put("LinkUrl", new TableInfo.Column("LinkUrl", "TEXT", true, 0));
        _columnsTaskRabbit.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskRabbit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskRabbit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskRabbit = new TableInfo("TaskRabbit", _columnsTaskRabbit, _foreignKeysTaskRabbit, _indicesTaskRabbit);
        final TableInfo _existingTaskRabbit = TableInfo.read(_db, "TaskRabbit");
        // Any difference from the expected table (columns, types, nullability, keys or indices)
        // throws, which stops the database from opening.
        if (! _infoTaskRabbit.equals(_existingTaskRabbit)) {
          throw new IllegalStateException("Migration didn't properly handle TaskRabbit(com.selravik.kompis.taskrabbit.db.entity.TaskRabbitEntity).\n"
                  + " Expected:\n" + _infoTaskRabbit + "\n"
                  + " Found:\n" + _existingTaskRabbit);
        }
      }
    }, "ff9a26bc4739f78c889dcd9ffb666436", "1959625240bb17e6751bdd66c973c61d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the TaskRabbit table is watched, so observable queries on it are refreshed after writes
    // to it.
    return new InvalidationTracker(this, "TaskRabbit");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `TaskRabbit`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends. VACUUM then runs only if no outer
      // transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  TaskRabbitDao getTaskRabbitDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_taskRabbitDao != null) {
      return _taskRabbitDao;
    } else {
      synchronized(this) {
        if(_taskRabbitDao == null) {
          _taskRabbitDao = new TaskRabbitDao_Impl(this);
        }
        return _taskRabbitDao;
      }
    }
  }
}
