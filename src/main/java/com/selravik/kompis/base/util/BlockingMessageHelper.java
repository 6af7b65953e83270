/*
 * Decides which kill switch message an activity shows. An enabled block-app setting wins and
 * returns before the alert is looked at, so one call never shows both. The blocking popup and the
 * activity it was built for stay in static fields across calls. The id of the last shown alert
 * stays in private shared preferences.
 */
package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.config.model.BlockApp;
import com.selravik.kompis.base.config.model.ConfigAlert;
import com.selravik.kompis.base.config.model.KillSwitchConfig;

import java.lang.ref.WeakReference;

/**
 * Shows the messages of the kill switch: a popup that blocks the app, or else an alert that is shown
 * once per alert id.
 */
public final class BlockingMessageHelper {

    private static final String PREFS_NAME = "blockingMessagePref";

    private static final String SHOWN_ALERT_ID = "shown_alert_id";

    private static CustomPopUp sBlockAppPopUp;

    private static WeakReference<Activity> sBlockAppPopUpActivity;

    private BlockingMessageHelper() {
    }

    public static void disablementCheck(final Activity activity, final KillSwitchConfig config) {
        final BlockApp blockApp = config.getBlockApp();
        if (blockApp != null && blockApp.isEnabled()) {
            showBlockAppPopUp(activity, blockApp);
            return;
        }
        final ConfigAlert alert = config.getAlertDetails();
        if (alert != null) {
            showAlertOnce(activity, alert);
        }
    }

    /**
     * The popup cannot be closed except by its button, which closes the app.
     */
    private static void showBlockAppPopUp(final Activity activity, final BlockApp blockApp) {
        // Skips only when the stored popup is still showing for this same activity; another
        // activity, or a popup already dismissed, gets a new one. The weak reference lets the
        // activity be collected while the static field lives on.
        if (sBlockAppPopUp != null && sBlockAppPopUp.isShowing() && sBlockAppPopUpActivity != null
                && sBlockAppPopUpActivity.get() == activity) {
            return;
        }
        sBlockAppPopUp = new CustomPopUp.CustomPopUpBuilder(activity, activity.getString(R.string.ok),
                blockApp.getTitle())
                .setBodyText(blockApp.getMessage())
                .setCancelable(false)
                .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        // finishAffinity closes this activity together with the activities below
                        // it in the same task.
                        activity.finishAffinity();
                    }

                    @Override
                    public boolean onBackKeyPressed() {
                        return true;
                    }
                })
                .build();
        sBlockAppPopUpActivity = new WeakReference<>(activity);
        sBlockAppPopUp.show();
    }

    private static void showAlertOnce(final Activity activity, final ConfigAlert alert) {
        final SharedPreferences preferences = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An alert with a null id never matches the stored value, so it is shown on every call.
        if (alert.getId() != null && alert.getId().equals(preferences.getString(SHOWN_ALERT_ID, null))) {
            return;
        }
        // Only the last id is kept: alerts A, then B, then A again show A twice. The id is saved
        // before the popup is built.
        preferences.edit().putString(SHOWN_ALERT_ID, alert.getId()).apply();
        new CustomPopUp.CustomPopUpBuilder(activity, activity.getString(R.string.ok), alert.getTitle())
                .setBodyText(alert.getMessage())
                .build().show();
    }
}
