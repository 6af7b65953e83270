/*
 * Shows a non-cancelable login-expired popup for a FragmentActivity and keeps at most one on
 * screen. Obtain an instance with with(activity) and then call show(listener). If the popup is
 * already visible, the call does nothing. If the fragment manager already holds one under the
 * SESSION_EXPIRED_EVENT tag, that popup is reused and given the new listener instead of adding a
 * second one.
 */
package com.selravik.kompis.util;

import androidx.fragment.app.FragmentActivity;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.view.CustomInformationPopUp;
import com.selravik.vision.R;

/**
 * Presents an alert popup telling the user that the login has expired
 */
public class LogOutPopUp {
    private final FragmentActivity mActivity;
    /**
     * Stays null until show runs for the first time.
     */
    private CustomInformationPopUp mAlertPopup;

    private LogOutPopUp(final FragmentActivity activity) {
        mActivity = activity;
    }

    public static LogOutPopUp with(final FragmentActivity activity) {
        return new LogOutPopUp(activity);
    }

    public void show(final CustomInformationPopUp.CustomPopUpClickListener listener) {
        // Check we are not displaying the popup before displaying a new one.
        if (mAlertPopup == null || !mAlertPopup.isShowing()) {
            String okButtonMessage = mActivity.getString(R.string.login);
            String cancelButtonMessage = mActivity.getString(R.string.cancel);
            String title = mActivity.getString(R.string.login_expired_popup_title);
            // The message text depends on the configuration's isNwpSupported flag.
            String message = AppConfigManager.getInstance().isNwpSupported() ?
                    mActivity.getString(R.string.login_expired_popup_message_nwp): mActivity.getString(R.string.temporarily_wrong_state);

            // A popup under this tag can exist even when mAlertPopup is unset, for example when a
            // new LogOutPopUp is made for the same activity.
            if (mActivity.getSupportFragmentManager().findFragmentByTag("SESSION_EXPIRED_EVENT")
                    != null) {
                mAlertPopup = (CustomInformationPopUp) mActivity.getSupportFragmentManager().findFragmentByTag("SESSION_EXPIRED_EVENT");
                mAlertPopup.setListener(listener);
            } else {
                mAlertPopup = CustomInformationPopUp.newInstance(okButtonMessage, cancelButtonMessage, title, null, "", message, "");
                // Not cancelable, so the user must press one of the two buttons to close it.
                mAlertPopup.setCancelable(false);
                mAlertPopup.showPopup(mActivity.getSupportFragmentManager(), "SESSION_EXPIRED_EVENT", listener);
            }
        }
    }

    public boolean isShowing() {
        return mAlertPopup != null && mAlertPopup.isShowing();
    }

}
