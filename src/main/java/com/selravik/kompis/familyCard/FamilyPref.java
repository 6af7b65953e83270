/*
 * Keeps the family user list as one JSON string in a private SharedPreferences file, reached
 * through a single shared instance. init must run before getInstance, which otherwise throws
 * IllegalStateException; later init calls keep the first instance. Reads turn the stored JSON back
 * into a model with Gson, and writes serialize the model and save it.
 */
package com.selravik.kompis.familyCard;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class FamilyPref {
    private final static String FAMILY_PREFS_NAME = "familyPref";
    /**
     * Set once by init and never replaced, so every caller shares the same preferences and editor.
     */
    private static FamilyPref familyPreferenceManager;


    private static final String FAMILY_USER_LIST = "familyUserList";


    private final SharedPreferences sharedPreferences;
    private final SharedPreferences.Editor editor;


    private FamilyPref(final Context context) {
        sharedPreferences = context.getSharedPreferences(FAMILY_PREFS_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }


    public static synchronized FamilyPref getInstance() {
        if (familyPreferenceManager == null) {
            throw new IllegalStateException("FamilyPref is not initialised, this should be done in your Application class");
        }
        return familyPreferenceManager;
    }


    public static synchronized void init(final Context context) {
        if (familyPreferenceManager == null) {
            familyPreferenceManager = new FamilyPref(context);
        }
    }

    public FamilyUserListModel getFamilyUserList() {
        // Before any list has been saved the stored value is null, and Gson turns a null string
        // into a null result, so callers can get null here.
        String userListJson = sharedPreferences.getString(FAMILY_USER_LIST, null);
        return new Gson().fromJson(userListJson, FamilyUserListModel.class);
    }

    public void setFamilyList(final FamilyUserListModel familyUserListModel) {
        // apply saves in the background and this one editor is reused for every save, so a read
        // right after returns the new value from memory.
        editor.putString(FAMILY_USER_LIST, new Gson().toJson(familyUserListModel)).apply();
    }

}
