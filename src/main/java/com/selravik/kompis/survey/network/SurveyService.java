/*
 * Fetches the survey message list for a retail code, language code and store id through a Retrofit
 * endpoint. Returns an RxJava Single that both subscribes and delivers on the io scheduler.
 */
package com.selravik.kompis.survey.network;

import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.survey.network.model.SurveyMessageModel;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SurveyService {

    private SurveyService() {
    }

    public static Single<List<SurveyMessageModel>> getSurveyMessages(final String retailCode,
                                                                     final String languageCode,
                                                                     final String storeId) {
        // A new endpoint proxy is created on each call. Because results are observed on io,
        // callers that touch the UI must switch threads themselves.
        return RetrofitHelper.getRetrofit().create(SurveyEndPoints.class)
                   .getSurveyMessages(retailCode, languageCode, storeId)
                   .observeOn(Schedulers.io())
                   .subscribeOn(Schedulers.io());
    }
}
