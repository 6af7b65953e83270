/*
 * Keeps an OrderPriceAdapter in step with the active checkout's sales order and the market config
 * for as long as the view model lives. Both observers are added with observeForever in the
 * constructor and removed in onCleared, because no lifecycle owner stops them. The latest order
 * and VAT flag are cached in fields, so each source can redraw the rows using the other's latest
 * value. Views attach through the RecyclerViewInitializer, which hands every view the same
 * adapter.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapter;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;

/**
 * The price rows of the active checkout's order. They follow the order and the market's VAT
 * setting.
 */
public class OrderPriceViewModel extends AndroidViewModel {

    private final OrderPriceAdapter mOrderPriceAdapter = new OrderPriceAdapter();
    /**
     * Kept so that onCleared removes the observer from the same LiveData instance it was added to.
     */
    private final LiveData<MComConfigHolder> mConfig;
    /**
     * The last non-null order. It stays null until the first order arrives, and the config
     * observer passes it on as it is.
     */
    private SalesOrderHolder mSalesOrderHolder;
    private boolean mShowVat;

    /**
     * Each view gets the shared adapter, so rows that were set before the view attached show at
     * once.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
        view.setAdapter(mOrderPriceAdapter);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setNestedScrollingEnabled(false);
    };

    private final Observer<SalesOrderHolder> mSalesOrderObserver = salesOrderHolder -> {
        // A cleared order (while a change is sent) keeps the last rows.
        if (salesOrderHolder != null) {
            mSalesOrderHolder = salesOrderHolder;
            mOrderPriceAdapter.update(mSalesOrderHolder, mShowVat);
        }
    };

    /**
     * A missing config counts as no VAT.
     */
    private final Observer<MComConfigHolder> mConfigObserver = config -> {
        mShowVat = config != null && config.isShowVat();
        mOrderPriceAdapter.update(mSalesOrderHolder, mShowVat);
    };

    OrderPriceViewModel(final Application application) {
        super(application);
        // observeForever calls the observer right away when the LiveData already holds a value, so
        // the rows can be ready before any view attaches.
        ActiveCheckout.getInstance().getSalesOrderHolderLiveData().observeForever(mSalesOrderObserver);
        mConfig = MComConfigRepository.getInstance().getConfig(application);
        mConfig.observeForever(mConfigObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ActiveCheckout.getInstance().getSalesOrderHolderLiveData().removeObserver(mSalesOrderObserver);
        mConfig.removeObserver(mConfigObserver);
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    /**
     * Passes the Application in, because the only constructor takes it and is package-private.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        public Factory(final Application application) {
            mApplication = application;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            return (T) new OrderPriceViewModel(mApplication);
        }
    }
}
