/*
 * Runs a web checkout inside a WebView. On creation it clears and re-seeds the cookie store with
 * session and language cookies, wires in CheckoutWebViewClient with this activity as listener, and
 * loads the remotely configured checkout URL or restores saved history. The client reports page
 * starts, finishes, errors and outside links back through the listener methods, and
 * onPageLoadFinish sorts each finished URL into an error toast, closing the screen, a
 * hyperlink-navigation flag, a page-name analytics event, or an order outcome. A successful order
 * clears the shopping cart and may, after a one-second delay, launch the in-app review flow based
 * on stored counters and remote thresholds.
 */
package com.selravik.kompis.checkout;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.BaseActivity;
import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;

import java.io.File;
import java.net.URI;
import java.util.Calendar;

import timber.log.Timber;

public class K3CheckoutActivity extends BaseActivity implements CheckoutWebViewClient.OnPageChangeEventListener {

    private WebView mWebView = null;
    private View mLoadingView;
    private CookieManager mCookieManager;
    /**
     * Set once a finished order-details URL contains success or fail; from then on, back and Up
     * close the screen without the cancel dialog.
     */
    private boolean isSuccess = false;
    private String BASE_CHECKOUT_URL;
    /**
     * Set when a finished page lies on the store's main site; the next back or Up clears it and
     * steps back through WebView history instead of asking to cancel.
     */
    private boolean isClickOnHyperlinkText = false;
    /**
     * Public and static, so it can be read without an instance; onStart sets it and onStop clears
     * it, so it is true only while the screen is started.
     */
    public static boolean isCheckoutInProgress = false;
    private TextView tvShoppingBagReady;
    private ReviewManager reviewManager;
    /**
     * Stays null until requestReviewFlow completes successfully; askForReview does nothing while
     * it is null.
     */
    private ReviewInfo reviewInfo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec_webview);
        setResult(RESULT_CANCELED);
        // The review info is requested asynchronously here so it can be ready by the time
        // shouldAskForReview runs after a successful order.
        initReviews();

        final Toolbar toolbar = (Toolbar) findViewById(com.selravik.kompis.ar.R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mLoadingView = findViewById(R.id.purchase_spinner);
        tvShoppingBagReady = findViewById(R.id.shopping_bag_ready);
        Timber.i(AppRemoteConfig.getInstance().getInAppRatingDayCount());
        // This URL is loaded only on a fresh start or when restoring saved WebView history fails.
        BASE_CHECKOUT_URL = AppRemoteConfig.getInstance().getANDROID_CHECKOUT_URL();
        if (actionBar != null)
            actionBar.setTitle(com.selravik.vision.R.string.checkout_title);

        //web view setting
        mWebView = (WebView) findViewById(R.id.webview);
        mCookieManager = CookieManager.getInstance();

        // The removal runs asynchronously; its callback only logs.
        mCookieManager.removeAllCookies(value -> Timber.d("Checkout removeAllCookies"));

        // Settings and cookies are applied on every creation. A fresh start loads the checkout
        // URL, while recreation restores the saved WebView history.
        launchCheckoutUrl(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isCheckoutInProgress = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isCheckoutInProgress = false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Up follows the same rules as onBackPressed; every menu item is reported as handled.
        if (id == android.R.id.home) {
            if (isSuccess) {
                finish();
            } else {
                if (isClickOnHyperlinkText) {
                    isClickOnHyperlinkText = false;
                    closeWebView();
                } else {
                    confirmGoBack();
                }
            }
            return true;
        }

        return true;
    }

    /**
     * Uses the logged-in user's checkout session key, otherwise the guest key, with a comma
     * appended before splitting.
     */
    private void setUserCookies() {
        User user = UserService.getInstance().getUser();
        if (user.isLoggedIn()) {
            splitCookie(user.getSessionKeyForCheckout() + ",");
        } else {
            splitCookie(UserService.getInstance().getGuestSessionKeyForCheckout() + ",");
        }
    }

    /**
     * The key is split on "::::" first; with fewer than four parts it is split again on the
     * remote-config delimiter. For example "a=1::::b=2::::c=3::::d=4," yields four parts with no
     * re-split, while "a=1;b=2," yields one part and is re-split. Each part is set as a cookie on
     * the store's https origin.
     */
    private void splitCookie(String sessionKeyForCheckOUt) {
        String[] keyList = sessionKeyForCheckOUt.split("::::");
        if (keyList.length < 4) {
            keyList = sessionKeyForCheckOUt.split(AppRemoteConfig.getInstance().getIRWCookieDelimetar());
        }
        if (keyList.length > 0) {
            for (String cookie : keyList) {
                // The trailing tag cookie's value is URL-encoded only when the remote flag says so,
                // as in the other checkout; its name and attributes stay as they are.
                if (cookie.contains("IRWStats.trailingTag") && AppRemoteConfig.getInstance().isTralingTagEncoded()) {
                    try {
                        Timber.d("User cookie set (encoded)");
                        // If encoding throws, the exception is logged and that cookie is not set.
                        mCookieManager.setCookie("https://selravik.com", KnowItCheckoutActivity.encodeCookieValue(cookie));
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                } else {
                    Timber.d("User cookie set");
                    mCookieManager.setCookie("https://selravik.com", cookie);
                }
            }
        }
        // These two cookies go on the whole domain on every call, whether or not the user is
        // logged in: one marks requests as coming from the WebView, the other passes the app's
        // language code.
        mCookieManager.setCookie(".selravik.com", "source=webview");
        String selectedCountryCode = AppConfigManager.getInstance().getLanguageCode();
        mCookieManager.setCookie(".selravik.com", "MP_LANG=" + selectedCountryCode);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void launchCheckoutUrl(final Bundle savedInstanceState) {
        // JavaScript is needed for the checkout pages and for the analytics bridge added below;
        // zoom is allowed by pinch without on-screen controls, and pages fit the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        CheckoutWebViewClient mWebViewClient = new CheckoutWebViewClient();
        mWebViewClient.setListener(this);
        // Cookies are accepted and seeded before any load. Third-party cookies are also allowed
        // for this WebView.
        mCookieManager.setAcceptCookie(true);
        setUserCookies();
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        mWebView.setWebViewClient(mWebViewClient);
        // Exposes the analytics object to page scripts under the name AnalyticsWebInterface.
        mWebView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");
        // restoreState returns null when nothing can be restored, so a failed restore falls back
        // to a fresh load; a null bundle skips restoring entirely.
        if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
            mWebView.loadUrl(BASE_CHECKOUT_URL);
        }
        // The label is hidden again by the first onPageLoadStart or dismissLoader.
        tvShoppingBagReady.setVisibility(View.VISIBLE);

    }

    /**
     * Steps back one page in the WebView history, or finishes the screen when there is none.
     */
    private void closeWebView() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void dismissLoader() {
        // Acts only while the spinner is visible, and hides the label along with it.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            tvShoppingBagReady.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isSuccess) {
            finish();
        } else {
            if (isClickOnHyperlinkText) {
                isClickOnHyperlinkText = false;
                closeWebView();
            } else {
                confirmGoBack();
            }
        }
    }

    private void confirmGoBack() {
        // The dialog cannot be dismissed by tapping outside; the primary button does nothing here,
        // and the secondary button finishes the activity.
        final CustomPopUp.CustomPopUpBuilder dialogBuilder = new CustomPopUp.CustomPopUpBuilder(this, getString(com.selravik.vision.R.string.no_stay), getString(com.selravik.vision.R.string.do_you_want_to_cancel));
        dialogBuilder.setBodyText(getString(com.selravik.vision.R.string.cancel_msg));
        dialogBuilder.setSecondaryButtonText(getString(com.selravik.vision.R.string.yes_Cancel));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {

            }

            @Override
            public void onSecondaryBtnClick() {
                K3CheckoutActivity.this.finish();
            }
        });
        CustomPopUp dialog = dialogBuilder.build();
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the WebView history so launchCheckoutUrl can restore it on recreation.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        // The WebView pauses before the activity and resumes after it.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPageLoadStart(final String url) {
        // Runs for every page start, including redirects, so the spinner covers each load.
        mLoadingView.setVisibility(View.VISIBLE);
        tvShoppingBagReady.setVisibility(View.GONE);
    }

    @Override
    public void onPageLoadFinish(final String url) {
        dismissLoader();
        // The checks run in order, so an error path wins over every other match, and only URLs
        // without orderdetails reach the analytics branch.
        if (url.contains("aspxerrorpath")) {
            showErrorAndStopCheckOut();
        } else {
            if (url.contains("?_ga=")) {
                // A URL carrying ?_ga= closes the screen and returns the user to the cart.
                backToCart();
            } else if (url.contains("https://www.selravik.com/")) {
                isClickOnHyperlinkText = true;
            } else if (!(url.contains("orderdetails"))) {
                try {
                    // The last path segment names the page; for example a path of
                    // /checkout/payment.aspx is tracked as "payment.aspx". A URL that fails to
                    // parse is printed and sends no event.
                    URI page = new URI(url);
                    File file = new File(page.getPath());
                    String pageName = file.getName();
                    Timber.d("on page load finish %s", pageName);
                    AnalyticsWebInterface.trackCheckoutProgressAnalytics(pageName, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (url.contains("success")) {
                    isSuccess = true;
                    resetBag();
                    // The Handler binds to the thread running this callback, and the review check
                    // runs 1000 ms later. When rating is enabled, the order success count is
                    // incremented before the thresholds are checked.
                    new Handler().postDelayed(() -> {
                        if (AppRemoteConfig.getInstance().isInAppRatingReviewEnabled()) {
                            AppPreferenceManager.getInstance().setInAppRatingOrderSuccessCount(AppPreferenceManager.getInstance().getInAppRatingOrderSuccessCount() + 1);
                            shouldAskForReview();
                        }
                    }, 1000);
                } else if (url.contains("fail")) {
                    // A failed order also sets isSuccess, so leaving the screen no longer asks for
                    // confirmation.
                    isSuccess = true;
                }
            }
        }
    }

    private void showErrorAndStopCheckOut() {
        UiUtil2.showCustomToast(com.selravik.vision.R.string.please_do_checkout_later, IkeaApplication.getContext());
    }

    private void backToCart() {
        finish();
    }

    private void resetBag() {
        ShoppingCartManager.getInstance().reset();
    }

    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
        dismissLoader();
    }

    @Override
    public void onPageLoadOutsideApp(String url) {
        dismissLoader();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No app to open %s", url);
        }
    }

    private void initReviews() {
        reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // When the task fails, the error message is logged and reviewInfo stays null.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            } else {
                Timber.e(task.getException().getMessage());
            }
        });
    }

    private void askForReview() {
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(task -> Timber.i("Review success")).addOnFailureListener(e -> Timber.e("Some problem in asking for review"));
        }
    }

    /**
     * The stored day count holds the time in milliseconds of the last prompt, and 0 means never
     * prompted. A prompt is asked for when there was none yet, when enough days have passed, or
     * when enough orders have succeeded. For example, a last prompt 10 days ago with a remote day
     * count of "7" gives 10 ≥ 7, so it asks. If the remote strings do not parse, the exception is
     * logged and no prompt is asked for.
     */
    private void shouldAskForReview() {
        try {
            long days = 0;
            if (AppPreferenceManager.getInstance().getInAppRatingDayCount() > 0) {
                days = Calendar.getInstance().getTimeInMillis() - AppPreferenceManager.getInstance().getInAppRatingDayCount();
            }
            // Integer division drops partial days: 36 hours gives 1.
            long diffInDays = days / (1000 * 60 * 60 * 24);
            if (AppPreferenceManager.getInstance().getInAppRatingDayCount() == 0 ||
                    diffInDays >= Integer.parseInt(AppRemoteConfig.getInstance().getInAppRatingDayCount()) ||
                    AppPreferenceManager.getInstance().getInAppRatingOrderSuccessCount() >= Integer.parseInt(AppRemoteConfig.getInstance().getInAppRatingOrderSuccessCount())) {
                askForReview();
                // Both counters restart after each prompt request, whether or not a review flow
                // was launched.
                AppPreferenceManager.getInstance().setInAppRatingDayCount(Calendar.getInstance().getTimeInMillis());
                AppPreferenceManager.getInstance().setInAppRatingOrderSuccessCount(0);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
