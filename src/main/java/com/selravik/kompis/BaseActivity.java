/*
 * Base for activities that show two popups: a message after a shopping-list merge, and a
 * forced-logout dialog when a logged-in user finds login disabled in config. The merge listener
 * and the kill-switch callback are registered in onStart and removed in onStop, so they fire only
 * while the activity is visible. onCreate also picks up a merge result that is still pending and a
 * merge dialog saved before recreation. The logout check runs on each resume and whenever a new
 * kill-switch config differs from the last one.
 */
package com.selravik.kompis;

import android.os.Bundle;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.DeveloperAnalyticsUtil;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.vision.R;

import java.util.List;

import timber.log.Timber;

public abstract class BaseActivity extends IkeaBaseActivity implements BaseManager.ManagerCallback<KillSwitchConfig> {
    /**
     * Bundle keys that let a merge dialog open at save time be shown again after recreation.
     */
    private static final String IS_SYNC_POPUP_VISIBLE = "IS_SYNC_POPUP_VISIBLE";
    private static final String SYNC_MESSAGE = "SYNC_MESSAGE";

    /**
     * Kept so onSaveInstanceState can tell whether the merge dialog is still showing.
     */
    private CustomPopUp mShowSyncDialog;
    /**
     * Kept so a second logout popup is not stacked and the open one can be dismissed once login is
     * allowed again.
     */
    private CustomPopUp mLogutPopup;
    /**
     * Last kill-switch config seen, so the logout check runs only when a new config differs.
     */
    private KillSwitchConfig mKillSwitchConfig;
    private String mSyncMessage;

    /**
     * Held in a field so the same listener instance is passed to both add and remove.
     */
    private final ShoppingListSyncService.ShoppingCartMergeListener mShoppingCartMergeListener = this::showSyncDialog;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String message = "";

        if (savedInstanceState != null && savedInstanceState.getBoolean(IS_SYNC_POPUP_VISIBLE, false)) {
            message = savedInstanceState.getString(SYNC_MESSAGE, "");
        }

        // A pending merge result in the service overrides a message restored from state.
        if (!TextUtils.isEmpty(ShoppingListSyncService.getInstance().getShoppingListMergeResult())) {
            message = ShoppingListSyncService.getInstance().getShoppingListMergeResult();
        }

        if (!TextUtils.isEmpty(message)) {
            showSyncDialog(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ShoppingListSyncService.getInstance().addMergeListener(mShoppingCartMergeListener);
        KillSwitchManager.getInstance().registerCallback(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ShoppingListSyncService.getInstance().removeMergeListener(mShoppingCartMergeListener);
        KillSwitchManager.getInstance().unregisterCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLogoutPopUpIfLoginDisabled();
    }

    private void showSyncDialog(final String message) {
        mSyncMessage = message;
        // Clears the service's result first, so the same merge is not shown again by another
        // activity or after recreation.
        ShoppingListSyncService.getInstance().clearSyncMergeResult();

        int messageId;
        // The comparison ignores case: MergeListValues maps to the merged text and Duplicates to
        // the duplicates text, while anything else is logged and shown with the empty text
        // resource.
        if ("MergeListValues".equalsIgnoreCase(message)) {
            messageId = R.string.merged;
        } else if ("Duplicates".equalsIgnoreCase(message)) {
            messageId = R.string.merged_with_duplicates;
        } else {
            Timber.e("Unknown sync merge result: %s", message);
            messageId = R.string.empty_text;
        }
        //Show merge message
        CustomPopUp.CustomPopUpBuilder builder =
                new CustomPopUp.CustomPopUpBuilder(BaseActivity.this, getString(com.selravik.kompis.auth.R.string.ok), getString(messageId));
        mShowSyncDialog = builder.build();
        mShowSyncDialog.show();
    }

    private boolean needShowLogout() {
        // True only for a logged-in user while config has login disabled.
        return UserService.getInstance().getUser().isLoggedIn() && !AppConfigManager.getInstance().isLoginEnabled();
    }

    @Override
    public void onDataChanged(final List<KillSwitchConfig> data) {
        // An empty list clears the stored config, so the next non-empty list counts as a change.
        if (data.isEmpty()) {
            mKillSwitchConfig = null;
            return;
        }
        KillSwitchConfig config = data.get(0);
        // For example, the first config after a clear differs from null, so the check runs; the
        // same config delivered again does nothing.
        if (!config.equals(mKillSwitchConfig)) {
            showLogoutPopUpIfLoginDisabled();
        }
        mKillSwitchConfig = config;
    }

    private void showLogoutPopUpIfLoginDisabled() {
        if (needShowLogout()) {
            // A new popup is built only if none exists or the last one has closed.
            if (mLogutPopup == null || !mLogutPopup.isShowing()) {
                CustomPopUp.CustomPopUpBuilder builder = new CustomPopUp.CustomPopUpBuilder(BaseActivity.this,
                        getString(com.selravik.kompis.auth.R.string.ok), getString(R.string.log_out_disable_title));
                builder.setBodyText(getString(R.string.log_out_disable_message));
                // Not cancelable, so the user must press the button, which logs out, resets the
                // cart and fetches a guest cookie when the cart manager exists.
                builder.setCancelable(false);
                builder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        UserService.getInstance().logout();
                        if (ShoppingCartManager.getInstance() != null) {
                            ShoppingCartManager.getInstance().reset();
                            ShoppingCartManager.getInstance().getGuestCookie();
                        }
                    }
                });
                mLogutPopup = builder.build();
                mLogutPopup.show();
                DeveloperAnalyticsUtil.logEvent(String.format("User was logged out, killswitch isLoginEnabled: %b, hasConfig: %b",
                        AppConfigManager.getInstance().getKillSwitchConfig().isLoginEnabled(),
                        AppConfigManager.getInstance().hasConfig()));
            }
        } else {
            // The user is logged out or login is allowed again, so any open logout popup is
            // closed.
            if (mLogutPopup != null && mLogutPopup.isShowing()) {
                mLogutPopup.dismiss();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only while the merge dialog is showing, so onCreate shows it again with the same
        // message after recreation.
        if (mShowSyncDialog != null && mShowSyncDialog.isShowing()) {
            outState.putBoolean(IS_SYNC_POPUP_VISIBLE, mShowSyncDialog.isShowing());
            outState.putString(SYNC_MESSAGE, mSyncMessage);
        }
    }
}
