package com.selravik.kompis.base;

import android.app.Application;

import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.user.service.UserService;

/**
 * Starts the singletons of the shared library that keep state on disk: the user, the catalogue
 * cache and the store list.
 */
public final class LibConfig {

    private static LibConfig sInstance;

    private LibConfig() {
    }

    public static synchronized LibConfig getInstance() {
        if (sInstance == null) {
            sInstance = new LibConfig();
        }
        return sInstance;
    }

    public void init(Application application) {
        UserService.init(application);
        AppCache.init(application);
        StoreManager.init(application);
    }
}
