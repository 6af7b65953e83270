/*
 * Implements the task rabbit storage operations with Room on the TaskRabbit table, keyed by
 * StoreId. Writes run inside a transaction that is marked successful only after the statement
 * completes. The lookup returns LiveData whose value is computed on the database's query executor.
 * An invalidation observer on the table recomputes that value whenever the table changes, so
 * observers see inserts and deletes without querying again.
 */
package com.selravik.kompis.taskrabbit.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.taskrabbit.db.entity.TaskRabbitEntity;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskRabbitDao_Impl extends TaskRabbitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTaskRabbitEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskRabbit;

  public TaskRabbitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting a row with an existing key overwrites it instead of
    // failing.
    this.__insertionAdapterOfTaskRabbitEntity = new EntityInsertionAdapter<TaskRabbitEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TaskRabbit`(`StoreId`,`LinkUrl`,`ImageUrl`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskRabbitEntity value) {
        // Each null field is bound as SQL NULL, because bindString does not accept null.
        if (value.getStoreId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoreId());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLinkUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
      }
    };
    // One compiled delete statement is shared and must be acquired and released around each use.
    this.__preparedStmtOfDeleteTaskRabbit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TaskRabbit WHERE StoreId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTaskRabbit(final TaskRabbitEntity taskRabbit) {
    // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskRabbitEntity.insert(taskRabbit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTaskRabbit(final String storeId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskRabbit.acquire();
    __db.beginTransaction();
    try {
      // A null storeId binds NULL, and since "StoreId = NULL" is never true in SQL, nothing is
      // deleted.
      if (storeId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, storeId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so another caller cannot rebind
      // it in the middle of a use.
      __preparedStmtOfDeleteTaskRabbit.release(_stmt);
    }
  }

  @Override
  public LiveData<TaskRabbitEntity> getTaskRabbit(final String storeId) {
    final String _sql = "SELECT * FROM TaskRabbit WHERE StoreId = ?";
    // Takes a pooled query with one argument slot; that slot is bound once here and reused by
    // every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    return new ComputableLiveData<TaskRabbitEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TaskRabbitEntity compute() {
        // The observer is registered on the first compute only; the field keeps it reachable,
        // since the tracker holds it weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("TaskRabbit") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the value stale so compute runs again on the query executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("StoreId");
          final int _cursorIndexOfLinkUrl = _cursor.getColumnIndexOrThrow("LinkUrl");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("ImageUrl");
          final TaskRabbitEntity _result;
          // Only the first row is read; with no matching row the LiveData value becomes null.
          if(_cursor.moveToFirst()) {
            final String _tmpStoreId;
            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            final String _tmpLinkUrl;
            _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _result = new TaskRabbitEntity(_tmpStoreId,_tmpLinkUrl,_tmpImageUrl);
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
        // Returns the pooled query once this LiveData's computing object is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
