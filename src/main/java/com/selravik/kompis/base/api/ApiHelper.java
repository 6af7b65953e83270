/*
 * Builds explicit Intents for the app's screens by pairing the caller's package name with a fully
 * qualified activity class name, so each target is addressed by a string. Each nested class groups
 * one screen's extra keys with its factory methods, and the receiving activity has to read the
 * same keys. Overloads fill in defaults and delegate to the fullest variant.
 * BroadCastReceiverEnabler switches the image-receiving activity on or off at runtime.
 */
package com.selravik.kompis.base.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

public class ApiHelper {

    /**
     * Enums are Serializable, so a From value can be put in an Intent and read back with
     * getSerializableExtra.
     */
    public enum From {
        UNKNOWN,
        SCAN,
        SCAN_SHOP,
        IN_STOCK_NOTIFICATION,
        SHOPPING_LIST,
        SEARCH,
        LOCAL_PRODUCTS,
        ADDITIONAL_PRODUCTS,
        NOTIFICATION_CLICK
    }

    /**
     * Extra key under which both product-details factories store the From value.
     */
    public static final String FROM = "FROM";
    private static final String PACKAGE_NAME = "com.selravik.kompis";

    private ApiHelper() {
    }

    public static class ShoppingBagPickerActivityApi {
        public static final String EXTRA_SHOPPING_BAGS = "EXTRA_SHOPPING_BAGS";
        public static final String EXTRA_PREVIOUS_BAG_ID = "EXTRA_PREVIOUS_BAG_ID";
        public static final String EXTRA_IS_AUTO_LOGIN = "EXTRA_IS_AUTO_LOGIN";

        public static Intent getShoppingBagIntent(Context context, ArrayList<ShoppingBagIdHolder> shoppingBagIdHolders, boolean isAutoLogin, String previousBagId) {
            // The component uses context.getPackageName(), so the intent targets an activity
            // inside the running app's own package.
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.shoppinglist.cart.ShoppingBagPickerActivity"));
            // The list goes in as one Serializable extra, which works because ArrayList and
            // ShoppingBagIdHolder are both Serializable; a null previousBagId is stored as a null
            // extra.
            intent.putExtra(EXTRA_SHOPPING_BAGS, shoppingBagIdHolders);
            intent.putExtra(EXTRA_PREVIOUS_BAG_ID, previousBagId);
            intent.putExtra(EXTRA_IS_AUTO_LOGIN, isAutoLogin);
            return intent;
        }

        /**
         * Must stay Serializable, along with its fields, for the bag list extra to be written;
         * only the id and name cross the Intent.
         */
        public static class ShoppingBagIdHolder implements Serializable {
            public final String bagId;
            public final String bagName;

            public ShoppingBagIdHolder(final String bagId, final String bagName) {
                this.bagId = bagId;
                this.bagName = bagName;
            }
        }
    }

    public static class ProductDetailsActivityApi {

        public static final String PRODUCT = "PRODUCT";
        public static final String PRODUCT_ID = "PRODUCT_ID";
        public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
        public static final int REQUEST_CODE = 3048;

        private static final String PIP_ACTIVITY = "com.selravik.product.ProductDetailsActivity";

        /**
         * Carries the id and type strings and leaves PRODUCT unset; the other overload does the
         * reverse, so the receiver has to handle either set of extras.
         */
        public static Intent getProductDetailsActivityIntent(Context context, String productId, String productCatType, From from) {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), PIP_ACTIVITY));
            intent.putExtra(PRODUCT_ID, productId);
            intent.putExtra(PRODUCT_TYPE, productCatType);
            intent.putExtra(FROM, from);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }

        /**
         * Passes the whole product object under PRODUCT, with no PRODUCT_ID or PRODUCT_TYPE extra.
         */
        public static Intent getProductDetailsActivityIntent(Context context, RetailItemCommunication retailItemCommunication, From from) {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), PIP_ACTIVITY));
            intent.putExtra(PRODUCT, retailItemCommunication);
            intent.putExtra(FROM, from);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class VisionApi {

        public static final int SCAN_RESULT = 256;
        public static final String SCAN_MODE_INTENT = "SCAN_MODE_INTENT";

        public enum SCAN_MODE {
            BARCODE, IMAGE, SCAN_COLLECT
        }

        /**
         * An unknown mode is only logged; the string is still passed unchanged, and nothing in
         * this method substitutes a default.
         */
        public static Intent getVisionStartIntent(Context context, String scanMode) {
            if (!validScanMode(scanMode)) {
                Timber.e("ScanMode :%s not valid, a default scanMode will be used", scanMode);
            }
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.vision.scan.VisionActivity"));
            // The mode is wrapped in a Bundle and merged with putExtras, which leaves it under the
            // same key a direct putExtra would use.
            Bundle bundle = new Bundle();
            bundle.putString(SCAN_MODE_INTENT, scanMode);
            intent.putExtras(bundle);
            return intent;
        }

        /**
         * Compares against the enum names exactly and case-sensitively: "BARCODE" passes,
         * "barcode" fails, and null fails because equals(null) is false.
         */
        private static boolean validScanMode(final String scanMode) {
            for (SCAN_MODE mode : SCAN_MODE.values()) {
                if (mode.name().equals(scanMode)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class AccountActivityApi {

        public enum OriginEnum {
            UNKNOWN, FROM_ACCOUNT, FROM_FAMILY, FROM_FTE
        }

        public enum AccountStartState {
            SETTINGS, INFORMATION, LOGIN, SIGN_UP, OKTA, FAMILY, FAMILY_DEEP_LINK, FAMILY_CARD
        }

        public static final String EXTRA_ORIGIN_ENUM_VALUE = "EXTRA_ORIGIN_ENUM_VALUE";
        public static final String EXTRA_ACCOUNT_START_STATE = "EXTRA_ACCOUNT_START_STATE";
        public static final String EXTRA_USER_EMAIL = "EXTRA_USER_EMAIL";

        /**
         * Defaults the origin to UNKNOWN and, through the next overload, the email to null.
         */
        public static Intent getAccountActivityIntent(Context context, AccountStartState accountState) {
            return getAccountActivityIntent(context, OriginEnum.UNKNOWN, accountState);
        }

        public static Intent getAccountActivityIntent(Context context, OriginEnum originEnum, AccountStartState accountState) {
            return getAccountActivityIntent(context, originEnum, accountState, null);
        }

        /**
         * Both enums are stored as Serializable extras; the email is always put, so a null email
         * still creates the key with a null value.
         */
        public static Intent getAccountActivityIntent(Context context, OriginEnum originEnum, AccountStartState accountState, String email) {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.AccountActivity"));
            intent.putExtra(EXTRA_ACCOUNT_START_STATE, accountState);
            intent.putExtra(EXTRA_ORIGIN_ENUM_VALUE, originEnum);
            intent.putExtra(EXTRA_USER_EMAIL, email);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }

    }

    public static class NotificationActivityApi {
        public static final String KEY_TITLE = "KEY_TITLE";
        public static final String KEY_BODY_TEXT = "KEY_BODY_TEXT";
        public static final String KEY_IMAGE_URL = "KEY_IMAGE_URL";
        public static final String KEY_BUTTON_TEXT = "KEY_BUTTON_TEXT";
        public static final String KEY_BUTTON_ACTION = "KEY_BUTTON_ACTION";
        public static final String KEY_TRACKING_PARAMETER = "KEY_TRACKING_PARAMETER";

        /**
         * Title, body, image, button text and action are always put, even when null. The tracking
         * id is added only when non-empty, so its key is absent when no id was given.
         */
        public static Intent getNotificationActivityIntent(final Context context, final String title, final String body,
                                                           final String imageUrl, final String buttonText, final String buttonAction,
                                                           final String trackingId) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.notification.NotificationActivity"));
            intent.putExtra(KEY_TITLE, title);
            intent.putExtra(KEY_BODY_TEXT, body);
            intent.putExtra(KEY_IMAGE_URL, imageUrl);
            intent.putExtra(KEY_BUTTON_TEXT, buttonText);
            intent.putExtra(KEY_BUTTON_ACTION, buttonAction);
            if (!TextUtils.isEmpty(trackingId)) {
                intent.putExtra(KEY_TRACKING_PARAMETER, trackingId);
            }

            return intent;
        }
    }

    public static class CheckoutActivityApi {

        public static Intent getCheckoutAcivityIntent(Context context) {
            final Intent intent = new Intent();
            // The target activity is chosen from the remote-config flag on every call: true
            // selects KnowItCheckoutActivity and false selects K3CheckoutActivity.
            if (AppRemoteConfig.getInstance().isKnowCheckoutSupported()) {
                intent.setComponent(new ComponentName(context.getPackageName(),
                        "com.selravik.kompis.checkout.KnowItCheckoutActivity"));
            } else {
                intent.setComponent(new ComponentName(context.getPackageName(),
                        "com.selravik.kompis.checkout.K3CheckoutActivity"));
            }

            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class WelcomeActivityApi {

        public static final String KEY_INITIAL_SELECTED_TAB = "KEY_INITIAL_SELECTED_TAB";

        /**
         * Sets only the component, with no action or extras.
         */
        public static Intent getWelcomeActivityIntent(Context context) {
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.welcomescreen.WelcomeActivity"));
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class SplashActivityApi {

        public static Intent getSplashActivityIntent(Context context) {
            // Sets ACTION_MAIN alongside the explicit component; the component alone decides which
            // activity starts.
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.SplashActivity"));
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class StorePickerActivityApi {

        public enum PickerState {
            COUNTRY, REGION, LANGUAGE, STORE
        }

        public static final String EXTRA_PICKER_STATE = "extra_picker_state";
        public static final String EXTRA_PICKER_SHOW_SELECT_BUTTON_FOR_ALL = "extra_picker_auto_select_nearest_store";
        public static final String PRESELECTED_STORE_ID = "picker_selected_store";

        /**
         * No preselected store: delegates with a null id, which the full variant skips.
         */
        public static Intent getStorePickerActivityIntent(Context context, PickerState pickerState, boolean showNearestStoreButton) {
            return getStorePickerActivityIntent(context, pickerState, showNearestStoreButton, null);
        }

        /**
         * Opens in STORE state with the nearest-store button shown and the given store
         * preselected.
         */
        public static Intent getStorePickerActivityIntent(Context context, String preSelectedStoreId) {
            return getStorePickerActivityIntent(context, PickerState.STORE, true, preSelectedStoreId);
        }

        /**
         * The preselected id is added only when StringUtil.isEmpty reports it non-empty, so an
         * empty id behaves like null; the picker state is stored as a Serializable enum.
         */
        public static Intent getStorePickerActivityIntent(Context context, PickerState pickerState, boolean showNearestStoreButton, String preSelectedStoreId) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.storepicker.StorePickerActivity"));
            intent.putExtra(EXTRA_PICKER_STATE, pickerState);
            if (!StringUtil.isEmpty(preSelectedStoreId)) {
                intent.putExtra(PRESELECTED_STORE_ID, preSelectedStoreId);
            }
            intent.putExtra(EXTRA_PICKER_SHOW_SELECT_BUTTON_FOR_ALL, showNearestStoreButton);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }

    public static class WebViewActivityApi {

        public static final String EXTRA_URI = "extra_purchase_uri";
        public static final String EXTRA_TITLE = "title";

        /**
         * The URI and title are put as given under the keys extra_purchase_uri and title.
         */
        public static Intent getWebViewActivityIntent(Context context, final String uri, final String title) {
            Intent webViewIntent = new Intent();
            webViewIntent.setComponent(new ComponentName(context.getPackageName(),
                    "com.selravik.kompis.WebViewActivity"));
            webViewIntent.putExtra(EXTRA_URI, uri);
            webViewIntent.putExtra(EXTRA_TITLE, title);
            Timber.d("get intent: %s", webViewIntent.getComponent());
            return webViewIntent;
        }
    }


    /**
     * Turns the image-receiving activity on or off through PackageManager; the setting persists
     * across app restarts until it is changed again.
     */
    public static class BroadCastReceiverEnabler {
        private static final String VISION_ACTIVITY = "com.selravik.vision.scan.ReceiveImageActivity";

        /**
         * Returns early on a null context. DONT_KILL_APP keeps the process running when the
         * component state changes, so the change takes effect while the app is open.
         */
        public static void updateEnabledState(Context context, final boolean isEnabled) {
            if (context == null) {
                return;
            }
            // Maps true to ENABLED and false to DISABLED, never to DEFAULT, so the manifest's own
            // setting is overridden in both cases.
            int newState = isEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            ComponentName cn = new ComponentName(packageName,
                    VISION_ACTIVITY);
            pm.setComponentEnabledSetting(cn, newState, PackageManager.DONT_KILL_APP);
        }

    }
}
