/*
 * Loads promotion products in pages through a subclass's loadProductsFromCloud and feeds the
 * results into BaseManager's data list through mCallback. Every request, whether a first load, a
 * further page or a reload, uses the same callback, which appends successful results. The list is
 * reloaded from scratch when it is invalidated or the app language changes. Cached data counts as
 * valid only if its first item matches the current country and language.
 */
package com.selravik.kompis.promotion;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.util.ProductUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import timber.log.Timber;

 abstract class PromotionProductsManager extends BaseManager<RetailItemCommunication>
        implements AppConfigManager.LanguageListener {

    private static final int MAX_NUMBER_OF_ITEMS = 50;
    private int mHighestInitiatedDownloadIndex = 0;
    private int mHighestDownloadedIndex = 0;
    private boolean mEndOfData = false;
    private final int mNumberOfItemsToLoadForCarousel;

    PromotionProductsManager() {
        AppConfigManager.getInstance().registerLanguageListener(this);
        // The carousel size is read once from an integer resource when the manager is constructed.
        mNumberOfItemsToLoadForCarousel = IkeaApplication.getContext().getResources().getInteger(R.integer.carousel_max_no_of_products);
    }

    @Override
    public void onInvalidated() {
        reloadProducts();
    }

    @Override
    public void onLanguageChanged() {
        reloadProducts();
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        // Valid cached data means no reload is needed; otherwise the paging state is reset before
        // BaseManager starts a new load.
        if (isDataValid()) {
            return false;
        }
        clearDownloadStatus();
        return true;
    }

    @Override
    protected void loadDataFromCloud() {
        loadProductsFromCloud(mCallback);
    }

     @Override
     protected boolean isDataValid() {
         // An empty list counts as invalid, and only the first item is checked for country and
         // language.
         return !mDataList.isEmpty() && isDataValid(mDataList.get(0));
     }

     private boolean isDataValid(@Nonnull final RetailItemCommunication retailItem) {
         final boolean isFromCurrentCountryAndLanguage = ProductUtil.isFromCurrentCountryAndLanguage(retailItem);
         Timber.d("Check if %s data is valid: correct cc/lc: %b", getClass().getSimpleName(), isFromCurrentCountryAndLanguage);
         return isFromCurrentCountryAndLanguage;
     }

    abstract void loadProductsFromCloud(final NetworkCallback<List<RetailItemCommunication>> callback);

    /**
     * Once the end of the data is reached, a request is not sent; the error is logged and
     * listeners are notified again with the current data.
     */
    void loadMoreProducts() {
        if (!mEndOfData) {
            loadProductsFromCloud(mCallback);
        } else {
            Timber.e(new IllegalStateException("loadMoreProducts called even though no more data exists"));
            onChanged();
        }
    }

    /**
     * The list is cleared first, so a failing reload publishes an empty list instead of
     * re-announcing stale data.
     */
    private void reloadProducts() {
        mDataList.clear();
        clearDownloadStatus();
        loadProductsFromCloud(mCallback);
    }

    private final NetworkCallback<List<RetailItemCommunication>> mCallback = new NetworkCallback<List<RetailItemCommunication>>() {
        @Override
        public void onSuccess(final List<RetailItemCommunication> data, final int responseCode) {
            appendData(data);
        }

        @Override
        public void onRequestFailure(final int responseCode) {
            notifyIfEmptyDataSet();
        }

        @Override
        public void onFailure(final Throwable throwable) {
            notifyIfEmptyDataSet();
        }

        // On failure an empty data set is published as an empty list, so listeners still get a
        // callback; existing data is announced again unchanged.
        private void notifyIfEmptyDataSet() {
            if (mDataList.isEmpty()) {
                clearDownloadStatus();
                setData(new ArrayList<>());
            } else {
                notifyDataExits();
            }
        }
    };

    private void notifyIfEmptyDataSet() {
        if (mDataList.isEmpty()) {
            clearDownloadStatus();
            setData(new ArrayList<>());
        } else {
            notifyDataExits();
        }
    }

    private void clearDownloadStatus() {
        mEndOfData = false;
        mHighestInitiatedDownloadIndex = 0;
        mHighestDownloadedIndex = 0;
    }

    /**
     * Reports true until mEndOfData is set; clearDownloadStatus sets it back to false.
     */
    boolean hasMoreData() {
        return !mEndOfData;
    }
}
