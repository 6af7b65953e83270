package com.selravik.kompis.survey.network;

import com.selravik.kompis.survey.network.model.SurveyMessageModel;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit end points of the survey messages of a store, in the path form of the other store
 * settings (see the task-rabbit service).
 */
interface SurveyEndPoints {

    @GET("stores/v1/{cc}/{lc}/settings/{storeId}/surveys")
    Single<List<SurveyMessageModel>> getSurveyMessages(@Path("cc") String retailCode,
                                                       @Path("lc") String languageCode,
                                                       @Path("storeId") String storeId);
}
