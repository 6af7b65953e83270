package com.selravik.kompis.instocksubscription.repository.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InStockSubscriptionDao_Impl implements InStockSubscriptionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfInStockSubscriptionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubscription;

  public InStockSubscriptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInStockSubscriptionEntity = new EntityInsertionAdapter<InStockSubscriptionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `InStockSubscription`(`ProductNumber`,`ProductType`,`StoreId`,`StoreName`,`ProductName`,`ProductDesc`,`ProductImageUri`,`TimeAdded`,`RetailCode`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InStockSubscriptionEntity value) {
        if (value.getProductNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductNumber());
        }
        if (value.getProductType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductType());
        }
        if (value.getStoreId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreId());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreName());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductName());
        }
        if (value.getProductDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductDesc());
        }
        if (value.getProductImageUri() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductImageUri());
        }
        stmt.bindLong(8, value.getTimeAdded());
        if (value.getRetailCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRetailCode());
        }
      }
    };
    this.__preparedStmtOfDeleteSubscription = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InStockSubscription WHERE ProductNumber = ? AND ProductType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertSubscription(final InStockSubscriptionEntity subscription) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInStockSubscriptionEntity.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubscription(final String productNumber, final String productType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubscription.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (productNumber == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productNumber);
      }
      _argIndex = 2;
      if (productType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, productType);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubscription.release(_stmt);
    }
  }

  @Override
  public LiveData<InStockSubscriptionEntity> getSubscription(final String productNumber, final String productType) {
    final String _sql = "SELECT * FROM InStockSubscription WHERE ProductNumber = ? AND ProductType = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productNumber);
    }
    _argIndex = 2;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productType);
    }
    return new ComputableLiveData<InStockSubscriptionEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected InStockSubscriptionEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("InStockSubscription") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfProductNumber = _cursor.getColumnIndexOrThrow("ProductNumber");
          final int _cursorIndexOfProductType = _cursor.getColumnIndexOrThrow("ProductType");
          final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("StoreId");
          final int _cursorIndexOfStoreName = _cursor.getColumnIndexOrThrow("StoreName");
          final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
          final int _cursorIndexOfProductDesc = _cursor.getColumnIndexOrThrow("ProductDesc");
          final int _cursorIndexOfProductImageUri = _cursor.getColumnIndexOrThrow("ProductImageUri");
          final int _cursorIndexOfTimeAdded = _cursor.getColumnIndexOrThrow("TimeAdded");
          final int _cursorIndexOfRetailCode = _cursor.getColumnIndexOrThrow("RetailCode");
          final InStockSubscriptionEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpProductNumber;
            _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
            final String _tmpProductType;
            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            final String _tmpStoreId;
            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpProductDesc;
            _tmpProductDesc = _cursor.getString(_cursorIndexOfProductDesc);
            final String _tmpProductImageUri;
            _tmpProductImageUri = _cursor.getString(_cursorIndexOfProductImageUri);
            final long _tmpTimeAdded;
            _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
            final String _tmpRetailCode;
            _tmpRetailCode = _cursor.getString(_cursorIndexOfRetailCode);
            _result = new InStockSubscriptionEntity(_tmpProductNumber,_tmpProductType,_tmpStoreId,_tmpStoreName,_tmpProductName,_tmpProductDesc,_tmpProductImageUri,_tmpTimeAdded,_tmpRetailCode);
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
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<InStockSubscriptionEntity> getSubscriptions() {
    final String _sql = "SELECT * FROM InStockSubscription";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProductNumber = _cursor.getColumnIndexOrThrow("ProductNumber");
      final int _cursorIndexOfProductType = _cursor.getColumnIndexOrThrow("ProductType");
      final int _cursorIndexOfStoreId = _cursor.getColumnIndexOrThrow("StoreId");
      final int _cursorIndexOfStoreName = _cursor.getColumnIndexOrThrow("StoreName");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("ProductName");
      final int _cursorIndexOfProductDesc = _cursor.getColumnIndexOrThrow("ProductDesc");
      final int _cursorIndexOfProductImageUri = _cursor.getColumnIndexOrThrow("ProductImageUri");
      final int _cursorIndexOfTimeAdded = _cursor.getColumnIndexOrThrow("TimeAdded");
      final int _cursorIndexOfRetailCode = _cursor.getColumnIndexOrThrow("RetailCode");
      final List<InStockSubscriptionEntity> _result = new ArrayList<InStockSubscriptionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InStockSubscriptionEntity _item;
        final String _tmpProductNumber;
        _tmpProductNumber = _cursor.getString(_cursorIndexOfProductNumber);
        final String _tmpProductType;
        _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
        final String _tmpStoreId;
        _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
        final String _tmpStoreName;
        _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        final String _tmpProductDesc;
        _tmpProductDesc = _cursor.getString(_cursorIndexOfProductDesc);
        final String _tmpProductImageUri;
        _tmpProductImageUri = _cursor.getString(_cursorIndexOfProductImageUri);
        final long _tmpTimeAdded;
        _tmpTimeAdded = _cursor.getLong(_cursorIndexOfTimeAdded);
        final String _tmpRetailCode;
        _tmpRetailCode = _cursor.getString(_cursorIndexOfRetailCode);
        _item = new InStockSubscriptionEntity(_tmpProductNumber,_tmpProductType,_tmpStoreId,_tmpStoreName,_tmpProductName,_tmpProductDesc,_tmpProductImageUri,_tmpTimeAdded,_tmpRetailCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
