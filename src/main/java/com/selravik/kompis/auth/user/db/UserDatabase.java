package com.selravik.kompis.auth.user.db;

import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;

import java.io.IOException;

import timber.log.Timber;

/**
 * The stored user as the sign-up module sees it. The user is kept on disk by {@link UserService},
 * so a login stored here is the app's login.
 */
public final class UserDatabase {

    private UserDatabase() {
    }

    public static UserDatabase getInstance() {
        return LazyHolder.INSTANCE;
    }

    public User getUser() {
        return UserService.getInstance().getUser();
    }

    public void saveUser(final User user) {
        try {
            UserService.getInstance().saveUser(user);
        } catch (IOException e) {
            Timber.w(e, "Unable to save user");
        }
    }

    private static class LazyHolder {
        private static final UserDatabase INSTANCE = new UserDatabase();
    }
}
