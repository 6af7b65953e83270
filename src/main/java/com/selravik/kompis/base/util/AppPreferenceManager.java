package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Application preference manager to store app related preference information
 * (i.e. in-app rating counters, browsed categories, search term etc.).
 */
public class AppPreferenceManager {

    /**
     * These file and key strings are what is stored on disk. Renaming any of them loses the values
     * saved under the old name.
     */
    private static final String APP_PREFS_NAME = "appPref";

    private static final String IN_APP_RATING_ORDER_SUCCESS_COUNT = "inAppRatingOrderSuccessCount";

    private static final String IN_APP_RATING_DAY_COUNT = "inAppRatingDayCount";

    private static final String IS_FIRST_TIME_NEAREST_STORE_FETCH = "isFirstTimeNearestStoreFetch";

    private static final String CATEGORY_LEVEL_1 = "category_level_1";

    private static final String CATEGORY_LEVEL_2 = "category_level_2";

    private static final String CATEGORY_NAME_1 = "category_name_1";

    private static final String CATEGORY_NAME_2 = "category_name_2";

    /**
     * The stored key text differs from the constant's name. Changing the text drops existing
     * values.
     */
    private static final String COMING_FROM = "coming_from_browse";

    private static final String SYNC_CART = "sync_cart";

    private static final String SEARCH_TERM = "search_term";

    /**
     * Singleton instance of this class
     */
    private static AppPreferenceManager appPreferenceManager = null;
    /**
     * The shared preference object providing access to the stored preference values.
     */
    private final SharedPreferences sharedPreferences;
    /**
     * The preference editor object to store the preference values.
     */
    private final SharedPreferences.Editor editor;

    /**
     * Private constructor for singleton.
     *
     * @param baseContext App specific context to access the shared preference values
     */
    private AppPreferenceManager(Context baseContext) {
        sharedPreferences = baseContext.getSharedPreferences(APP_PREFS_NAME, Context.MODE_PRIVATE);
        // Every setter reuses this one editor. Each apply() therefore also writes any other change
        // still pending in it.
        editor = sharedPreferences.edit();
    }

    /**
     * Static method to get the singleton instance.
     *
     * @return singleton instance object
     */
    public static synchronized AppPreferenceManager getInstance() {
        // This throws until init() has run, so nothing may call it before the application sets up
        // the instance.
        if (appPreferenceManager != null) {
            return appPreferenceManager;
        } else {
            throw new IllegalStateException(
                    "AppPreferenceManager is not initialised, this should be done in your Application class");
        }
    }

    /**
     * Only the first call builds the instance. Later calls are ignored, even with a different
     * context.
     */
    public static synchronized void init(Context applicationContext) {
        if (appPreferenceManager == null) {
            appPreferenceManager = new AppPreferenceManager(applicationContext);
        }
    }

    /**
     * API to set the In-App Rating day count in shared preference.
     *
     * @param inAppRatingDayCount In-App Rating day count
     */
    public void setInAppRatingDayCount(long inAppRatingDayCount) {
        editor.putLong(IN_APP_RATING_DAY_COUNT, inAppRatingDayCount);
        // apply() updates the in-memory values at once, so the getter sees the new value
        // immediately. The write to disk happens in the background.
        editor.apply();
    }

    /**
     * API to get the In-App Rating day count from shared preference.
     *
     * @return In-App Rating day count
     */
    public long getInAppRatingDayCount() {
        // This reads 0 while no count has been stored.
        return sharedPreferences.getLong(IN_APP_RATING_DAY_COUNT, 0);
    }

    public void setCategoryName1(String categoryName1) {
        editor.putString(CATEGORY_NAME_1, categoryName1);
        editor.apply();
    }

    public void setCategoryName2(String categoryName2) {
        editor.putString(CATEGORY_NAME_2, categoryName2);
        editor.apply();
    }

    public boolean getComingFrom() {
        return sharedPreferences.getBoolean(COMING_FROM, false);
    }
    public void setComingFrom(boolean comingFrom) {
        editor.putBoolean(COMING_FROM, comingFrom);
        editor.apply();
    }

    public boolean isSyncCart() {
        // This defaults to true when nothing is stored, unlike the other flags, which default to
        // false.
        return sharedPreferences.getBoolean(SYNC_CART, true);
    }

    public void setSyncCart(boolean syncCart) {
        editor.putBoolean(SYNC_CART, syncCart);
        editor.apply();
    }

    public String getSearchName() {
        return sharedPreferences.getString(SEARCH_TERM, "");
    }

    /**
     * Passing null removes the key, so getSearchName() then returns the empty default.
     */
    public void setSearchName(String searchName) {
        editor.putString(SEARCH_TERM, searchName);
        editor.apply();
    }

    /**
     * API to set the first time near by store fetch in shared preference.
     *
     * @param isFirstTimeNearestStoreFetch is first time nearest store fetch
     */
    public void setIsFirstTimeNearestStoreFetch(boolean isFirstTimeNearestStoreFetch) {
        editor.putBoolean(IS_FIRST_TIME_NEAREST_STORE_FETCH, isFirstTimeNearestStoreFetch);
        editor.apply();
    }

    /**
     * API to get the first time near by store fetch from shared preference.
     *
     * @return boolean value to indicate first time nearest store fetch.
     */
    public boolean isFirstTimeNearestStoreFetch() {
        // This reads false until a value is stored, so callers must store true explicitly.
        return sharedPreferences.getBoolean(IS_FIRST_TIME_NEAREST_STORE_FETCH, false);
    }

    /**
     * API to set the In-App Rating order success count in shared preference.
     *
     * @param inAppOrderSuccess In-App Rating order success
     */
    public void setInAppRatingOrderSuccessCount(int inAppOrderSuccess) {
        editor.putInt(IN_APP_RATING_ORDER_SUCCESS_COUNT, inAppOrderSuccess);
        editor.apply();
    }

    /**
     * API to get the In-App Rating order success count from shared preference.
     *
     * @return In-App Rating order success count
     */
    public int getInAppRatingOrderSuccessCount() {
        return sharedPreferences.getInt(IN_APP_RATING_ORDER_SUCCESS_COUNT, 0);
    }

    public String getCategoryLevel1() {
        return  sharedPreferences.getString(CATEGORY_LEVEL_1, "");
    }

    public void setCategoryLevel1(String categoryLevel1) {
        editor.putString(CATEGORY_LEVEL_1, categoryLevel1);
        editor.apply();
    }

    public String getCategoryLevel2() {
        return  sharedPreferences.getString(CATEGORY_LEVEL_2, "");
    }

    public void setCategoryLevel2(String categoryLevel2) {
        editor.putString(CATEGORY_LEVEL_2, categoryLevel2);
        editor.apply();
    }

    public String getCategoryName1() {
        return  sharedPreferences.getString(CATEGORY_NAME_1, "");
    }

    public String getCategoryName2() {
        return  sharedPreferences.getString(CATEGORY_NAME_2, "");
    }
}
