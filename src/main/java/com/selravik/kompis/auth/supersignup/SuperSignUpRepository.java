/*
 * Calls the sign-up service for the field list, the sign-up itself and the follow-up login, each
 * as a Single. Every call puts the retail code and language code from AppConfigManager into the
 * path. The field list is turned into entities in server order. The sign-up response goes through
 * toSignUpResponse, so that field errors arrive as a value rather than as a stream error.
 */
package com.selravik.kompis.auth.supersignup;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.auth.supersignup.remote.SignUpRemote;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpCredentials;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpResponse;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpService;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.AuthResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Remote source of the server-driven sign-up. Every call runs on the io scheduler.
 */
public final class SuperSignUpRepository {

    private SuperSignUpRepository() {
    }

    public static SuperSignUpRepository getInstance() {
        // The holder class is initialized on the first call, so the single instance is created
        // lazily and only once, by the class initialization.
        return LazyHolder.INSTANCE;
    }

    private static SuperSignUpService getService() {
        // Creates a service from the shared Retrofit instance on each call.
        return RetrofitHelper.getRetrofit().create(SuperSignUpService.class);
    }

    public Single<List<SuperSignUpEntity>> getSignUpFields() {
        final AppConfigManager config = AppConfigManager.getInstance();
        return getService().getSignUpFields(config.getRetailCode(), config.getLanguageCode())
                .map(signUpRemote -> {
                    final List<SuperSignUpEntity> entities = new ArrayList<>();
                    for (final SignUpRemote.SignUpRemoteModel model : signUpRemote.getSignUpRemoteModels()) {
                        entities.add(SuperSignUpEntity.from(model));
                    }
                    return entities;
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Field errors come back as an unsuccessful response, whether in a 2xx body or in an error
     * body. Any other failure is an error of the stream.
     */
    public Single<SuperSignUpResponse> signUp(final String jsonUserData) {
        final AppConfigManager config = AppConfigManager.getInstance();
        // The caller's JSON string is sent unchanged, with the JSON media type.
        final RequestBody body = RequestBody.create(jsonUserData, MediaType.get(RetrofitHelper.JSON_BODY_TYPE));
        return getService().signUp(config.getRetailCode(), config.getLanguageCode(), body)
                .flatMap(response -> {
                    final SuperSignUpResponse signUpResponse = toSignUpResponse(response);
                    // A null result becomes an error carrying the HTTP status code, for example
                    // for a 500 whose error body cannot be parsed.
                    return signUpResponse != null ? Single.just(signUpResponse)
                            : Single.<SuperSignUpResponse>error(new IkeaNetworkRequestThrowable(response.code()));
                })
                .subscribeOn(Schedulers.io());
    }

    public Single<AuthResponse> login(final SuperSignUpCredentials credentials) {
        final AppConfigManager config = AppConfigManager.getInstance();
        return getService().login(config.getRetailCode(), config.getLanguageCode(), credentials)
                .subscribeOn(Schedulers.io());
    }

    /**
     * @return the answer, or null when the response holds neither a body nor field errors
     */
    private static SuperSignUpResponse toSignUpResponse(final Response<SuperSignUpResponse> response) {
        // A successful body is returned as it is, even when its errors list is not empty;
        // isSuccessful on it then tells the caller.
        if (response.isSuccessful() && response.body() != null) {
            return response.body();
        }
        final ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                // string() reads the error body to its end, so the body can be read only once.
                final SuperSignUpResponse errors = new Gson().fromJson(errorBody.string(), SuperSignUpResponse.class);
                // An error body whose errors list is empty is not taken as an answer and ends as
                // null.
                if (errors != null && !errors.isSuccessful()) {
                    return errors;
                }
            } catch (IOException | JsonParseException e) {
                // An error body that cannot be read is logged and falls through to null.
                Timber.w(e, "Unable to read sign-up errors");
            }
        }
        // Also reached by a successful response with no body, for example a 204.
        return null;
    }

    private static class LazyHolder {
        private static final SuperSignUpRepository INSTANCE = new SuperSignUpRepository();
    }
}
