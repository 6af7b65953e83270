/*
 * Runs recent-search reads and writes against the Recent table through the database passed to the
 * constructor. Writes bind an entity's fields into prepared statements and run inside a
 * transaction. Reads return Flowables that run their query again whenever Recent changes, turning
 * each cursor row into a new RecentEntity. Both reads return at most five rows, newest timestamp
 * first.
 */
package com.selravik.kompis.search.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.search.db.entity.RecentEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RecentSearchPhraseDao_Impl implements RecentSearchPhraseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRecentEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecentEntity;

  public RecentSearchPhraseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert uses OR REPLACE on the phrase key, so saving a phrase again only refreshes its
    // timestamp. For example, inserting "cats" at 100 and then at 200 leaves one row with 200.
    this.__insertionAdapterOfRecentEntity = new EntityInsertionAdapter<RecentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Recent`(`SearchPhrase`,`TimeStamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentEntity value) {
        if (value.getSearchPhrase() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchPhrase());
        }
        stmt.bindLong(2, value.getTimeStamp());
      }
    };
    // Deletion matches on the phrase alone. The timestamp is not bound, so the row with that
    // phrase is removed whatever time it holds.
    this.__deletionAdapterOfRecentEntity = new EntityDeletionOrUpdateAdapter<RecentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Recent` WHERE `SearchPhrase` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentEntity value) {
        if (value.getSearchPhrase() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchPhrase());
        }
      }
    };
  }

  @Override
  public void insert(final RecentEntity recentEntity) {
    // The transaction wraps the statement so that a failure rolls it back; endTransaction in
    // finally runs even when insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentEntity.insert(recentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final RecentEntity recentEntity) {
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is ignored here, so removing a phrase that is
      // not stored simply changes nothing.
      __deletionAdapterOfRecentEntity.handle(recentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<RecentEntity>> recentSearchesByTime() {
    final String _sql = "SELECT * FROM Recent ORDER BY TimeStamp DESC LIMIT 5";
    // The query takes no arguments. The statement is held by the callable and released only in its
    // finalize, so it lives as long as the callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs call again each time the invalidation tracker reports a change to Recent,
    // emitting a fresh list each time.
    return RxRoom.createFlowable(__db, new String[]{"Recent"}, new Callable<List<RecentEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RecentEntity> call() throws Exception {
        // Columns are looked up by name, so the mapping does not depend on the column order of
        // SELECT *.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSearchPhrase = _cursor.getColumnIndexOrThrow("SearchPhrase");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("TimeStamp");
          // getCount sizes the list in advance; with LIMIT 5 the list holds at most five entries,
          // and an empty table yields an empty list.
          final List<RecentEntity> _result = new ArrayList<RecentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(_cursorIndexOfSearchPhrase);
            final long _item_1;
            _item_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
            final RecentEntity _item_2 = new RecentEntity(_item,_item_1);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<List<RecentEntity>> recentSearchesByPhrase(final String searchPhrase) {
    // The argument is wrapped in % on both sides, so it matches anywhere in the phrase: "at"
    // matches both "cats" and "attic". SQLite's LIKE ignores ASCII case by default, and a % or _
    // inside the argument acts as a wildcard.
    final String _sql = "SELECT * FROM Recent WHERE SearchPhrase LIKE '%' || ? || '%' ORDER BY TimeStamp DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchPhrase == null) {
      // A null argument makes the concatenated pattern NULL, so LIKE matches no rows and each
      // emitted list is empty.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchPhrase);
    }
    // The phrase is bound once, before the Flowable is created, so every rerun uses the same
    // filter; a different filter needs a new call.
    return RxRoom.createFlowable(__db, new String[]{"Recent"}, new Callable<List<RecentEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<RecentEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSearchPhrase = _cursor.getColumnIndexOrThrow("SearchPhrase");
          final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("TimeStamp");
          final List<RecentEntity> _result = new ArrayList<RecentEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(_cursorIndexOfSearchPhrase);
            final long _item_1;
            _item_1 = _cursor.getLong(_cursorIndexOfTimeStamp);
            final RecentEntity _item_2 = new RecentEntity(_item,_item_1);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
