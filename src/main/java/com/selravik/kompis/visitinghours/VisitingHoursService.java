/*
 * Looks up the language code, retail code and favourite store number from the app configuration
 * and asks the server for that store's visiting hours in the current month. Empty parameters fail
 * at once on the caller's thread with code 400, and no request is made. Otherwise a Retrofit call
 * is enqueued, and the result arrives later through exactly one of onSuccess, onRequestFailure or
 * onFailure on the given callback. A successful result is always a non-null model stamped with the
 * requested store and month.
 */
package com.selravik.kompis.visitinghours;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.visitinghours.model.VisitingHoursModel;

import java.net.HttpURLConnection;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * This class provides a static method to retrieve visiting hours from a server.
 */
class VisitingHoursService {

    /**
     * Requests the visiting hours of the favourite store for the current month. A successful
     * response without a body is reported as an empty model.
     */
    static void getVisitingHours(final NetworkCallback<VisitingHoursModel> callback){
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        // A missing favourite store yields a null store number, which the check below rejects.
        final String storeNumber = favStore != null ? favStore.getStoreNo() : null;
        // TextUtils.isEmpty is true for both null and "", so a missing value and a blank value are
        // rejected alike.
        if (TextUtils.isEmpty(storeNumber) || TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(retailCode)){
            Timber.e(new IllegalArgumentException("Invalid request parameters for visiting hours"),
                    "Invalid request parameters: storeNumber: %s, languageCode: %s,retailCode: %s",
                    storeNumber, languageCode, retailCode);
            // Returning here keeps the request from being built with empty path segments.
            callback.onRequestFailure(HttpURLConnection.HTTP_BAD_REQUEST);
            return;
        }

        final VisitingHoursNetworkService service = RetrofitHelper.getRetrofit()
                .create(VisitingHoursNetworkService.class);
        // month: 1-12
        final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, so in March it gives 2 and month is 3. The retail code
        // fills the cc segment:
        // stores/v1/{retailCode}/{languageCode}/visitorhours/{storeNumber}?month=3.
        Call<VisitingHoursModel> call = service.getVisitingHours(retailCode, languageCode,
                storeNumber, month);

        // This only logs the URL, and any exception from building the request is caught, so the
        // call is still enqueued.
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e){
            Timber.e(e, "CC value must not be null");
        }

        call.enqueue(new Callback<VisitingHoursModel>() {
            @Override
            public void onResponse(final Call<VisitingHoursModel> call, final Response<VisitingHoursModel> response) {
                // isSuccessful covers codes 200 to 299; any other code goes to onRequestFailure
                // unchanged.
                if (response.isSuccessful()) {
                    VisitingHoursModel body;
                    // A 204 response carries no body, so an empty model stands in for it.
                    if (response.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        body = response.body();
                    } else {
                        body = new VisitingHoursModel();
                    }
                    // Any other 2xx response whose body parsed to null also becomes an empty
                    // model, so onSuccess never receives null.
                    if (body == null) {
                        Timber.e("Response body from server is null, response code: %d", response.code());
                        body = new VisitingHoursModel();
                    }
                    // The model's isCurrent compares these values with the favourite store and the
                    // current month, and getPersistableId returns the store number.
                    body.setStoreIdAndMonth(storeNumber, month);
                    callback.onSuccess(body, response.code());
                } else {
                    Timber.w("onRequestFailure, response code: %d", response.code());
                    callback.onRequestFailure(response.code());
                }
            }

            @Override
            public void onFailure(final Call<VisitingHoursModel> call, final Throwable t) {
                Timber.w(t, "Unable to get frequent visiting hours");
                callback.onFailure(t);
            }
        });
    }

    /**
     * Being private, this constructor stops instantiation; the class is used only through its
     * static method.
     */
    private VisitingHoursService(){
    }

    interface VisitingHoursNetworkService{
        @GET("stores/v1/{cc}/{lc}/visitorhours/{storeId}")
        Call<VisitingHoursModel> getVisitingHours(@Path("cc") final String cc, @Path("lc") final String lc,
                                                  @Path("storeId") final String storeNumber, @Query("month") final int month);
    }
}
