package com.selravik.kompis.base.user.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.GuestUserModel;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.util.DataPersister;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Path;
import timber.log.Timber;

/**
 * Keeps the signed-in user (persisted) and the guest session that an anonymous user's cart and
 * list requests carry, and tells listeners about logins and logouts.
 */
public final class UserService {

    private static final String FOLDER_NAME = "userData";
    private static final String GUEST_PREFERENCES = "guest_session";
    private static final String GUEST_SESSION_ID = "guest_session_id";
    private static final String GUEST_SESSION_KEY = "guest_session_key";
    private static final String GUEST_SESSION_KEY_FOR_CHECKOUT = "guest_session_key_for_checkout";

    private static UserService sInstance;

    private final DataPersister<User> mUserPersister;
    private final SharedPreferences mGuestPreferences;
    private final CopyOnWriteArraySet<UserLoginStateListener> mLoginListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<User.LocalFamilyCardChanged> mFamilyCardListeners = new CopyOnWriteArraySet<>();
    private User mUser;

    private UserService(Context context) {
        mUserPersister = new DataPersister<>(context, FOLDER_NAME, User.class);
        mGuestPreferences = context.getSharedPreferences(GUEST_PREFERENCES, Context.MODE_PRIVATE);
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

    public synchronized void saveUser(User user) {
        mUser = user != null ? user : new User();
        persistUser();
    }

    /**
     * Forgets the user's login data.
     */
    public synchronized void resetUser() {
        mUser.resetAuthData();
        persistUser();
    }

    public void logout() {
        resetUser();
        for (UserLoginStateListener listener : mLoginListeners) {
            listener.onLogout();
        }
    }

    /**
     * @param viaSyncService true when the list sync found the session expired
     */
    public void logout(boolean viaSyncService) {
        resetUser();
        for (UserLoginStateListener listener : mLoginListeners) {
            listener.onLogout(viaSyncService);
        }
    }

    private void persistUser() {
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
        persistUser();
        for (User.LocalFamilyCardChanged listener : mFamilyCardListeners) {
            listener.localCardAdded();
        }
    }

    // Guest session

    public String getGuestSessionId() {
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
        if (!response.isSuccessful() || guest == null || guest.getSessionContext() == null) {
            throw new IOException("Guest session request failed, response code: " + response.code());
        }
        String cookie = guest.getSetCookie();
        mGuestPreferences.edit()
                .putString(GUEST_SESSION_ID, guest.getSessionContext().getUserId())
                .putString(GUEST_SESSION_KEY, cookie)
                .putString(GUEST_SESSION_KEY_FOR_CHECKOUT, guest.getSetCookieForCheckout())
                .apply();
    }

    interface UserNetworkService {
        @POST("customer/v1/{cc}/{lc}/guestsession")
        Call<GuestUserModel> getGuestSession(@Path("cc") String retailCode, @Path("lc") String languageCode);
    }

    public interface UserLoginStateListener {
        void onLogout();

        void onLoginStarted(boolean isAutoLogin, String previousBagId);

        void onLogout(boolean viaSyncService);
    }
}
