package com.selravik.kompis.offer;

import android.text.TextUtils;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.localoffer.model.LocalOfferResponse;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.ServiceCallback;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Delivers the local offers of the favourite store. The local offer service keeps its own copy for
 * a while, so asking it again on every registration is cheap.
 */
final class StoreOfferManager extends BaseManager<StoreOffer> {

    /**
     * Store the delivered offers belong to.
     */
    private String mStoreNo;

    private StoreOfferManager() {
    }

    static StoreOfferManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    protected boolean isDataValid() {
        return !mDataList.isEmpty() && TextUtils.equals(mStoreNo, getFavStoreNo());
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        return true;
    }

    @Override
    protected void loadDataFromCloud() {
        final String storeNo = getFavStoreNo();
        if (TextUtils.isEmpty(storeNo)) {
            // Without a favourite store there are no local offers to show.
            mStoreNo = null;
            setData(new ArrayList<>());
            return;
        }
        NwpLocalOfferService.getInstance(IkeaApplication.getContext()).getLocalStoreOffers(new ServiceCallback<LocalOfferResponse>() {
            @Override
            protected void done(final LocalOfferResponse localOfferResponse, final Exception error) {
                // An answer without a body (no offers) comes without an error.
                if (localOfferResponse != null || error == null) {
                    mStoreNo = storeNo;
                    setData(localOfferResponse != null
                            ? JavaUtil.safeValue(localOfferResponse.getStoreOfferList(), new ArrayList<>())
                            : new ArrayList<>());
                } else {
                    Timber.w(error, "Unable to get local offers");
                    // Offers already shown stay; with none, subscribers stop waiting.
                    if (mDataList.isEmpty()) {
                        setData(new ArrayList<>());
                    } else {
                        notifyDataExits();
                    }
                }
            }
        }, storeNo);
    }

    private static String getFavStoreNo() {
        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        return favStore != null ? favStore.getStoreNo() : null;
    }

    private static class LazyHolder {
        private static final StoreOfferManager INSTANCE = new StoreOfferManager();
    }
}
