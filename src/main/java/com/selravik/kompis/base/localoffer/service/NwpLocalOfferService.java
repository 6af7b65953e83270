/*
 * Holds one in-memory local offer response for the whole app; it is restored from disk when the
 * single instance is built and kept current by a subclass that fetches offers for a store.
 * getInstance lazily creates that instance as the AWS-backed subclass. The constructor loads any
 * persisted response. Subclasses use isLocalOfferValid to decide whether to fetch again and
 * saveLocalOfferResponse to persist new results. Callers look up single offers by item number with
 * getLocalOfferProductFromList.
 */
package com.selravik.kompis.base.localoffer.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.localoffer.model.LocalOfferResponse;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public abstract class NwpLocalOfferService {

    private static NwpLocalOfferService sInstance = null;

    private static final String FOLDER_NAME = "localOfferData";

    protected String mStoreId = "";

    protected LocalOfferResponse mLocalOfferResponse;

    private final DataPersister<LocalOfferResponse> mDataPersister;

    /**
     * Synchronized so concurrent first calls create only one instance; the context argument
     * matters only on the first call, and later calls ignore it.
     */
    public static synchronized NwpLocalOfferService getInstance(Context context) {

        if (sInstance == null) {

            sInstance = new NwpLocalOfferAwsService(context);
        }

        return sInstance;
    }
    protected NwpLocalOfferService(Context context) {
        mDataPersister = new DataPersister<>(context, FOLDER_NAME, LocalOfferResponse.class);
        // Only the first loaded element is used; if nothing was persisted the response stays null,
        // so lookups return null and isLocalOfferValid returns false.
        List<LocalOfferResponse> data = mDataPersister.load();
        if (!data.isEmpty()) {
            mLocalOfferResponse = data.get(0);
        }
    }

    public abstract void getLocalStoreOffers(@NonNull ServiceCallback<LocalOfferResponse> callback, @NonNull String mStoreId);

    protected void saveLocalOfferResponse(@NonNull LocalOfferResponse localOfferResponse) throws IOException {
        try {
            // The persister is reset before the new response is saved; a failure is logged and
            // then rethrown so the subclass still sees the IOException.
            mDataPersister.reset();
            mDataPersister.save(localOfferResponse);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Replaces only the in-memory copy; nothing is written to disk here.
     */
    public void setLocalOfferResponse(LocalOfferResponse mLocalOfferResponse) {
        this.mLocalOfferResponse = mLocalOfferResponse;
    }

    @Nullable
    public StoreOffer getLocalOfferProductFromList(String itemNo) {
        StoreOffer response = null;
        // A null response, null list or empty list skips the loop and yields null.
        if (mLocalOfferResponse != null && mLocalOfferResponse.getStoreOfferList() != null && !mLocalOfferResponse.getStoreOfferList().isEmpty()) {
            for (StoreOffer offer : mLocalOfferResponse.getStoreOfferList()) {
                // Item numbers are compared case-insensitively and the first match wins, so
                // duplicates after it are never returned.
                if (offer.getItemNo().equalsIgnoreCase(itemNo)) {
                    response = offer;
                    break;
                }
            }
        }
        return response;
    }

    protected boolean isLocalOfferValid(@NonNull String storeId) {
        if (mLocalOfferResponse != null && mLocalOfferResponse.getStoreNo() != null && mLocalOfferResponse.getStoreNo().equalsIgnoreCase(storeId)) {
            // The cache is valid only for the same store number, compared case-insensitively, and
            // for less than 30 * 60 * 1000 = 1,800,000 ms; an update 29 minutes ago passes, but
            // one exactly 30 minutes ago fails the strict comparison.
            return (System.currentTimeMillis() - mLocalOfferResponse.getLastUpdatedTime()) < 30 * 60 * 1000;
        }
        return false;
    }
}
