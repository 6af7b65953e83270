/*
 * Base activity that gives every screen the same handling for lost connectivity, expired sessions
 * and forced logout. While an activity is resumed, it listens to the shopping-list and
 * shopping-cart services. When either reports an expired session, performAutoLogin starts
 * AutoLoginActivity with request code 3838. onActivityResult then may show a logout pop-up after
 * three seconds and reports success to onAutoLogin. NetworkLiveData drives the no-network dialog,
 * and the static sNetworkDisconnected lets any instance show a reconnect toast. Instance state
 * keeps the dialog flag, the restore flag and the logout user id across recreation, so a pending
 * logout pop-up can be shown again.
 */
package com.selravik.kompis;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.selravik.kompis.autologin.AutoLoginActivity;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.okta.OktaUtil;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.view.CustomInformationPopUp;
import com.selravik.kompis.providers.shoppingcart.service.ShoppingCartNetworkService;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.util.LogOutPopUp;
import com.selravik.kompis.view.NetworkDialogFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.vision.R;

import timber.log.Timber;

public abstract class IkeaBaseActivity extends BaseLocaleActivity
        implements NetworkDialogFragment.NetworkDialogFragmentCallBack {

    /**
     * Static, so all activities share it. It records whether the last network change seen by a
     * non-Welcome activity was a disconnect, which lets the reconnect toast appear only when
     * coming back from offline.
     */
    private static boolean sNetworkDisconnected;

    private boolean mIsNetworkPoPUpVisible;
    private LogOutPopUp mLogOutPopUp;
    private static final String RESTORED_AFTER_ORIENTATION_CHANGE = "RESTORED_AFTER_ORIENTATION_CHANGE";
    private static final String KEY_NETWORK_POP_UP_VISIBLE = "KEY_NETWORK_POP_UP_VISIBLE";
    private static final String KEY_LOGOUT_USER_ID = "KEY_LOGOUT_USER_ID";
    protected static final String NO_NETWORK_POP_UP = "NO_NETWORK_POP_UP";
    /**
     * Set to false in onCreate and to true in onResume, and it survives recreation through
     * RESTORED_AFTER_ORIENTATION_CHANGE. handleNetworkChange shows the no-network dialog only
     * while it is false.
     */
    protected boolean mWasIRestoredAfterBeingKilledBySystem = true;

    private NetworkDialogFragment mNetworkDialog;
    private String mLogoutUserId;
    private boolean shouldShowPopup = false;

    /**
     * Both session listeners forward to performAutoLogin. They are registered in onResume and
     * removed in onPause, so only the resumed activity reacts.
     */
    private final ShoppingListSyncService.SessionExpiredListener mSessionExpiredListener =  new ShoppingListSyncService.SessionExpiredListener() {
        @Override
        public void onSessionExpired(final String userOrFamilyNbr, final String bagId) {
            performAutoLogin(userOrFamilyNbr, bagId);
        }
    };

    private final ShoppingCartNetworkService.ShoppingCartSessionExpired mShoppingCartExpiredListener = new ShoppingCartNetworkService.ShoppingCartSessionExpired() {
        @Override
        public void onSessionExpired(String userOrFamilyNbr, String bagId) {
            performAutoLogin(userOrFamilyNbr, bagId);
        }
    };

    private final ChromeCustomTabsHelper mChromeCustomTabsHelper = new ChromeCustomTabsHelper();

    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Cleared for a fresh start. A value saved by a previous instance replaces it just below.
        mWasIRestoredAfterBeingKilledBySystem = false;


        if (saveInstanceState != null) {
            if (saveInstanceState.containsKey(RESTORED_AFTER_ORIENTATION_CHANGE)) {
                mWasIRestoredAfterBeingKilledBySystem = saveInstanceState
                        .getBoolean(RESTORED_AFTER_ORIENTATION_CHANGE);
            }

            mIsNetworkPoPUpVisible = saveInstanceState.getBoolean(KEY_NETWORK_POP_UP_VISIBLE,
                    false);

            // This key is written only when the logout pop-up was showing at save time, so its
            // presence means the pop-up has to come back after recreation, unless isOktaEnable is
            // true.
            if(saveInstanceState.containsKey(KEY_LOGOUT_USER_ID)){
                mLogoutUserId = saveInstanceState.getString(KEY_LOGOUT_USER_ID,"");
                    if (!AppRemoteConfig.getInstance().isOktaEnable()) {
                        mLogOutPopUp = LogOutPopUp.with(this);
                        // The Handler is created in onCreate and posts back to the main looper.
                        // The isFinishing check and the caught IllegalStateException cover the
                        // activity closing or its state already being saved when the three-second
                        // delay ends.
                        new Handler().postDelayed(() -> {
                            if(!isFinishing()) {
                                runOnUiThread(() -> {
                                    try {
                                        mLogOutPopUp.show(mLogoutPopupListener);
                                        getSupportFragmentManager().executePendingTransactions();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                });
                            }
                        },3000);
                    }

            }

        }

        // After recreation the FragmentManager may hold the dialog under NO_NETWORK_POP_UP, so it
        // is reused. registerCallBack is called only on a newly created instance.
        mNetworkDialog = (NetworkDialogFragment) getSupportFragmentManager().
                findFragmentByTag(NO_NETWORK_POP_UP);
        if(mNetworkDialog == null){
            mNetworkDialog = NetworkDialogFragment.newInstance();
            mNetworkDialog.registerCallBack(this);
        }
        // The observer is bound to this activity's lifecycle and receives values only while the
        // activity is started. Null values are ignored.
        NetworkLiveData.getInstance(this).observe(this, networkIsOnline -> {
            if (networkIsOnline != null) {
                handleNetworkChange(networkIsOnline);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ShoppingListSyncService.getInstance().addSessionExpiredListener(mSessionExpiredListener);

        // The cart service takes a single listener, which this activity replaces. The list service
        // keeps a collection, which is why it uses add and remove.
        ShoppingCartNetworkService.getInstance().setShoppingCartSessionExpiredListener(mShoppingCartExpiredListener);
        mWasIRestoredAfterBeingKilledBySystem = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShoppingListSyncService.getInstance().removeSessionExpiredListener(mSessionExpiredListener);
        // remove SesionExpiredListener
        ShoppingCartNetworkService.getInstance().removeShoppingCartSessionExpiredListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound in onStart and unbound in onStop, so the Custom Tabs connection exists only while
        // the activity is visible.
        mChromeCustomTabsHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mChromeCustomTabsHelper.unbindCustomTabsService(this);
    }

    @Override
    @SuppressWarnings("squid:MethodCyclomaticComplexity")
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Auto login request
        if (3838 == requestCode) {
            Timber.d("Auto login result: %d", resultCode);
            switch (resultCode) {
                // RESULT_OK and result code 2 need no UI here. Result code 1 shows a toast. Every
                // other code, including RESULT_CANCELED (0), falls to default and schedules the
                // logout pop-up.
                case RESULT_OK:
                case 2:
                    break;
                case 1 :
                    // Login is disabled
                    UiUtil2.showCustomToast(R.string.login_disabled_message, this);
                    break;
                default:
                    Timber.d("showLogoutPopup");
                    // With isOktaEnable set, the user is logged out through the browser and reset
                    // before the pop-up is scheduled.
                    if(AppRemoteConfig.getInstance().isOktaEnable()){
                        OktaUtil.INSTANCE.logoutWithOktaSDkBrowser(this, getString(R.string.com_auth0_scheme));
                        UserService.getInstance().resetUser();
                    }
                    mLogOutPopUp = LogOutPopUp.with(this);
                    // Show the logout pop up after a short delay.
                    new Handler().postDelayed(() -> {
                        if(!isFinishing()) {
                            runOnUiThread(() -> {
                                try {
                                    mLogOutPopUp.show(mLogoutPopupListener);
                                    getSupportFragmentManager().executePendingTransactions();
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    },3000);
            }
            // Only RESULT_OK counts as success, so result code 2 is reported as false even though
            // it showed nothing.
            boolean isLoginSuccessful = resultCode == RESULT_OK;
            onAutoLogin(isLoginSuccessful);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(RESTORED_AFTER_ORIENTATION_CHANGE,
                mWasIRestoredAfterBeingKilledBySystem);
        outState.putBoolean(KEY_NETWORK_POP_UP_VISIBLE, mIsNetworkPoPUpVisible);

        // The user id is saved only while the pop-up is visible, which is what triggers the
        // re-show in onCreate.
        if(null != mLogOutPopUp && mLogOutPopUp.isShowing()) {
            outState.putString(KEY_LOGOUT_USER_ID, mLogoutUserId);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
            final String[] permissions,
            final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks permissions and grantResults in parallel by index and calls onPermissionGranted
        // once for each granted permission. The default hook does nothing and is there for
        // subclasses to override.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permissions[i], requestCode);
            }
        }
    }

    protected void onPermissionGranted(final String permission, final int requestCode) {

    }

    private void handleNetworkChange(final boolean isConnected) {
        // WelcomeActivity handles connectivity itself. It gets every change, and the toast, the
        // dialog and sNetworkDisconnected are not touched for it.
        if (this instanceof WelcomeActivity) {
            ((WelcomeActivity) this).onConnectionChanged(isConnected);
        } else {
            // Example: offline, then online. The first call stores true, and the second sees
            // isConnected with the stored true and shows the toast if UiUtil2.needToShowToast
            // allows it.
            if(isConnected && sNetworkDisconnected && UiUtil2.needToShowToast()) {
                UiUtil2.showCustomToast(R.string.you_are_now_connected, getApplicationContext());
            }
            sNetworkDisconnected = !isConnected;

            if(mNetworkDialog == null)
                return;

            if (isConnected) {
                // The dialog is dismissed only if it is visible and this activity marked it shown.
                // If dismiss throws, the flag stays true.
                if (mNetworkDialog.isVisible() && mIsNetworkPoPUpVisible) {
                    try {
                        mNetworkDialog.dismiss();
                        mIsNetworkPoPUpVisible = false;
                    } catch (Exception e) {
                        Timber.e(e, "exception in dismissing the network dialog.");
                    }
                }
            } else if (!mIsNetworkPoPUpVisible && !mWasIRestoredAfterBeingKilledBySystem) {
                mIsNetworkPoPUpVisible = true;
                mNetworkDialog.show(getSupportFragmentManager(),NO_NETWORK_POP_UP);
            }
        }
    }

    private void performAutoLogin(String userOrFamilyNbr, String bagId) {
        if (this instanceof WelcomeActivity) {
            // Switches WelcomeActivity to its "home" tab on the UI thread before starting
            // auto-login.
            runOnUiThread(() -> ((WelcomeActivity) this).selectTabByTag("home"));
        }
        Timber.d("handleSessionExpiresEvent, userId: %s, bagId: %s", userOrFamilyNbr, bagId);
        // Kept so the logout pop-up's login button and a saved instance state can use the same
        // user id.
        mLogoutUserId = userOrFamilyNbr;
        Intent intent = new Intent(this, AutoLoginActivity.class);
        intent.putExtra("EXTRA_USER_ID", mLogoutUserId);
        intent.putExtra("EXTRA_CURRENT_SHOPPING_BAG_ID", bagId);
        startActivityForResult(intent, 3838);
    }
    /**
     * Does something only in WelcomeActivity. Every other activity ignores the call.
     */
    public void selectHomeTab() {
        if (this instanceof WelcomeActivity) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((WelcomeActivity) IkeaBaseActivity.this).selectTabByTag("home");
                }
            });
        }
    }

    protected NetworkDialogFragment getNetworkDialogFragment() {
        return mNetworkDialog;
    }

    protected boolean isNetworkPopUpVisibile(){
        return mIsNetworkPoPUpVisible;
    }

    /**
     * Lets subclasses keep the flag in step when they show or dismiss the dialog themselves.
     */
    protected void setNetworkPopUpVisibility(boolean isNetworkPopUpVisible){
        this.mIsNetworkPoPUpVisible = isNetworkPopUpVisible;
    }

    @Override
    public void networkDialogDismissed() {
        // Called by the dialog when it is dismissed, so a later disconnect can show it again.
        mIsNetworkPoPUpVisible = false;
    }

    /**
     * The primary button opens the account screen with request code 1001 only when
     * AppConfigManager reports login is enabled. It starts in the OKTA state if isOktaEnable is
     * true and in the LOGIN state otherwise, and passes mLogoutUserId. The secondary button does
     * nothing beyond the pop-up's own handling.
     */
    private final CustomInformationPopUp.CustomPopUpClickListener mLogoutPopupListener = new CustomInformationPopUp.CustomPopUpClickListener() {
        @Override
        public void onPrimaryBtnClick() {
            if(AppConfigManager.getInstance().isLoginEnabled()) {
                if(!AppRemoteConfig.getInstance().isOktaEnable()) {
                    Intent accountActivityIntent = ApiHelper.AccountActivityApi.getAccountActivityIntent(IkeaBaseActivity.this,
                            ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN,
                            ApiHelper.AccountActivityApi.AccountStartState.LOGIN, mLogoutUserId);
                    startActivityForResult(accountActivityIntent, 1001);
                }else{

                    Intent accountActivityIntent = ApiHelper.AccountActivityApi.getAccountActivityIntent(IkeaBaseActivity.this,
                            ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN,
                            ApiHelper.AccountActivityApi.AccountStartState.OKTA, mLogoutUserId);
                    startActivityForResult(accountActivityIntent, 1001);
                }
            }
        }

        @Override
        public void onSecondaryBtnClick() {
        }

    };
}
