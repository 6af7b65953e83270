/*
 * Declares the Retrofit catalog search calls, each returning an unexecuted Call of ProductModel
 * that the caller must enqueue or execute. Every path starts with the retail and language codes,
 * and the search kind decides the main parameter: a group, a free-text query, a category or a
 * special deep-link value. Paging, filter and sort use the query keys kept in the companion
 * object.
 */
package com.selravik.kompis.filter.network

import com.selravik.kompis.base.browse.model.ProductModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiEndpoints {

    /*-------- sikgrouppagesearch--------*/
    @GET("catalog/v1/{cc}/{lc}/sikgrouppagesearch")
    fun getSikGroupPageSearch(
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Query(P_INDEX) pIndex: Int,
        @Query(P_COUNT) pCount: Int,
        @Query("group") queryParameter: String?,
        @Query(FILTER) filter: String?,
        @Query("sort") sort: String?
    ): Call<ProductModel?>?


    /*-------- sikproductsearch--------*/
    @GET("catalog/v1/{cc}/{lc}/sikproductsearch")
    fun searchCatalogNew(
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Query("q") query: String?,
        @Query(TOKEN) token: String?,
        @Query(P_COUNT) indexTo: Int,
        @Query("sort") sort: String?,
        @Query(FILTER) filters: String?
    ): Call<ProductModel?>?

    /*-------- sikcategorysearch category--------*/
    @GET("catalog/v1/{cc}/{lc}/sikcategorysearch")
    fun getCategorySearch(
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Query(P_INDEX) pIndex: Int,
        @Query(P_COUNT) pCount: Int,
        @Query("category") categoryId: String?,
        @Query(FILTER) filter: String?,
        @Query("sort") sort: String?
    ): Call<ProductModel?>?

    @GET("catalog/v1/{cc}/{lc}/sikspecialdeeplinksearch")
    fun getSpecialDeepLinkSearch(
        @Path("cc") retailCode: String?,
        @Path("lc") languageCode: String?,
        @Query(P_INDEX) pIndex: Int,
        @Query(P_COUNT) pCount: Int,
        @Query(TOKEN) token: String?,
        @Query("special") queryParameter: String?,
        @Query(FILTER) filter: String?,
        @Query("sort") sort: String?
    ): Call<ProductModel?>?


    companion object {
        const val P_INDEX = "pindex"
        const val P_COUNT = "pcount"
        const val FILTER = "filter"
        const val COLOR = "color"
        const val PRICE = "price"
        const val TOKEN = "token"
    }
}
