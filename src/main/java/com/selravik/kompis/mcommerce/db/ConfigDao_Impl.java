/*
 * Stores one configuration record per retail code and language code pair in the Config table, and
 * exposes it as observable data. The constructor prepares three statements on the same database:
 * an insert-or-replace adapter that flattens a holder into sixteen columns, a delete adapter keyed
 * on retail and language code, and a shared update for the checkout timeout. Each write runs
 * inside its own transaction. The read path returns LiveData whose compute step registers a table
 * observer on its first run and rebuilds the holder from the cursor, so a later write to Config
 * leads to a fresh read.
 */
package com.selravik.kompis.mcommerce.db;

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

import com.selravik.kompis.mcommerce.config.network.UserDetailsFieldModel;

import java.util.ArrayList;
import java.util.Set;

/**
 * Room implementation of {@link ConfigDao} for MComConfigHolder
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  // Database that every statement, transaction and invalidation observer in this class goes
  // through.
  private final RoomDatabase __db;

  // Writes a whole holder as one row; used only by save.
  private final EntityInsertionAdapter __insertionAdapterOfMComConfigHolder;

  // Removes a row matched by retail and language code; used only by delete.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMComConfigHolder;

  // Pooled update statement that is acquired and released around each updateCheckoutTimerValue
  // call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCheckoutTimerValue;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMComConfigHolder = new EntityInsertionAdapter<MComConfigHolder>(__db) {
      @Override
      public String createQuery() {
        // On a constraint conflict the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `Config`(`RetailCode`,`LanguageCode`,`CustomerSupportNumber`,`PaymentMethods`,`Reassurances`,`GoogleGeocodeCityKey`,`UserDetailFields`,`IsLocationServiceEnabled`,`CheckoutTimeoutInMillis`,`DeliveryPriceTimeoutInMillis`,`TermsAndConditionsUrl`,`DiscountCodeEnabled`,`DiscountFamilyEnabled`,`ShowVat`,`PostalCodeHelpText`,`PostalCodeHelpUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MComConfigHolder value) {
        if (value.getRetailCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRetailCode());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguageCode());
        }
        if (value.getCustomerSupportNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCustomerSupportNumber());
        }
        final String _tmp;
        // The converter's output decides whether NULL is bound: a null string from it writes NULL
        // to column 4.
        _tmp = com.selravik.kompis.mcommerce.db.StringListConverters.fromArrayList(value.getPaymentMethods());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = com.selravik.kompis.mcommerce.db.ReassuranceConverter.reassuranceHolderToString(value.getReassurances());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.getGoogleGeocodeCityKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGoogleGeocodeCityKey());
        }
        final String _tmp_2;
        _tmp_2 = com.selravik.kompis.mcommerce.db.UserDetailsFieldConverter.userDetailsFieldModelToString(value.getUserDetailFields());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isLocationServiceEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getCheckoutTimeoutInMillis());
        stmt.bindLong(10, value.getDeliveryPriceTimeoutInMillis());
        if (value.getTermsAndConditionsUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTermsAndConditionsUrl());
        }
        final int _tmp_4;
        _tmp_4 = value.isDiscountCodeEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isDiscountFamilyEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isShowVat() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        // Postal code help is split over two columns. A missing holder writes NULL to both, and
        // the read path turns that back into a null holder.
        final PostalCodeHelp _tmpPostalCodeHelp = value.getPostalCodeHelp();
        if(_tmpPostalCodeHelp != null) {
          if (_tmpPostalCodeHelp.getPostalCodeHelpText() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpPostalCodeHelp.getPostalCodeHelpText());
          }
          if (_tmpPostalCodeHelp.getPostalCodeHelpUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpPostalCodeHelp.getPostalCodeHelpUrl());
          }
        } else {
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfMComConfigHolder = new EntityDeletionOrUpdateAdapter<MComConfigHolder>(__db) {
      @Override
      public String createQuery() {
        // Only the two key columns are bound, so no other field of the passed holder affects which
        // row is deleted.
        return "DELETE FROM `Config` WHERE `RetailCode` = ? AND `LanguageCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MComConfigHolder value) {
        if (value.getRetailCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRetailCode());
        }
        if (value.getLanguageCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanguageCode());
        }
      }
    };
    this.__preparedStmtOfUpdateCheckoutTimerValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the new timeout; placeholders 2 and 3 select the row.
        final String _query = "UPDATE Config SET CheckoutTimeoutInMillis=? WHERE RetailCode = ? AND LanguageCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final MComConfigHolder config) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMComConfigHolder.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MComConfigHolder config) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMComConfigHolder.handle(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCheckoutTimerValue(final String retailCode, final String languageCode,
      final long checkoutTimeoutValue) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared pool even if binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCheckoutTimerValue.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, checkoutTimeoutValue);
      if (retailCode == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, retailCode);
      }
      if (languageCode == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, languageCode);
      }
      // If no row has the given codes, zero rows change and the new timeout is not stored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCheckoutTimerValue.release(_stmt);
    }
  }

  @Override
  public LiveData<MComConfigHolder> get(final String retailCode, final String languageCode) {
    final String _sql = "SELECT * FROM Config WHERE RetailCode = ? AND LanguageCode = ?";
    // Bound once here and reused by every recomputation. It is released only when the LiveData
    // wrapper is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (retailCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, retailCode);
    }
    _argIndex = 2;
    if (languageCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, languageCode);
    }
    return new ComputableLiveData<MComConfigHolder>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected MComConfigHolder compute() {
        // The observer is created on the first compute and kept in a field because the tracker
        // holds it only weakly. While this object lives, any change to Config calls invalidate,
        // which schedules another compute on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("Config") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name, so the read does not depend on column order; a missing
          // column throws.
          final int _cursorIndexOfRetailCode = _cursor.getColumnIndexOrThrow("RetailCode");
          final int _cursorIndexOfLanguageCode = _cursor.getColumnIndexOrThrow("LanguageCode");
          final int _cursorIndexOfCustomerSupportNumber = _cursor.getColumnIndexOrThrow("CustomerSupportNumber");
          final int _cursorIndexOfPaymentMethods = _cursor.getColumnIndexOrThrow("PaymentMethods");
          final int _cursorIndexOfReassurances = _cursor.getColumnIndexOrThrow("Reassurances");
          final int _cursorIndexOfGoogleGeocodeCityKey = _cursor.getColumnIndexOrThrow("GoogleGeocodeCityKey");
          final int _cursorIndexOfUserDetailFields = _cursor.getColumnIndexOrThrow("UserDetailFields");
          final int _cursorIndexOfIsLocationServiceEnabled = _cursor.getColumnIndexOrThrow("IsLocationServiceEnabled");
          final int _cursorIndexOfCheckoutTimeoutInMillis = _cursor.getColumnIndexOrThrow("CheckoutTimeoutInMillis");
          final int _cursorIndexOfDeliveryPriceTimeoutInMillis = _cursor.getColumnIndexOrThrow("DeliveryPriceTimeoutInMillis");
          final int _cursorIndexOfTermsAndConditionsUrl = _cursor.getColumnIndexOrThrow("TermsAndConditionsUrl");
          final int _cursorIndexOfDiscountCodeEnabled = _cursor.getColumnIndexOrThrow("DiscountCodeEnabled");
          final int _cursorIndexOfDiscountFamilyEnabled = _cursor.getColumnIndexOrThrow("DiscountFamilyEnabled");
          final int _cursorIndexOfShowVat = _cursor.getColumnIndexOrThrow("ShowVat");
          final int _cursorIndexOfPostalCodeHelpText = _cursor.getColumnIndexOrThrow("PostalCodeHelpText");
          final int _cursorIndexOfPostalCodeHelpUrl = _cursor.getColumnIndexOrThrow("PostalCodeHelpUrl");
          final MComConfigHolder _result;
          // Only the first row is used. When no row matches, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpRetailCode;
            _tmpRetailCode = _cursor.getString(_cursorIndexOfRetailCode);
            final String _tmpLanguageCode;
            _tmpLanguageCode = _cursor.getString(_cursorIndexOfLanguageCode);
            final String _tmpCustomerSupportNumber;
            _tmpCustomerSupportNumber = _cursor.getString(_cursorIndexOfCustomerSupportNumber);
            final ArrayList<String> _tmpPaymentMethods;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPaymentMethods);
            _tmpPaymentMethods = com.selravik.kompis.mcommerce.db.StringListConverters.fromString(_tmp);
            final String _tmpGoogleGeocodeCityKey;
            _tmpGoogleGeocodeCityKey = _cursor.getString(_cursorIndexOfGoogleGeocodeCityKey);
            final ArrayList<UserDetailsFieldModel> _tmpUserDetailFields;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUserDetailFields);
            _tmpUserDetailFields = com.selravik.kompis.mcommerce.db.UserDetailsFieldConverter.stringToUserDetailsFieldModel(_tmp_1);
            final boolean _tmpIsLocationServiceEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocationServiceEnabled);
            // Any nonzero integer reads as true, which matches the 1 or 0 written by bind.
            _tmpIsLocationServiceEnabled = _tmp_2 != 0;
            final long _tmpCheckoutTimeoutInMillis;
            _tmpCheckoutTimeoutInMillis = _cursor.getLong(_cursorIndexOfCheckoutTimeoutInMillis);
            final long _tmpDeliveryPriceTimeoutInMillis;
            _tmpDeliveryPriceTimeoutInMillis = _cursor.getLong(_cursorIndexOfDeliveryPriceTimeoutInMillis);
            final String _tmpTermsAndConditionsUrl;
            _tmpTermsAndConditionsUrl = _cursor.getString(_cursorIndexOfTermsAndConditionsUrl);
            final boolean _tmpDiscountCodeEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDiscountCodeEnabled);
            _tmpDiscountCodeEnabled = _tmp_3 != 0;
            final boolean _tmpDiscountFamilyEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDiscountFamilyEnabled);
            _tmpDiscountFamilyEnabled = _tmp_4 != 0;
            final boolean _tmpShowVat;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfShowVat);
            _tmpShowVat = _tmp_5 != 0;
            final PostalCodeHelp _tmpPostalCodeHelp;
            // A holder is built if either column is non-null. For example, text present with a
            // NULL URL gives a holder with a null URL, while both NULL gives no holder.
            if (!_cursor.isNull(_cursorIndexOfPostalCodeHelpText) || !_cursor.isNull(_cursorIndexOfPostalCodeHelpUrl)) {
              final String _tmpPostalCodeHelpText = _cursor.getString(_cursorIndexOfPostalCodeHelpText);
              final String _tmpPostalCodeHelpUrl = _cursor.getString(_cursorIndexOfPostalCodeHelpUrl);
              _tmpPostalCodeHelp = new PostalCodeHelp(_tmpPostalCodeHelpText, _tmpPostalCodeHelpUrl);
            } else {
              _tmpPostalCodeHelp = null;
            }
            // Reassurances are not a constructor argument, so they are set on the built object
            // right after construction.
            _result = new MComConfigHolder(_tmpRetailCode,_tmpLanguageCode,_tmpCustomerSupportNumber,_tmpPaymentMethods,_tmpGoogleGeocodeCityKey,_tmpUserDetailFields,_tmpTermsAndConditionsUrl,_tmpIsLocationServiceEnabled,_tmpCheckoutTimeoutInMillis,_tmpDeliveryPriceTimeoutInMillis,_tmpDiscountCodeEnabled,_tmpDiscountFamilyEnabled,_tmpShowVat,_tmpPostalCodeHelp);
            final String _tmpReassurances;
            _tmpReassurances = _cursor.getString(_cursorIndexOfReassurances);
            _result.setReassurances(com.selravik.kompis.mcommerce.db.ReassuranceConverter.stringToReassuranceHolder(_tmpReassurances));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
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
