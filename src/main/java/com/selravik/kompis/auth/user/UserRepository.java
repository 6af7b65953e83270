package com.selravik.kompis.auth.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.auth.user.db.UserDatabase;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.model.FamilyCard;
import com.selravik.kompis.base.user.model.Profile;
import com.selravik.kompis.base.user.model.ResponseHeaders;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;

import timber.log.Timber;

/**
 * Turns a login answer into the stored user and tells observers who logged in.
 */
public final class UserRepository {

    private static UserRepository sInstance;

    private final UserDatabase mUserDatabase;
    private final MutableLiveData<User> mLoggedInUser = new MutableLiveData<>();

    private UserRepository(final UserDatabase userDatabase) {
        mUserDatabase = userDatabase;
    }

    public static synchronized UserRepository getInstance(final UserDatabase userDatabase) {
        if (sInstance == null) {
            sInstance = new UserRepository(userDatabase);
        }
        return sInstance;
    }

    /**
     * Stores the session cookies, profile and family card of the answer as the logged-in user,
     * leaves the guest session and starts the shopping list sync. May run on any thread.
     */
    public void handleLoginResponse(final AuthResponse authResponse) {
        final User user = new User();
        final ResponseHeaders responseHeaders = authResponse.getResponseHeaders();
        if (responseHeaders != null) {
            user.setSessionKey(responseHeaders.getCookies());
            user.setSessionKeyForCheckout(responseHeaders.getCookiesForCheckout());
        }
        final Profile profile = authResponse.getProfile();
        if (profile != null) {
            user.setCustomer(profile.getCustomer());
            user.setSessionContext(profile.getSessionContext());
        }
        final FamilyCard familyCard = authResponse.getFamilyCard();
        user.setFamilyCard(familyCard);
        user.setFamilyAccount(FamilyCard.hasFamilyCard(familyCard));

        Timber.d("Logged in after sign-up: %s", user.getUserName());
        UserService.getInstance().resetGuestSession();
        mUserDatabase.saveUser(user);
        ShoppingListSyncService.getInstance().startLoginSyncService(false);
        mLoggedInUser.postValue(user);
    }

    /**
     * The user of the latest handled login; no value before one.
     */
    public LiveData<User> getLoggedInUser() {
        return mLoggedInUser;
    }
}
