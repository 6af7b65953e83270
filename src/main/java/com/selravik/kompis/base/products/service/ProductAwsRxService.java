/*
 * Builds a catalog request that fetches several related items in one call and returns it as an
 * RxJava Single. The request is not sent when the Single is returned; Retrofit starts it on
 * subscription. getMultipleProducts turns each relation into a "type,number" entry, and a Retrofit
 * proxy of the nested interface sends these entries as repeated items query parameters under the
 * country and language path. One shared instance is created lazily under a lock.
 */
package com.selravik.kompis.base.products.service;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.CatalogElementRelation;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Loads products from the catalog service as RxJava singles.
 */
public final class ProductAwsRxService {

    /**
     * Retrofit builds the implementation from these annotations, and the Single return type
     * requires an RxJava call adapter on the Retrofit instance.
     */
    interface ProductRxNetworkService {

        /**
         * Same request as ProductService's product request, without a store.
         */
        @GET("catalog/v1/{cc}/{lc}/products")
        Single<List<RetailItemCommunication>> getProducts(@Path("cc") String countryCode,
                                                          @Path("lc") String languageCode,
                                                          @Query("items") List<String> items);
    }

    private static ProductAwsRxService sInstance;

    private ProductAwsRxService() {
    }

    public static synchronized ProductAwsRxService getInstance() {
        if (sInstance == null) {
            sInstance = new ProductAwsRxService();
        }
        return sInstance;
    }

    /**
     * Loads the products the relations point to, in one request.
     */
    public Single<List<RetailItemCommunication>> getMultipleProducts(final List<CatalogElementRelation> relations) {
        // An empty relations list gives no items parameter at all, and a null type or number is
        // written as the text "null".
        final List<String> items = new ArrayList<>();
        for (CatalogElementRelation relation : relations) {
            // Type "ART" and number "10012345" give the entry "ART,10012345".
            items.add(relation.getItemType() + "," + relation.getItemNo());
        }
        // Country and language are read once per call, so a later settings change affects only
        // later requests.
        return RetrofitHelper.getRetrofit().create(ProductRxNetworkService.class)
                .getProducts(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), items);
    }
}
