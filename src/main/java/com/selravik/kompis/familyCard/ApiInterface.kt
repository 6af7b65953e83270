/*
 * Declares the Retrofit call that fetches family card data for a mobile number, with the retail
 * code filling the path.
 */
package com.selravik.kompis.familyCard

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {
    @GET("catalog/v1/{cc}/familycard")
    fun getFamilyCardApi(
        @Path("cc") retailCode: String,
        @Query("mobileNo") mobileNo: String
    ): Call<FamilyCardModel>


}
