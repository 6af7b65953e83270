/*
 * Fetches a family card asynchronously and publishes each result, wrapped in an Event, on one
 * LiveData that every call shares.
 */
package com.selravik.kompis.familyCard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.network.RetrofitHelper
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

object FamilyRepo {
    /**
     * Shared by every call, so a later request's result replaces an earlier one for all observers.
     */
    internal val familyCardResponse = MutableLiveData<Event<Resource<FamilyCardModel>>>()
    fun fetchFamilyCard(phone: String): LiveData<Event<Resource<FamilyCardModel>>> {
        val retrofit: Retrofit = RetrofitHelper.getRetrofit()
        val service = retrofit.create(ApiInterface::class.java)

        // The retail code comes from the app config and fills the {cc} path segment.
        val call = service.getFamilyCardApi(AppConfigManager.getInstance().retailCode, phone)
        call.enqueue(object : Callback<FamilyCardModel> {
            override fun onResponse(
                call: Call<FamilyCardModel>,
                response: Response<FamilyCardModel>
            ) {
                try {
                    if (response.isSuccessful) {
                        familyCardResponse.value=Event(Resource.success(response.body()))
                    } else {
                        // The error text is the raw error body, or an empty string when there is
                        // no body.
                        familyCardResponse.value=Event(Resource.error(response.errorBody()?.string().orEmpty(), null))
                    }
                } catch (e: Exception) {
                    familyCardResponse.value=Event(Resource.error(e.message!!, null))
                    Timber.e(e)
                }
            }

            override fun onFailure(call: Call<FamilyCardModel>, t: Throwable) {
                // Network failures report an empty message; the cause is only logged.
                familyCardResponse.value=Event(Resource.error("", null))
                Timber.e(t)
            }

        })
        // Returned before the callback runs, so callers get the result only when it is posted
        // later.
        return familyCardResponse
    }
}
