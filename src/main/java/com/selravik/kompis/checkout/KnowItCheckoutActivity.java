/*
 * Hosts the checkout web page in a WebView and steers the activity from page events. onCreate
 * clears all cookies, then launchCheckoutUrl configures the WebView, writes session cookies
 * through setUserCookies (either one auth cookie or a delimited list handed to splitCookie), and
 * loads or restores the page. A CheckoutWebViewClient reports page starts, finishes, errors and
 * external links back through the listener methods, which toggle the spinner, finish the activity,
 * clear the cart or mark checkout as done. isSuccess and isClickOnHyperlinkText decide whether
 * back and the toolbar close button finish at once, step back in web history, or ask for
 * confirmation. A finished order can trigger a delayed Play in-app review request prepared at
 * creation.
 */
package com.selravik.kompis.checkout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Calendar;

import timber.log.Timber;

/**
 * Activity to hold various types of checkout webview
 */
public class KnowItCheckoutActivity extends BaseActivity implements CheckoutWebViewClient.OnPageChangeEventListener {

    /**
     * Static, so shared across instances; true from this activity's onStart until its onStop.
     */
    public static boolean isCheckoutInProgress;
    private WebView mWebView = null;
    private CookieManager mCookieManager;
    /**
     * Read from remote config in onCreate; loaded only on a fresh start or when saved WebView
     * state cannot be restored.
     */
    private String BASE_CHECKOUT_URL;
    private View mLoadingView;
    /**
     * Filled asynchronously by initReviews; stays null if that request fails or has not completed,
     * and askForReview then does nothing.
     */
    private ReviewInfo reviewInfo;
    private ReviewManager reviewManager;
    private TextView tvShoppingBagReady;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec_webview);
        // Starts as cancelled, so a caller sees RESULT_CANCELED unless a later setResult replaces
        // it.
        setResult(RESULT_CANCELED);
        // Requested at creation so the result can be ready before a thank-you page leads to
        // askForReview.
        initReviews();
        Toolbar toolbar = findViewById(com.selravik.kompis.ar.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mLoadingView = findViewById(R.id.purchase_spinner);
        tvShoppingBagReady = findViewById(R.id.shopping_bag_ready);
        BASE_CHECKOUT_URL = AppRemoteConfig.getInstance().getANDROID_CHECKOUT_URL();
        if (actionBar != null) {
            actionBar.setTitle(com.selravik.vision.R.string.checkout_title);
        }
        mWebView = findViewById(R.id.webview);
        mCookieManager = CookieManager.getInstance();
        // Starts each creation from an empty cookie store so cookies of an earlier session don't
        // reach checkout; removal runs asynchronously and its callback only logs.
        mCookieManager.removeAllCookies(value -> Timber.d("Checkout removeAllCookies"));

        // Settings and cookies are applied on every creation. On recreation the WebView's saved
        // back/forward history is restored instead of loading the URL.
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
        final int id = item.getItemId();
        // Same three-way choice as onBackPressed, so the close icon and the back key behave alike.
        if (id == android.R.id.home) {
            if (isSuccess) {
                finish();
            } else if (isClickOnHyperlinkText) {
                isClickOnHyperlinkText = false;
                closeWebView();
            } else {
                confirmGoBack();
            }
        }
        // Returns true for every item, so all menu selections are consumed, including ids not
        // handled here.
        return true;
    }

    /**
     * Picks the session value and cookie format from login state and the isOktaEnable flag:
     * logged-in with the flag builds one auth cookie from the access token, logged-in without it
     * hands the session key to splitCookie, and guests hand the guest key with a comma appended to
     * splitCookie.
     */
    private void setUserCookies() {
        String sessionKey;
        User user = UserService.getInstance().getUser();
        if (user.isLoggedIn()) {
            if (AppRemoteConfig.getInstance().isOktaEnable()) {
                sessionKey = user.getmAccessTokenKeyForCheckout();
            }else{
                sessionKey = user.getSessionKeyForCheckout();
            }
            if (AppRemoteConfig.getInstance().isOktaEnable()){
                // This path clears cookies a second time, so the store holds only the single
                // session cookie plus the two below. Example value: "auth0-session-kw=KEY; path=/;
                // domain=.selravik.com; SameSite=none; Secure;".
                mCookieManager.removeAllCookies(null);
                mCookieManager.flush();
                mCookieManager.setAcceptCookie(true);
                String delimiterTemp = "auth0-session-kw";
                String cookieAttributes = "; path=/; domain=.selravik.com; SameSite=none; Secure;";
                String languageCode = AppConfigManager.getInstance().getLanguageCode();
                // Only the session value is encoded; the name and attributes stay as they are.
                if(sessionKey.contains("IRWStats.trailingTag") && AppRemoteConfig.getInstance().isTralingTagEncoded()) {
                    try {
                        mCookieManager.setCookie("https://selravik.com", delimiterTemp + "=" + KnowItCheckoutActivity.encode(sessionKey) + cookieAttributes);
                        Timber.d("User cookie set (encoded)");
                    }catch (Exception ex){
                        Timber.e(ex);
                    }
                }else{
                    Timber.d("User cookie set");
                    mCookieManager.setCookie("https://selravik.com", delimiterTemp + "=" + sessionKey + cookieAttributes);
                }
                // These two carry no domain attribute, so unlike the session cookie they are
                // stored for that host only.
                mCookieManager.setCookie("https://selravik.com", "webview" + "=" + "true");
                mCookieManager.setCookie("https://selravik.com", "MP_LANG" + "=" + languageCode);
            }else{
                splitCookie(sessionKey);
            }
        } else {
            splitCookie(UserService.getInstance().getGuestSessionKeyForCheckout() + ",");
        }
    }


    /**
     * Tries the "::::" separator first; fewer than four pieces means the string is not in that
     * form, so it is split again by the remote-configured delimiter. Example:
     * "a=1::::b=2::::c=3::::d=4" gives four cookies, while "a=1,b=2" yields one piece and is
     * re-split, giving two cookies if the delimiter is ",". Each piece is set as a full cookie
     * string.
     */
    private void splitCookie(String sessionKey){
        String[] cookiesList = sessionKey.split("::::");
        if(cookiesList.length < 4) {
            cookiesList = sessionKey.split(AppRemoteConfig.getInstance().getIRWCookieDelimetar());
        }
        for (String cookie : cookiesList) {
            if (cookie.contains("IRWStats.trailingTag") && AppRemoteConfig.getInstance().isTralingTagEncoded()) {
                try {
                    mCookieManager.setCookie("https://selravik.com", encodeCookieValue(cookie));
                    Timber.d("User cookie set (encoded)");
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            } else {
                Timber.d("User cookie set");
                mCookieManager.setCookie("https://selravik.com", cookie);
            }
        }
        // Ends with the same webview marker and app language cookies that the isOktaEnable branch
        // sets.
        mCookieManager.setCookie(".selravik.com", "webview" + "=" + "true");
        String languageCode = AppConfigManager.getInstance().getLanguageCode();
        mCookieManager.setCookie(".selravik.com", "MP_LANG" + "=" + languageCode);
    }

    /**
     * Order matters: cookie acceptance is switched on before cookies are written, and the store is
     * flushed before the first request so that request carries the session.
     */
    private void launchCheckoutUrl(final Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        CheckoutWebViewClient checkoutWebViewClient = new CheckoutWebViewClient();
        checkoutWebViewClient.setListener(this);
        mCookieManager.setAcceptCookie(true);
        setUserCookies();
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.setWebViewClient(checkoutWebViewClient);
        // Remote inspection of page contents is on only for builds flagged debuggable; this
        // setting applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Page scripts can call this object's exposed methods under the JavaScript name
        // AnalyticsWebInterface.
        mWebView.addJavascriptInterface(new com.selravik.kompis.base.analytics.AnalyticsWebInterface(), "AnalyticsWebInterface");
        mCookieManager.flush();
        try {
            // On a fresh start restoreState is never called; on recreation a null result means the
            // bundle held no usable WebView state, so the URL is loaded anew.
            if (savedInstanceState == null || mWebView.restoreState(savedInstanceState) == null) {
                mWebView.loadUrl(BASE_CHECKOUT_URL);
            }
        } catch (Exception ex) {
            Log.e("WebViewError", "WebView crashed: " + ex.getMessage());
        }
        // Shown even if loading threw; onPageLoadStart and dismissLoader hide it again.
        tvShoppingBagReady.setVisibility(View.VISIBLE);
    }
/**
 * Set when a checkout thank-you or fail page finishes; from then on back and close finish directly
 * without the confirmation dialog.
 */
private boolean isSuccess = false;
    /**
     * When true, one back press steps back in web history and the flag is cleared.
     */
    private boolean isClickOnHyperlinkText = false;
    /**
     * One-shot guard cleared on the first thank-you page, so the review scheduling runs at most
     * once per activity instance even if that page loads again.
     */
    private boolean isOrderSuccess = true;

    /**
     * Steps back within the WebView's history and finishes only when already at its first page.
     */
    private void closeWebView() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Hides spinner and label together only while the spinner is visible, so repeated calls from
     * finish and error callbacks have no further effect.
     */
    private void dismissLoader() {
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            tvShoppingBagReady.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (isSuccess) {
            finish();
        } else if (isClickOnHyperlinkText) {
            isClickOnHyperlinkText = false;
            closeWebView();
        } else {
            confirmGoBack();
        }
    }

    /**
     * Not cancelable, so tapping outside or pressing back does not dismiss it; the primary
     * button's handler is empty and leaves checkout open, and only the secondary button finishes
     * the activity.
     */
    private void confirmGoBack() {
        CustomPopUp.CustomPopUpBuilder mCustomPopUpBuilder = new CustomPopUp.CustomPopUpBuilder(this, getString(com.selravik.vision.R.string.no_stay),
                getString(com.selravik.vision.R.string.do_you_want_to_cancel));
        mCustomPopUpBuilder.setBodyText(getString(com.selravik.vision.R.string.cancel_msg));
        mCustomPopUpBuilder.setSecondaryButtonText(getString(com.selravik.vision.R.string.yes_Cancel));
        mCustomPopUpBuilder.setCancelable(false);
        mCustomPopUpBuilder.setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {

            }

            @Override
            public void onSecondaryBtnClick() {
                KnowItCheckoutActivity.this.finish();
            }
        });

        CustomPopUp dialog = mCustomPopUpBuilder.build();
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's history into the same bundle that onCreate later passes to
        // restoreState.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        // Pauses and resumes the WebView together with the activity.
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
        mLoadingView.setVisibility(View.VISIBLE);
        tvShoppingBagReady.setVisibility(View.GONE);
    }

    @Override
    public void onPageLoadFinish(final String url) {
        dismissLoader();
        // Checks run in order and the first match wins: a URL holding both "checkout" and "?_ga="
        // returns to the cart. An error page only shows a toast and keeps the activity open, and a
        // checkout URL with neither "thankyou" nor "fail" triggers nothing else.
        if (url.contains("aspxerrorpath")) {
            showErrorAndStopCheckOut();
        } else if (url.contains("?_ga=")) {
            backToCart();
        }else if (url.contains("checkout")) {
            if(url.contains("thankyou")) {
                // Marked done before the cart is cleared, so back exits without confirmation from
                // here on.
                isSuccess = true;
                resetBag();
                if (isOrderSuccess) {
                    isOrderSuccess = false;
                    // The no-argument Handler posts to this thread's looper; after 4000 ms, and
                    // only if the remote flag is on, the stored order count is raised by one
                    // before shouldAskForReview checks the thresholds.
                    new Handler().postDelayed(() -> {
                        if (AppRemoteConfig.getInstance().isInAppRatingReviewEnabled()) {
                            AppPreferenceManager.getInstance().setInAppRatingOrderSuccessCount(AppPreferenceManager.getInstance().getInAppRatingOrderSuccessCount() + 1);
                            shouldAskForReview();
                        }
                    }, 4000);
                }
            }else if(url.contains("fail")){
                // A failed-order page also ends checkout, so back exits without confirmation, but
                // the cart is kept.
                isSuccess = true;
            }
        }else{
            try {
                // Reports the last path segment as the analytics step, e.g. path "/cart/delivery"
                // gives "delivery"; a URL that fails to parse is logged and nothing is sent.
                URI uri = new URI(url);
                String name = new File(uri.getPath()).getName();
                Timber.d("on page load finish %s", name);
                AnalyticsWebInterface.trackCheckoutProgressAnalytics(name,"");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void showErrorAndStopCheckOut(){
        UiUtil2.showCustomToast(com.selravik.vision.R.string.please_do_checkout_later, IkeaApplication.getContext());
    }


    private void backToCart(){
        finish();
    }


    private void resetBag() {
        ShoppingCartManager.getInstance().reset();
    }

    @Override
    public void onReceivedError(final int errorCode, final String description,
        final String failingUrl) {
        Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode,
            description, failingUrl);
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

    /**
     * URL-encodes only the value of a "name=value; attributes" cookie; its name and attributes stay
     * as they are.
     */
    static String encodeCookieValue(final String cookie) {
        // Example: "IRWStats.trailingTag=a b;path=/" splits at the first '=' and the next ';',
        // encodes "a b" to "a+b", and returns "IRWStats.trailingTag=a+b;path=/"; with no ';' the
        // whole rest after '=' is encoded.
        int separator = cookie.indexOf('=');
        int end = cookie.indexOf(';', separator + 1);
        if (end < 0) {
            end = cookie.length();
        }
        return cookie.substring(0, separator + 1) + encode(cookie.substring(separator + 1, end)) + cookie.substring(end);
    }

    /**
     * Form-encodes with UTF-8, e.g. "a/b=c" becomes "a%2Fb%3Dc"; UTF-8 is a charset every Java
     * platform must support, so the catch that returns the input unchanged does not run in
     * practice.
     */
    public static String encode(String input) {
        String result = input;
        try {
            result = URLEncoder.encode(input, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The review request runs asynchronously; only a successful result is stored in reviewInfo.
     */
    private void initReviews() {
        reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            } else {
                Timber.e(task.getException().getMessage());
            }
        });
    }

    /**
     * Launches the flow only once review info has arrived; both listeners merely log the outcome.
     */
    private void askForReview() {
        if(reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(task -> Timber.i("Review success"))
                    .addOnFailureListener(e -> Timber.e("Some problem in asking for review"));
        }
    }

    /**
     * The stored day value is the millisecond time of the last ask, with 0 meaning never asked. It
     * asks when never asked, when whole days since then reach the remote day threshold, or when
     * the order count reaches the remote order threshold. Example: a last ask 3.5 days ago gives
     * 302400000 / 86400000 = 3, enough for a threshold of "3" but not "4". A non-numeric remote
     * value throws, is logged, and no ask happens.
     */
    private void shouldAskForReview() {
        try {
            long differenceInDaysInApp = 0;
            if (AppPreferenceManager.getInstance().getInAppRatingDayCount() > 0) {
                long todayInMilli = Calendar.getInstance().getTimeInMillis();
                long daysInMilliSecond = 86400000;
                long diff = todayInMilli - AppPreferenceManager.getInstance().getInAppRatingDayCount();
                differenceInDaysInApp = diff / daysInMilliSecond;
            }
            if (AppPreferenceManager.getInstance().getInAppRatingDayCount() == 0 || differenceInDaysInApp >= Integer.parseInt(AppRemoteConfig.getInstance().getInAppRatingDayCount()) || AppPreferenceManager.getInstance().getInAppRatingOrderSuccessCount() >= Integer.parseInt(AppRemoteConfig.getInstance().getInAppRatingOrderSuccessCount())) {
                askForReview();//ask for review
                // Stamped and reset whether or not askForReview actually launched the flow.
                AppPreferenceManager.getInstance().setInAppRatingDayCount(Calendar.getInstance().getTimeInMillis()); //set current time in milli as review ask date
                AppPreferenceManager.getInstance().setInAppRatingOrderSuccessCount(0);//reset order success count
            }
        }catch (Exception e){
            Timber.e(e);
        }
    }
}
