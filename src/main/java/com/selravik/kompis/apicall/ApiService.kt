/*
 * Declares catalog endpoints as Retrofit calls whose relative paths take a retail code in {cc} and
 * a language code in {lc}. Each returns an unexecuted Call, so no request is sent until the caller
 * executes or enqueues it.
 */
package com.selravik.kompis.apicall

import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.model.SliderResponseModel
import com.selravik.kompis.base.model.TopCategoryModel
import com.selravik.kompis.base.slidermodel.SliderResponse
import com.selravik.kompis.siksearch.model.InstantSearchModel
import com.selravik.kompis.siksearch.model.PopularSearchModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the catalog API.
 */
interface ApiService {

    @GET("catalog/v1/{cc}/{lc}/retail/toplevelcategories")
    fun getTopCategories(
        @Path("cc") retailCode: String,
        @Path("lc") languageCode: String
    ): Call<TopCategoryModel>

    /**
     * Only the query text varies per request, and Retrofit URL-encodes it as q.
     */
    @GET("catalog/v1/{cc}/{lc}/sikinstantsearch")
    fun getInstantSearch(
        @Path("cc") retailCode: String,
        @Path("lc") languageCode: String,
        @Query("q") queryParameter: String
    ): Call<InstantSearchModel>

    /**
     * Query values follow parameter order, e.g. special=x, pindex=1, pcount=20 appends
     * ?special=x&pindex=1&pcount=20.
     */
    @GET("catalog/v1/{cc}/{lc}/sikspecialdeeplinksearch")
    fun getSpecialDeepLinkSearch(
        @Path("cc") retailCode: String,
        @Path("lc") languageCode: String,
        @Query("special") queryParameter: String,
        @Query("pindex") pIndex: Int,
        @Query("pcount") pCount: Int
    ): Call<ProductModel>

    /**
     * Returns the same ProductModel as the deep-link search but sends only a group and a count,
     * with no index.
     */
    @GET("catalog/v1/{cc}/{lc}/sikgrouppagesearch")
    fun getSikGroupPageSearch(
        @Path("cc") retailCode: String,
        @Path("lc") languageCode: String,
        @Query("group") queryParameter: String,
        @Query("pcount") pCount: Int
    ): Call<ProductModel>

    @GET("catalog/v1/{cc}/{lc}/siktopsearch")
    fun getPopularSearch(
        @Path("cc") retailCode: String,
        @Path("lc") languageCode: String
    ): Call<PopularSearchModel>

    /**
     * Differs from getMultipleSliders only in path and response type; that one returns
     * SliderResponseModel, the type IkeaAppManager caches.
     */
    @GET("catalog/v1/{cc}/{lc}/slider")
    fun getMultiSlider(
        @Path("cc") retailCode: String,
        @Path("lc") languageCode: String
    ): Call<SliderResponse>

    @GET("catalog/v1/{cc}/{lc}/productslider")
    fun getMultipleSliders(
        @Path("cc") retailCode: String,
        @Path("lc") languageCode: String
    ): Call<SliderResponseModel>
}
