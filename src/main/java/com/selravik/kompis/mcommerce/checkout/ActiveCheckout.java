/*
 * Keeps the checkout in progress in one process-wide instance: the current sales order and any
 * fatal error sit in LiveData that screens observe, while the session user is a plain field. The
 * order and error setters post from any thread, whereas clear uses setValue and so must run on the
 * main thread. getPaymentGroupId reads through the current order to its payment tokens, returning
 * null if either is missing.
 */
package com.selravik.kompis.mcommerce.checkout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;

import java.io.Serializable;

/**
 * Manages all the data details during checkout process.
 */
public class ActiveCheckout {

    /**
     * Plain field, not LiveData, so changing it notifies no observer; setDeliveryPriceHolder
     * refreshes it from each non-null holder.
     */
    private SessionUserHolder mSessionUser;
    private MutableLiveData<SalesOrderHolder> mSalesOrderHolderLiveData = new MutableLiveData<>();
    private final MutableLiveData<CheckoutError> mFatalError = new MutableLiveData<>();

    private ActiveCheckout() {
    }

    public String getPaymentGroupId() {
        SalesOrderHolder data = mSalesOrderHolderLiveData.getValue();
        if (data == null) {
            return null;
        }
        PaymentTokensHolder paymentTokensHolder = data.getPaymentTokensHolder();
        if (paymentTokensHolder == null) {
            return null;
        }
        return paymentTokensHolder.getPaymentGroupId();
    }

    public void setDeliveryPriceHolder(final DeliveryPriceHolder deliveryPriceHolder) {
        // A null holder still clears the posted order below but leaves the stored session user as
        // it was.
        if (deliveryPriceHolder != null) {
            setSessionUser(deliveryPriceHolder.getSessionUser());
        }
        // Accepted as a SalesOrderHolder subtype; postValue delivers on the main thread, and if
        // several posts land before then, observers see only the last.
        mSalesOrderHolderLiveData.postValue(deliveryPriceHolder);
    }

    public void setSalesOrderHolder(final SalesOrderHolder salesOrderHolder) {
        mSalesOrderHolderLiveData.postValue(salesOrderHolder);
    }

    public void setFatalError(final Throwable throwable) {
        // Anything else, null included, becomes a CheckoutError built with null, so a reported
        // error always arrives as a CheckoutError.
        if (throwable instanceof CheckoutError) {
            mFatalError.postValue((CheckoutError) throwable);
        } else {
            mFatalError.postValue(new CheckoutError(null));
        }
    }

    public static ActiveCheckout getInstance() {
        return LazyHolder.INSTANCE;
    }

    public static class SessionUserHolder implements Serializable {
        public final String sessionId, sessionCookie;

        public SessionUserHolder(final String sessionId, final String sessionCookie) {
            this.sessionId = sessionId;
            this.sessionCookie = sessionCookie;
        }
    }

    public void clear() {
        setSessionUser(null);
        mSalesOrderHolderLiveData.setValue(null);
        mFatalError.setValue(null);
    }

    //Getter and Setter

    public LiveData<CheckoutError> getFatalError() {
        return mFatalError;
    }

    public LiveData<SalesOrderHolder> getSalesOrderHolderLiveData() {
        return mSalesOrderHolderLiveData;
    }

    public SessionUserHolder getSessionUser() {
        return mSessionUser;
    }

    public void setSessionUser(final SessionUserHolder sessionUser) {
        mSessionUser = sessionUser;
    }

    private static class LazyHolder {

        private static final ActiveCheckout INSTANCE = new ActiveCheckout();
    }
}
