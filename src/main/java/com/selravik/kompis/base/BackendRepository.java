package com.selravik.kompis.base;

import com.peldavex.store.BuildConfig;

/**
 * Chooses the backend the app talks to. The services base URL is the setting "backend.url" when
 * it is given (a system property, so that a host or test run can point the app at a backend of
 * its own), else the build's default backend.
 */
public final class BackendRepository {

    public static final String BACKEND_URL_SETTING = "backend.url";

    private static final String CONFIGURATION_PATH = "config/v1/configuration";

    private static BackendRepository sInstance;

    private BackendRepository() {
    }

    public static synchronized BackendRepository getInstance() {
        if (sInstance == null) {
            sInstance = new BackendRepository();
        }
        return sInstance;
    }

    /**
     * The base URL of the app's services; it always ends with "/".
     */
    public String getServicesBaseUrl() {
        String url = System.getProperty(BACKEND_URL_SETTING, BuildConfig.DEFAULT_BACKEND);
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The full URL of the country configuration.
     */
    public String getConfigurationCompleteUrl() {
        return getServicesBaseUrl() + CONFIGURATION_PATH;
    }
}
