/*
 * Process-wide store for the last delivery price lookup: the searched postal code, the returned
 * sales order holder and whether the price is still valid. Validity is published through LiveData
 * so screens can react, and each time it is set to true with a positive timeout, a main-thread
 * Handler schedules an automatic switch back to false. clear() resets every piece of state,
 * including the timeout, and cancels any pending expiry.
 */
package com.selravik.kompis.mcommerce.deliveryprice.providers;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DeliveryPriceRepository {

    /**
     * Bound to the main looper, so the expiry callback always runs on the main thread.
     */
    private final Handler mPriceValidityHandler = new Handler(Looper.getMainLooper());
    /**
     * A value of 0 or less means a valid price never expires by itself.
     */
    private long mDeliveryPriceTimeoutInMillis;
    private MutableLiveData<Boolean> mDeliveryPriceValid;
    private String mPostalCode;
    private SalesOrderHolder mSalesOrderHolder;

    // This class holds information about the delivery price of the shopping list. It also is used to keep track
    // of the latest search regarding delivery price.

    private static DeliveryPriceRepository sInstance;

    private DeliveryPriceRepository() {
        mDeliveryPriceValid = new MutableLiveData<>();
        // postValue delivers later, so getValue can still be null right after construction;
        // isDeliveryPriceValid treats that null as false.
        mDeliveryPriceValid.postValue(false);
    }

    /**
     * Lazily creates the single instance; synchronization stops two threads from each building
     * one.
     */
    public static synchronized DeliveryPriceRepository getInstance() {
        if (sInstance == null) {
            sInstance = new DeliveryPriceRepository();
        }
        return sInstance;
    }

    @Nullable
    public String getPostalCode() {
        // Falls back to the user's stored postal code when no search has set one, so this can
        // return null if the user has none.
        if (!TextUtils.isEmpty(mPostalCode)) {
            return mPostalCode;
        }
        // Use the postal code of the user if we have not searched before
        return UserService.getInstance().getUser().getPostalCode();
    }

    @Nullable
    public Float getDeliveryPrice() {
        if (mSalesOrderHolder == null) {
            return null;
        }
        return mSalesOrderHolder.getDeliveryCost();
    }

    public void setDeliveryPriceValid(final boolean deliveryPriceValid) {
        // postValue hands the value to the main thread later, so observers and
        // isDeliveryPriceValid see it only after that dispatch.
        mDeliveryPriceValid.postValue(deliveryPriceValid);
        // Make sure the invalidity timer is always cleared when setting the validity
        mPriceValidityHandler.removeCallbacksAndMessages(null);
        Timber.d("setDeliveryPriceValid deliveryPriceValid: %b, timeout in seconds: %d", deliveryPriceValid,
                TimeUnit.MILLISECONDS.toSeconds(mDeliveryPriceTimeoutInMillis));

        // Example: with a timeout of 600000 ms, marking the price valid schedules a call after 10
        // minutes that marks it invalid again; marking it invalid never schedules anything.
        if (deliveryPriceValid && mDeliveryPriceTimeoutInMillis > 0) {
            mPriceValidityHandler.postDelayed(() -> {
                Timber.d("Timer expired for valid delivery price");
                // Re-entering with false cancels the handler again and schedules nothing, so the
                // timer ends here.
                setDeliveryPriceValid(false);
            }, mDeliveryPriceTimeoutInMillis);
        }
    }

    public boolean isDeliveryPriceValid() {
        // Reads the last value LiveData has delivered, which may still lag a postValue that has
        // not been dispatched yet.
        return JavaUtil.safeValue(mDeliveryPriceValid.getValue(), false);
    }

    public void clear() {
        mPostalCode = null;
        mSalesOrderHolder = null;
        mPriceValidityHandler.removeCallbacksAndMessages(null);
        mDeliveryPriceValid.postValue(false);
        // Resetting the timeout to 0 means a later valid mark will not expire unless a new timeout
        // is set first.
        mDeliveryPriceTimeoutInMillis = 0;
    }

    @NonNull
    public LiveData<Boolean> getDeliveryPriceValidLiveData() {
        return mDeliveryPriceValid;
    }

    public SalesOrderHolder getSalesOrderHolder() {
        return mSalesOrderHolder;
    }

    public void setDeliveryPriceTimeoutInMillis(final long deliveryPriceTimeoutInMillis) {
        mDeliveryPriceTimeoutInMillis = deliveryPriceTimeoutInMillis;
    }

    public void setPostalCode(final String postalCode) {
        mPostalCode = postalCode;
    }

    public void setSalesOrderHolder(final SalesOrderHolder salesOrderHolder) {
        mSalesOrderHolder = salesOrderHolder;
    }

}
