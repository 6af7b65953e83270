package com.selravik.kompis.base.util;

/**
 * Keeps short-lived UI state in memory for the life of the process, such as the product shown last
 * on the product page.
 */
public final class AppTempStateCache {

    private static final AppTempStateCache INSTANCE = new AppTempStateCache();

    private String mTmpProductID;

    private AppTempStateCache() {
    }

    public static AppTempStateCache i() {
        return INSTANCE;
    }

    public String getTmpProductID() {
        return mTmpProductID;
    }

    public void setTmpProductID(final String tmpProductID) {
        mTmpProductID = tmpProductID;
    }
}
