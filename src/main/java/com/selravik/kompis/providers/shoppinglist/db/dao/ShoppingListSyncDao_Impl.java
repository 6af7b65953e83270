/*
 * Stores the shopping list sync queue in the ShoppingListEvent table through Room. Each write runs
 * in its own database transaction. Reads rebuild entities by turning the stored SyncEventModel
 * text back into a model with SyncEventModelConverter, then setting the row's Id. The insert,
 * delete-by-id and clear-all statements are built once in the constructor and reused on every
 * call. The two LiveData queries each register a weak invalidation observer on the table the first
 * time they compute, so later inserts and deletes make them run again on the database's query
 * executor.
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

import com.selravik.kompis.providers.shoppinglist.db.SyncEventModelConverter;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShoppingListSyncDao_Impl implements ShoppingListSyncDao {
  // Shared by every statement here; its transactions and invalidation tracker are what link writes
  // to the live queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfShoppingListEventEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfShoppingListEventEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  public ShoppingListSyncDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShoppingListEventEntity = new EntityInsertionAdapter<ShoppingListEventEntity>(__db) {
      @Override
      public String createQuery() {
        // An Id of 0 is bound as NULL, so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `ShoppingListEvent`(`Id`,`SyncEventModel`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListEventEntity value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // The model is stored as a single text column; if the converter returns null, the column
        // is set to SQL NULL.
        _tmp = SyncEventModelConverter.fromSyncEventModel(value.getSyncEventModel());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Rows are matched on Id alone. Because inserts turn an Id of 0 into NULL, an entity whose Id
    // was never set matches no row added through insertSyncItem.
    this.__deletionAdapterOfShoppingListEventEntity = new EntityDeletionOrUpdateAdapter<ShoppingListEventEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ShoppingListEvent` WHERE `Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShoppingListEventEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ShoppingListEvent";
        return _query;
      }
    };
  }

  // INSERT OR ABORT throws on a duplicate Id. setTransactionSuccessful is then skipped, so
  // endTransaction rolls the insert back.
  @Override
  public void insertSyncItem(final ShoppingListEventEntity shoppingListEventEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfShoppingListEventEntity.insert(shoppingListEventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ShoppingListEventEntity shoppingListEventEntity) {
    __db.beginTransaction();
    try {
      // Deleting a row that no longer exists is not an error; handle just affects zero rows.
      __deletionAdapterOfShoppingListEventEntity.handle(shoppingListEventEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEvents() {
    // The shared statement is borrowed here and handed back in the finally block after the
    // transaction ends, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllEvents.release(_stmt);
    }
  }

  // Emits the head of the queue, or null once the queue is empty, and recomputes whenever the
  // table changes.
  @Override
  public LiveData<ShoppingListEventEntity> getCurrentShoppingListEvent() {
    final String _sql = "SELECT * FROM ShoppingListEvent ORDER BY Id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<ShoppingListEventEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected ShoppingListEventEntity compute() {
        // The observer is created on the first compute only. A weak registration means the tracker
        // alone does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ShoppingListEvent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfSyncEventModel = _cursor.getColumnIndexOrThrow("SyncEventModel");
          final ShoppingListEventEntity _result;
          // Ordering by Id with LIMIT 1 picks the lowest Id. With rows 3, 5 and 9 the result is
          // row 3, the oldest event.
          if(_cursor.moveToFirst()) {
            final SyncEventModel _tmpSyncEventModel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSyncEventModel);
            _tmpSyncEventModel = SyncEventModelConverter.fromString(_tmp);
            // The constructor takes only the model, so the Id is set afterwards. Without this step
            // the entity would keep Id 0 and could not be deleted.
            _result = new ShoppingListEventEntity(_tmpSyncEventModel);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is reused across every recompute, so it is released only when this
      // LiveData holder is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  // Blocking form of the head-of-queue read; returns null when the table is empty and releases its
  // query as soon as the cursor is closed.
  @Override
  public ShoppingListEventEntity getShoppingListEventToProcess() {
    final String _sql = "SELECT * FROM ShoppingListEvent ORDER BY Id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
      final int _cursorIndexOfSyncEventModel = _cursor.getColumnIndexOrThrow("SyncEventModel");
      final ShoppingListEventEntity _result;
      if(_cursor.moveToFirst()) {
        final SyncEventModel _tmpSyncEventModel;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSyncEventModel);
        _tmpSyncEventModel = SyncEventModelConverter.fromString(_tmp);
        _result = new ShoppingListEventEntity(_tmpSyncEventModel);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Gives the whole queue in Id order, as an empty list rather than null when there are no rows.
  @Override
  public LiveData<List<ShoppingListEventEntity>> getShoppingListEvents() {
    final String _sql = "SELECT * FROM ShoppingListEvent ORDER BY Id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ShoppingListEventEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<ShoppingListEventEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ShoppingListEvent") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfSyncEventModel = _cursor.getColumnIndexOrThrow("SyncEventModel");
          // The list is sized to the cursor's row count, so it does not grow while the rows are
          // copied.
          final List<ShoppingListEventEntity> _result = new ArrayList<ShoppingListEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShoppingListEventEntity _item;
            final SyncEventModel _tmpSyncEventModel;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSyncEventModel);
            _tmpSyncEventModel = SyncEventModelConverter.fromString(_tmp);
            _item = new ShoppingListEventEntity(_tmpSyncEventModel);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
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
