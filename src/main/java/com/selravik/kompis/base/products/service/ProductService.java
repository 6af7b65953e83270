package com.selravik.kompis.base.products.service;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * Loads products from the catalog service and their stock from the store service, and tells the
 * stock status of a product in the favourite store.
 */
public class ProductService {

    /**
     * Stock status of a product in the favourite store.
     */
    public enum STOCK_STATUS {
        /** In stock. */
        IN_STOCK,
        /** Few left. */
        LOW_STOCK,
        /** Out of stock. */
        NOT_STOCK,
        /** The store has no stock information for the product, for example food. */
        NOT_INFO,
        /** The store does not sell the product. */
        NOT_SALE,
        /** No favourite store, so no stock service to ask. */
        NO_SERVICE,
        /** Not kept in stock, but can be ordered in the store. */
        ORDER_IN_STORE,
        /** Stock checks are switched off. */
        NONE,
        /** No stock answer for the product. */
        EMPTY
    }

    private static final String YES = "YES";
    private static final String NO = "NO";
    private static final String HIGH = "HIGH";
    private static final String MEDIUM = "MEDIUM";
    private static final String LOW = "LOW";
    private static final String ITEM_SEPARATOR = ",";

    interface ProductNetworkService {

        /**
         * @param items one "type,number" entry per product, for example "ART,10012345"
         * @param store the store whose stock is included in the answer; left out when null
         */
        @GET("catalog/v1/{cc}/{lc}/products")
        Call<List<RetailItemCommunication>> getProducts(@Path("cc") String countryCode,
                                                        @Path("lc") String languageCode,
                                                        @Query("items") List<String> items,
                                                        @Query("store") String store);

        /**
         * @param itemNos item numbers separated by commas
         * @param expand  extra parts of the answer; left out when null
         */
        @GET("stores/v1/{cc}/{lc}/stock")
        Call<StockAvailabilityResponse> getStock(@Path("cc") String countryCode,
                                                 @Path("lc") String languageCode,
                                                 @Query("store") String store,
                                                 @Query("itemnos") String itemNos,
                                                 @Query("expand") String expand);
    }

    private static ProductService sInstance;

    protected ProductService() {
    }

    public static synchronized ProductService getInstance() {
        if (sInstance == null) {
            sInstance = new ProductService();
        }
        return sInstance;
    }

    /**
     * True when the product is low in stock or out of stock in the favourite store.
     */
    public static boolean isLowOrOutOfStock(final RetailItemCommunication item) {
        final STOCK_STATUS stockStatus = getInstance().getStockStatus(item);
        return stockStatus == STOCK_STATUS.LOW_STOCK || stockStatus == STOCK_STATUS.NOT_STOCK;
    }

    /**
     * Loads one product, with its stock in the given store. The callback gets the answer's product
     * list, which holds the product as its first entry.
     */
    public void getProductInfo(final String itemType, final String itemNo, final String storeNo,
                               final ServiceCallback<List<RetailItemCommunication>> callback) {
        final Call<List<RetailItemCommunication>> call = getNetworkService().getProducts(
                AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                Collections.singletonList(itemType + ITEM_SEPARATOR + itemNo), storeNo);
        enqueue(call, callback);
    }

    /**
     * Loads the stock of one product in the given store.
     */
    public void getProductAvailabilityAsync(final ServiceCallback<StockAvailabilityResponse> callback,
                                            final String storeNo, final RetailItemCommunication item) {
        enqueue(getStockCall(storeNo, null, item == null ? null : item.getItemNo()), callback);
    }

    /**
     * Loads the stock of the products of a product list page in one request; the answer has one
     * entry per product.
     */
    public void getProductAvailabilityPlpAsync(final ServiceCallback<StockAvailabilityResponse> callback,
                                               final String storeNo, final List<RetailItemCommunication> items) {
        final StringBuilder itemNos = new StringBuilder();
        for (RetailItemCommunication item : items) {
            if (itemNos.length() > 0) {
                itemNos.append(ITEM_SEPARATOR);
            }
            itemNos.append(item.getItemNo());
        }
        enqueue(getStockCall(storeNo, null, itemNos.toString()), callback);
    }

    /**
     * Loads stock on the calling thread, which must not be the main thread.
     *
     * @param itemNos item numbers separated by commas
     * @return the stock answer, or null when the request failed
     */
    public StockAvailabilityResponse getProductStockInfo(final String storeNo, final String expand, final String itemNos) {
        try {
            final Response<StockAvailabilityResponse> response = getStockCall(storeNo, expand, itemNos).execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            Timber.w("Unable to get stock, response code: %d", response.code());
        } catch (IOException | RuntimeException e) {
            Timber.w(e, "Unable to get stock");
        }
        return null;
    }

    /**
     * Stock status of the product in the favourite store, read from the product's stock entry (the
     * entry with its item number, else the first one).
     */
    public STOCK_STATUS getStockStatus(final RetailItemCommunication item) {
        if (!AppConfigManager.getInstance().isPerformStockCheck()) {
            return STOCK_STATUS.NONE;
        }
        if (AppConfigManager.getInstance().getFavStore() == null) {
            return STOCK_STATUS.NO_SERVICE;
        }
        final StockAvailability stockAvailability = getStockAvailability(item);
        if (stockAvailability == null) {
            return STOCK_STATUS.EMPTY;
        }
        final RetailItemAvailability availability = stockAvailability.getRetailItemAvailability();
        if (availability == null || BasePriceUtil.isFoodType(item)) {
            return STOCK_STATUS.NOT_INFO;
        }
        if (NO.equalsIgnoreCase(availability.getInStockRangeCode())) {
            return YES.equalsIgnoreCase(availability.getInCustomerOrderRangeCode())
                    ? STOCK_STATUS.ORDER_IN_STORE : STOCK_STATUS.NOT_SALE;
        }
        final String probability = availability.getInStockProbabilityCode();
        if (HIGH.equalsIgnoreCase(probability)) {
            return STOCK_STATUS.IN_STOCK;
        } else if (MEDIUM.equalsIgnoreCase(probability)) {
            return STOCK_STATUS.LOW_STOCK;
        } else if (LOW.equalsIgnoreCase(probability)) {
            return STOCK_STATUS.NOT_STOCK;
        }
        // Without a probability the stock count decides.
        try {
            return Integer.parseInt(availability.getAvailableStock()) > 0 ? STOCK_STATUS.IN_STOCK : STOCK_STATUS.NOT_STOCK;
        } catch (NumberFormatException e) {
            return STOCK_STATUS.NOT_INFO;
        }
    }

    private static StockAvailability getStockAvailability(final RetailItemCommunication item) {
        if (item == null) {
            return null;
        }
        final List<StockAvailability> stockAvailabilities = item.getStockAvailability().getStockAvailability();
        if (stockAvailabilities.isEmpty()) {
            return null;
        }
        for (StockAvailability stockAvailability : stockAvailabilities) {
            if (stockAvailability != null && stockAvailability.getItemRef() != null && item.getItemNo() != null
                    && item.getItemNo().equalsIgnoreCase(stockAvailability.getItemRef().getItemNo())) {
                return stockAvailability;
            }
        }
        return stockAvailabilities.get(0);
    }

    private static ProductNetworkService getNetworkService() {
        return RetrofitHelper.getRetrofit().create(ProductNetworkService.class);
    }

    private static Call<StockAvailabilityResponse> getStockCall(final String storeNo, final String expand, final String itemNos) {
        return getNetworkService().getStock(AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(), storeNo, itemNos, expand);
    }

    /**
     * Hands the answer to the callback: the body on success, (null, null) for 204, and an exception
     * for an error status or a failed request.
     */
    private static <T> void enqueue(final Call<T> call, final ServiceCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                if (response.isSuccessful()) {
                    callback.callbackDone(response.code() != 204 ? response.body() : null, null);
                } else {
                    final Exception exception = new Exception("onRequestFailure, response code: " + response.code());
                    Timber.w(exception);
                    callback.callbackDone(null, exception);
                }
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                Timber.w(t, "Request failed");
                callback.callbackDone(null, new Exception(t));
            }
        });
    }
}
