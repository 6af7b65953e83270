package com.selravik.kompis.auth.supersignup.remote;

import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.model.CaptchaChallenge;

import io.reactivex.Single;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit end points of the server-driven sign-up: its field list, a captcha, the sign-up and the
 * login that follows it.
 */
public interface SuperSignUpService {

    @GET("customer/v1/{cc}/{lc}/signupfields")
    Single<SignUpRemote> getSignUpFields(@Path("cc") String countryCode, @Path("lc") String languageCode);

    @GET("customer/v1/{cc}/{lc}/captcha")
    Single<CaptchaChallenge> getCaptcha(@Path("cc") String countryCode, @Path("lc") String languageCode);

    /**
     * The body is the JSON object of the entered values. The full response is returned so that
     * field errors in an error body can be read.
     */
    @POST("customer/v1/{cc}/{lc}/signup")
    Single<Response<SuperSignUpResponse>> signUp(@Path("cc") String countryCode, @Path("lc") String languageCode,
                                                 @Body RequestBody userData);

    @POST("customer/v1/{cc}/{lc}/login")
    Single<AuthResponse> login(@Path("cc") String countryCode, @Path("lc") String languageCode,
                               @Body SuperSignUpCredentials credentials);
}
