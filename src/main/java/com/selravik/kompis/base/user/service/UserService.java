/*
 * Holds one process-wide instance, which init creates and getInstance returns. It keeps the
 * current User both in memory and on disk, and keeps the guest session in shared preferences.
 * Login, captcha, sign-up and account deletion each build a Retrofit call on the calling thread,
 * execute it on the high-priority executor and pass the outcome to a ServiceCallback. A successful
 * login ends the guest session, saves the new user and tells the login listeners. Logout clears
 * the login data and the guest session, then tells the same listeners.
 */
package com.selravik.kompis.base.user.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.model.CaptchaChallenge;
import com.selravik.kompis.base.user.model.CaptchaResponse;
import com.selravik.kompis.base.user.model.DeleteAccountResponse;
import com.selravik.kompis.base.user.model.FamilyCard;
import com.selravik.kompis.base.user.model.GuestUserModel;
import com.selravik.kompis.base.user.model.SignUpResponse;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.model.UserDetails;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import timber.log.Timber;

/**
 * Keeps the signed-in user (persisted) and the guest session that an anonymous user's cart and
 * list requests carry, and tells listeners about logins and logouts.
 */
public final class UserService {

    /**
     * This is the folder that DataPersister stores the user in. Renaming it would leave users
     * saved under the old name unread.
     */
    private static final String FOLDER_NAME = "userData";
    /**
     * resetGuestSession clears this whole preferences file, so only guest session values belong in
     * it.
     */
    private static final String GUEST_PREFERENCES = "guest_session";
    private static final String GUEST_SESSION_ID = "guest_session_id";
    private static final String GUEST_SESSION_KEY = "guest_session_key";
    private static final String GUEST_SESSION_KEY_FOR_CHECKOUT = "guest_session_key_for_checkout";
    private static final String BAG_PREFERENCES = "bagpref";
    private static final String BAG_ID = "bagid";
    /**
     * One Gson instance is shared for building sign-up and captcha JSON and for reading error
     * bodies. Its default settings leave null fields out.
     */
    private static final Gson GSON = new Gson();

    /**
     * Set once by init, and getInstance throws until that has happened.
     */
    private static UserService sInstance;

    private final DataPersister<User> mUserPersister;
    private final SharedPreferences mGuestPreferences;
    private final SharedPreferences mBagPreferences;
    /**
     * The source of sign-up ids. incrementAndGet makes the first id 1, so 0 never names a request.
     */
    private final AtomicLong mLastSignUpRequestId = new AtomicLong();
    /**
     * Holds sign-up requests by id. An entry is removed only when attachSignUpRequest finds its
     * request already finished.
     */
    private final Map<Long, SignUpRequest> mSignUpRequests = new ConcurrentHashMap<>();
    /**
     * Copy-on-write sets let listeners be added or removed while another thread loops over them.
     * Each loop sees a snapshot, and adding the same listener twice keeps a single copy.
     */
    private final CopyOnWriteArraySet<UserLoginStateListener> mLoginListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<User.LocalFamilyCardChanged> mFamilyCardListeners = new CopyOnWriteArraySet<>();
    /**
     * Read and written only under the instance lock, and it is never null once the constructor
     * ends.
     */
    private User mUser;

    private UserService(Context context) {
        mUserPersister = new DataPersister<>(context, FOLDER_NAME, User.class);
        mGuestPreferences = context.getSharedPreferences(GUEST_PREFERENCES, Context.MODE_PRIVATE);
        mBagPreferences = context.getSharedPreferences(BAG_PREFERENCES, Context.MODE_PRIVATE);
        // The loop keeps the last non-null user that was loaded. For stored entries [a, null, b]
        // the user is b, and with no stored entries a fresh User is used.
        List<User> users = mUserPersister.load();
        for (User user : users) {
            if (user != null) {
                mUser = user;
            }
        }
        if (mUser == null) {
            mUser = new User();
        }
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            // The application context is stored rather than the caller's context. Later calls do
            // nothing, even when they pass another context.
            sInstance = new UserService(context.getApplicationContext());
        }
    }

    public static synchronized UserService getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("UserService is not initialised, this should be done in your Application class");
        }
        return sInstance;
    }

    /**
     * The current user; a guest user with no session when nobody is logged in.
     */
    public synchronized User getUser() {
        return mUser;
    }

    /**
     * Stores the user on disk first; when that fails the current user stays.
     */
    public synchronized void saveUser(User user) throws IOException {
        // A null argument becomes a fresh User, which keeps mUser from ever being null.
        User newUser = user != null ? user : new User();
        mUserPersister.reset();
        mUserPersister.save(newUser);
        mUser = newUser;
    }

    /**
     * Forgets the user's login data and the guest session, so that the next guest request opens a
     * new one (getGuestCookie).
     */
    public synchronized void resetUser() {
        // Clears only the login data on the same User object, then writes it to disk; a failed
        // write is only logged.
        mUser.resetAuthData();
        persistUser();
        // Without a guest session, the guest getters return their defaults until getGuestSession
        // runs again.
        resetGuestSession();
    }

    public void logout() {
        // resetUser holds the lock, but the listeners are called after it is released, on the
        // thread that called logout.
        resetUser();
        for (UserLoginStateListener listener : mLoginListeners) {
            listener.onLogout();
        }
    }

    /**
     * @param viaSyncService true when the list sync found the session expired
     */
    public void logout(boolean viaSyncService) {
        // A logout calls only one onLogout variant on each listener: this method calls the boolean
        // one, and the other logout calls the no-argument one.
        resetUser();
        for (UserLoginStateListener listener : mLoginListeners) {
            listener.onLogout(viaSyncService);
        }
    }

    /**
     * Unlike saveUser, a failed write is logged and swallowed, so the caller carries on with the
     * user in memory.
     */
    private synchronized void persistUser() {
        mUserPersister.reset();
        try {
            mUserPersister.save(mUser);
        } catch (IOException e) {
            Timber.w(e, "Unable to save user");
        }
    }

    public void addLoginListener(UserLoginStateListener listener) {
        mLoginListeners.add(listener);
    }

    public void removeLoginListener(UserLoginStateListener listener) {
        mLoginListeners.remove(listener);
    }

    public void registerLocalFamilyCardListener(User.LocalFamilyCardChanged listener) {
        mFamilyCardListeners.add(listener);
    }

    public void unregisterLocalFamilyCardListener(User.LocalFamilyCardChanged listener) {
        mFamilyCardListeners.remove(listener);
    }

    public void notifyLocalFamilyCardChanged() {
        // The current user is written before any listener is called, so the change is on disk even
        // if a listener throws.
        persistUser();
        for (User.LocalFamilyCardChanged listener : mFamilyCardListeners) {
            listener.localCardAdded();
        }
    }

    // Guest session

    public String getGuestSessionId() {
        // Holds the values from the last successful getGuestSession, or the given default when
        // there is no session or it was reset.
        return mGuestPreferences.getString(GUEST_SESSION_ID, "");
    }

    /**
     * The guest session cookie that anonymous requests carry.
     */
    public String getGuestSessionKey() {
        return mGuestPreferences.getString(GUEST_SESSION_KEY, "");
    }

    public String getGuestSessionKeyForCheckout() {
        return mGuestPreferences.getString(GUEST_SESSION_KEY_FOR_CHECKOUT, "");
    }

    public void resetGuestSession() {
        // clear removes all three guest keys together. apply writes to disk later, but reads
        // through these preferences see the change at once.
        mGuestPreferences.edit().clear().apply();
    }

    /**
     * Opens a guest session with the backend and keeps it. Runs the request on the calling thread.
     */
    public void getGuestSession() throws IOException {
        AppConfigManager config = AppConfigManager.getInstance();
        Response<GuestUserModel> response = RetrofitHelper.getRetrofit().create(UserNetworkService.class)
                .getGuestSession(config.getRetailCode(), config.getLanguageCode()).execute();
        GuestUserModel guest = response.body();
        // A success status without a body or session context still counts as a failure. Nothing is
        // written in that case, so the old guest values stay.
        if (!response.isSuccessful() || guest == null || guest.getSessionContext() == null) {
            throw new IOException("Guest session request failed, response code: " + response.code());
        }
        String cookie = guest.getSetCookie();
        // A single editor writes the user id and both cookie forms, so all three are stored
        // together.
        mGuestPreferences.edit()
                .putString(GUEST_SESSION_ID, guest.getSessionContext().getUserId())
                .putString(GUEST_SESSION_KEY, cookie)
                .putString(GUEST_SESSION_KEY_FOR_CHECKOUT, guest.getSetCookieForCheckout())
                .apply();
    }

    /**
     * Forgets the shopping bag of the guest session.
     */
    public void resetBagId() {
        // Only the bag id key is removed, and any other bag preferences stay.
        mBagPreferences.edit().remove(BAG_ID).apply();
    }

    // Login, sign-up and account deletion; each request runs on a worker thread and its callback
    // gets the result on the main thread.

    /**
     * Logs in. When the backend accepts the login, the guest session ends, the user is stored and
     * the listeners hear of it before the callback gets the response.
     */
    public void loginAsync(final String userName, final String password, final boolean isAutoLogin,
                           final String previousShoppingBagId, final ServiceCallback<AuthResponse> callback) {
        AppConfigManager config = AppConfigManager.getInstance();
        // The call, with the retail and language codes from the config, is built on the caller's
        // thread; only its execution moves to the worker.
        Call<AuthResponse> call = getNetworkService().login(config.getRetailCode(), config.getLanguageCode(),
                new LoginCredentials(userName, password));
        AppExecutors.highPrio().execute(() -> {
            try {
                Response<AuthResponse> response = call.execute();
                AuthResponse authResponse = response.body();
                // A non-2xx status or an empty body gives null plus an exception naming the code,
                // for example "Login failed with HTTP code 401".
                if (!response.isSuccessful() || authResponse == null) {
                    callback.callbackDone(null, new Exception("Login failed with HTTP code " + response.code()));
                    return;
                }
                // When the login is refused but the body was read, the callback still gets the
                // response with no error and nothing is stored, so callers must check
                // isAuthSuccessful themselves.
                if (authResponse.isAuthSuccessful()) {
                    resetGuestSession();
                    // If saveUser throws, the catch below passes the IOException to the callback
                    // and no listener is told.
                    saveUser(toUser(userName, authResponse));
                    for (UserLoginStateListener listener : mLoginListeners) {
                        listener.onLoginStarted(isAutoLogin, previousShoppingBagId);
                    }
                }
                callback.callbackDone(authResponse, null);
            } catch (IOException e) {
                callback.callbackDone(null, e);
            }
        });
    }

    /**
     * The email comes from userName. The cookies are set only when headers exist, and the session
     * context and customer only when a profile exists. The family card is always copied, and the
     * family-account flag is taken from FamilyCard.hasFamilyCard.
     */
    private static User toUser(String userName, AuthResponse authResponse) {
        User user = new User();
        user.setEmail(userName);
        if (authResponse.getResponseHeaders() != null) {
            // Normal requests get the cookies with their commas restored, while checkout gets the
            // raw value.
            user.setSessionKey(authResponse.getResponseHeaders().getCookies());
            user.setSessionKeyForCheckout(authResponse.getResponseHeaders().getCookiesForCheckout());
        }
        if (authResponse.getProfile() != null) {
            user.setSessionContext(authResponse.getProfile().getSessionContext());
            user.setCustomer(authResponse.getProfile().getCustomer());
        }
        user.setFamilyCard(authResponse.getFamilyCard());
        user.setFamilyAccount(FamilyCard.hasFamilyCard(authResponse.getFamilyCard()));
        return user;
    }

    public void getCaptcha(final ServiceCallback<CaptchaChallenge> callback) {
        AppConfigManager config = AppConfigManager.getInstance();
        Call<CaptchaChallenge> call = getNetworkService().getCaptcha(config.getRetailCode(), config.getLanguageCode());
        AppExecutors.highPrio().execute(() -> {
            try {
                Response<CaptchaChallenge> response = call.execute();
                // The body is passed even on failure, next to the exception, and on success the
                // error is null.
                callback.callbackDone(response.body(), response.isSuccessful() ? null
                        : new Exception("Captcha failed with HTTP code " + response.code()));
            } catch (IOException e) {
                callback.callbackDone(null, e);
            }
        });
    }

    /**
     * Sends the sign-up form, with the captcha answer when there is one. A refused sign-up gives
     * the response with its errors together with an exception.
     *
     * @return the request's id (never 0), by which {@link #attachSignUpRequest} finds it again
     */
    public long signupAsync(final UserDetails userDetails, final CaptchaResponse captchaResponse,
                            final ServiceCallback<SignUpResponse> callback, final String languageCode,
                            final String retailCode) {
        // The form is turned into a JSON object so the captcha fields can be merged in at the top
        // level. A captcha key that matches a form key replaces the form's value.
        JsonObject body = GSON.toJsonTree(userDetails).getAsJsonObject();
        addCaptcha(body, captchaResponse);
        Call<SignUpResponse> call = getNetworkService().signUp(retailCode, languageCode, body);
        SignUpRequest request = new SignUpRequest(callback);
        // The id is taken and the request registered before the worker starts, so
        // attachSignUpRequest finds it even when the request ends at once.
        long requestId = mLastSignUpRequestId.incrementAndGet();
        mSignUpRequests.put(requestId, request);
        AppExecutors.highPrio().execute(() -> {
            try {
                Response<SignUpResponse> response = call.execute();
                // For a refused sign-up, the error body is read as a SignUpResponse. A 400 with a
                // JSON error body therefore gives that response plus "Sign-up failed with HTTP
                // code 400". A 2xx answer with no body also gives an exception.
                SignUpResponse result = readBody(response, SignUpResponse.class);
                request.finish(result, response.isSuccessful() && result != null ? null
                        : new Exception("Sign-up failed with HTTP code " + response.code()));
            } catch (IOException e) {
                request.finish(null, e);
            }
        });
        return requestId;
    }

    /**
     * Hands the result of a sign-up request to a new callback, at once when it has already ended.
     * An unknown id (the app was restarted meanwhile) gives an error.
     */
    public void attachSignUpRequest(final long requestId, final ServiceCallback<SignUpResponse> callback) {
        SignUpRequest request = mSignUpRequests.get(requestId);
        if (request == null) {
            callback.callbackDone(null, new Exception("No sign-up request " + requestId));
        } else if (request.attach(callback)) {
            mSignUpRequests.remove(requestId);
        }
    }

    /**
     * Deletes the account. The token is the Okta access token or, without Okta, the session
     * cookies. A refused deletion gives the response with its status code.
     */
    public void accountDeletion(final String email, final String password, final String token,
                                final CaptchaResponse captchaResponse,
                                final ServiceCallback<DeleteAccountResponse> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        addCaptcha(body, captchaResponse);
        AppConfigManager config = AppConfigManager.getInstance();
        UserNetworkService service = getNetworkService();
        // The remote config flag picks the header: Authorization when it is on, Cookie when it is
        // off. The body is the same either way.
        Call<DeleteAccountResponse> call = AppRemoteConfig.getInstance().isOktaEnable()
                ? service.deleteAccountForOkta(config.getRetailCode(), config.getLanguageCode(), token, body)
                : service.deleteAccount(config.getRetailCode(), config.getLanguageCode(), token, body);
        AppExecutors.highPrio().execute(() -> {
            try {
                Response<DeleteAccountResponse> response = call.execute();
                DeleteAccountResponse result = readBody(response, DeleteAccountResponse.class);
                // Only whether the body can be read decides the error. A refused deletion whose
                // error body parses arrives with a null error, so callers read its status from the
                // result.
                callback.callbackDone(result, result != null ? null
                        : new Exception("Account deletion failed with HTTP code " + response.code()));
            } catch (IOException e) {
                callback.callbackDone(null, e);
            }
        });
    }

    /**
     * Copies each top-level property of the captcha JSON into the body. A null captcha adds
     * nothing, and null captcha fields are already left out by Gson.
     */
    private static void addCaptcha(JsonObject body, CaptchaResponse captchaResponse) {
        if (captchaResponse != null) {
            for (Map.Entry<String, JsonElement> entry : GSON.toJsonTree(captchaResponse).getAsJsonObject().entrySet()) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * @return the body, or for a failed request its error body read as the same type; null when
     * there is none or it can't be read
     */
    private static <T> T readBody(Response<T> response, Class<T> type) {
        // For a failed request without an error body, body() is null, so the caller gets null.
        ResponseBody errorBody = response.errorBody();
        if (response.isSuccessful() || errorBody == null) {
            return response.body();
        }
        try {
            // string() reads the whole error body and consumes it, so it can be read only once.
            return GSON.fromJson(errorBody.string(), type);
        } catch (IOException | JsonParseException e) {
            Timber.w(e, "Unable to read the error body");
            return null;
        }
    }

    private static UserNetworkService getNetworkService() {
        return RetrofitHelper.getRetrofit().create(UserNetworkService.class);
    }

    /**
     * A running sign-up and its callback; it keeps its result so that a callback attached later
     * still gets it.
     */
    private static final class SignUpRequest {
        /**
         * mDone is never reset after finish sets it. All of these fields are read and written
         * under this object's lock.
         */
        private ServiceCallback<SignUpResponse> mCallback;
        private boolean mDone;
        private SignUpResponse mResult;
        private Exception mError;

        SignUpRequest(ServiceCallback<SignUpResponse> callback) {
            mCallback = callback;
        }

        /**
         * The result is stored and delivered under the same lock as attach. An attach either comes
         * first, so finish calls the new callback, or comes after, so attach delivers the stored
         * result itself.
         */
        synchronized void finish(SignUpResponse result, Exception error) {
            mDone = true;
            mResult = result;
            mError = error;
            mCallback.callbackDone(result, error);
        }

        /**
         * @return true when the request had ended and the callback got its result
         */
        synchronized boolean attach(ServiceCallback<SignUpResponse> callback) {
            // The previous callback is dropped and gets nothing after this point.
            mCallback = callback;
            if (mDone) {
                callback.callbackDone(mResult, mError);
            }
            return mDone;
        }
    }

    /**
     * Gson writes this as the login body, with the keys "userName" and "password".
     */
    static class LoginCredentials {
        @SerializedName("userName")
        private final String mUserName;
        @SerializedName("password")
        private final String mPassword;

        LoginCredentials(String userName, String password) {
            mUserName = userName;
            mPassword = password;
        }
    }

    /**
     * The cc and lc path parts take the retail and language codes. Both deleteaccount methods post
     * to the same path and differ only in the header they send.
     */
    interface UserNetworkService {
        @POST("customer/v1/{cc}/{lc}/guestsession")
        Call<GuestUserModel> getGuestSession(@Path("cc") String retailCode, @Path("lc") String languageCode);

        @POST("customer/v1/{cc}/{lc}/login")
        Call<AuthResponse> login(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                 @Body LoginCredentials credentials);

        @GET("customer/v1/{cc}/{lc}/captcha")
        Call<CaptchaChallenge> getCaptcha(@Path("cc") String retailCode, @Path("lc") String languageCode);

        @POST("customer/v1/{cc}/{lc}/signup")
        Call<SignUpResponse> signUp(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                    @Body JsonObject userData);

        @POST("customer/v1/{cc}/{lc}/deleteaccount")
        Call<DeleteAccountResponse> deleteAccount(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                                  @Header("Cookie") String cookie, @Body JsonObject credentials);

        @POST("customer/v1/{cc}/{lc}/deleteaccount")
        Call<DeleteAccountResponse> deleteAccountForOkta(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                                         @Header("Authorization") String authHeader,
                                                         @Body JsonObject credentials);
    }

    /**
     * onLoginStarted runs on the login worker thread after the user has been saved. Either
     * onLogout runs on the thread that called logout.
     */
    public interface UserLoginStateListener {
        void onLogout();

        void onLoginStarted(boolean isAutoLogin, String previousBagId);

        void onLogout(boolean viaSyncService);
    }
}
