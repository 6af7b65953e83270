/*
 * Runs the survey message queries against SQLite through a Room database. Inserts go through an
 * insertion adapter that replaces any row with the same Id. Updates reuse one shared prepared
 * statement that changes only the text columns, and reads return a Single that runs its query on
 * subscription. Each write runs in its own transaction, and the inherited
 * updateOrInsertSurveyMessage tries update before insert so that an existing ShowTime survives a
 * refresh.
 */
package com.selravik.kompis.survey.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class SurveyMessageDao_Impl extends SurveyMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSurveyMessageEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public SurveyMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the entity's fields to the five placeholders in column order; a null string is bound
    // as SQL NULL, which the NOT NULL columns reject, so that insert fails.
    this.__insertionAdapterOfSurveyMessageEntity = new EntityInsertionAdapter<SurveyMessageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SurveyMessage`(`Id`,`Title`,`Teaser`,`Action`,`ShowTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyMessageEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getTeaser() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTeaser());
        }
        if (value.getAction() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAction());
        }
        stmt.bindLong(5, value.getShowTime());
      }
    };
    // One statement is shared across calls; acquire and release hand out a compiled copy, so every
    // caller must release it in a finally block, as update does.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE SurveyMessage SET Title=?, Teaser=?, 'Action'=? WHERE Id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSurveyMessage(final SurveyMessageEntity surveyMessage) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveyMessageEntity.insert(surveyMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  long update(final String id, final String title, final String teaser, final String action) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Placeholder positions follow the SQL text: Title, Teaser and Action take 1 to 3, and the
      // Id in the WHERE clause takes 4.
      int _argIndex = 1;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, title);
      }
      _argIndex = 2;
      if (teaser == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, teaser);
      }
      _argIndex = 3;
      if (action == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, action);
      }
      _argIndex = 4;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // Yields the number of changed rows, 0 when no row has this Id, which
      // updateOrInsertSurveyMessage uses to decide whether to insert.
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Releasing after the transaction ends returns the statement for reuse by the next caller.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public Single<SurveyMessageEntity> getSurveyMessages(final String id) {
    // A row qualifies only when the UTC calendar date of ShowTime, in milliseconds divided by 1000
    // to give seconds, is on or before yesterday's UTC date. For example, a message marked at
    // 23:00 UTC on day D is excluded for the rest of D and returned from 00:00 UTC on D+1. A
    // ShowTime of 0 falls on the epoch date and always qualifies.
    final String _sql = "SELECT * FROM SurveyMessage WHERE Id=? AND DATE(ShowTime/1000, 'unixepoch') <= DATE('now', '-1 day')";
    // A pooled query with one bind argument; it is released only in the callable's finalize, so
    // the same bound query serves every subscription to this Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return Single.fromCallable(new Callable<SurveyMessageEntity>() {
      @Override
      protected void finalize() {
        // The pooled query goes back when the callable is garbage collected, not after each run.
        _statement.release();
      }

      @Override
      public SurveyMessageEntity call() throws Exception {
        // The query runs only when the Single is subscribed, on the subscribing thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("Id");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfTeaser = _cursor.getColumnIndexOrThrow("Teaser");
          final int _cursorIndexOfAction = _cursor.getColumnIndexOrThrow("Action");
          final int _cursorIndexOfShowTime = _cursor.getColumnIndexOrThrow("ShowTime");
          final SurveyMessageEntity _result;
          // Id is the primary key, so at most one row matches, and only the first row is read.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTeaser;
            _tmpTeaser = _cursor.getString(_cursorIndexOfTeaser);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            // ShowTime is set separately because this constructor takes only the four text fields.
            _result = new SurveyMessageEntity(_tmpId,_tmpTitle,_tmpTeaser,_tmpAction);
            final long _tmpShowTime;
            _tmpShowTime = _cursor.getLong(_cursorIndexOfShowTime);
            _result.setShowTime(_tmpShowTime);
          } else {
            _result = null;
          }
          if(_result == null) {
            // When no row matches, for instance a message shown too recently, the Single fails
            // with this exception instead of emitting null.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
