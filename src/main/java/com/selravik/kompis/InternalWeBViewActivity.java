/*
 * Shows the URL passed in the OPEN_URL extra inside a WebView, with a close-style toolbar. The
 * title comes from substrings of the URL. Cookies are cleared, then accepted again, including
 * third-party cookies. A CheckoutWebViewClient calls back into this activity as pages start,
 * finish, fail or leave the app, and those callbacks show or hide the loading spinner. Back and
 * the toolbar's home button both finish the activity, and the page history is kept across
 * recreation through WebView saveState and restoreState.
 */
package com.selravik.kompis;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;
import com.selravik.kompis.checkout.CheckoutWebViewClient;

import timber.log.Timber;

@SuppressWarnings({"squid:S1200", "squid:S1192"})
public class InternalWeBViewActivity extends BaseActivity implements CheckoutWebViewClient.OnPageChangeEventListener{

    private WebView mWebView = null;
    private View mLoadingView;
    private CookieManager mCookieManager;
    private boolean isSuccess = false;
    private boolean isClickOnHyperlinkText = false;
    private String urlToOpen;
    public static final String OPEN_URL = "OPEN_URL";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_internal_webview);
        // urlToOpen is set only when the launching intent carries OPEN_URL.
        if (null != getIntent() && getIntent().hasExtra(OPEN_URL)) {
            urlToOpen = getIntent().getStringExtra(OPEN_URL);
        }

        Toolbar mToolbar = findViewById(com.selravik.kompis.ar.R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // Setting cross icon.
            actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mLoadingView = findViewById(R.id.purchase_spinner);

        if (null != actionBar) {
            // "trackyourorder" is checked first, so a URL containing both substrings gets the
            // track-your-order title. A URL with neither gets an empty title.
            if (urlToOpen.contains("trackyourorder")) {
                actionBar.setTitle(com.selravik.vision.R.string.track_your_order);
            } else if (urlToOpen.contains("appointments")){
                actionBar.setTitle(com.selravik.vision.R.string.book_appointment);
            } else {
                actionBar.setTitle("");
            }
        }

        mWebView = findViewById(R.id.webview);

        // Remove all cookies.
        mCookieManager = CookieManager.getInstance();
        // removeAllCookies runs asynchronously, and its callback only logs. Clearing happens
        // before cookies are re-enabled and the page is loaded.
        mCookieManager.removeAllCookies(value -> Timber.d("Checkout removeAllCookies"));

        launchCheckoutUrl(savedInstanceState);

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @SuppressWarnings("squid:S3599")
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void launchCheckoutUrl(final Bundle savedInstanceState){

        // JavaScript must be on for the page's scripts to run and for the interface added below to
        // be callable.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // With a wide viewport and overview mode, the page uses its viewport meta width and opens
        // zoomed out to fit the screen. Pinch zoom works without on-screen zoom buttons.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        CheckoutWebViewClient internalWebViewClient = new CheckoutWebViewClient();
        internalWebViewClient.setListener(this);

        mCookieManager.setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.setWebViewClient(internalWebViewClient);
        // This is a static setting, so it turns off remote debugging for every WebView in the
        // process, not just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        // Page scripts can reach this object as the global "AnalyticsWebInterface".
        mWebView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");

        // restoreState returns null when the bundle holds no usable WebView state. In that case,
        // and on a first launch, the original URL is loaded.
        if (null == savedInstanceState || null == mWebView.restoreState(savedInstanceState)) {
            mWebView.loadUrl(urlToOpen);
        }
    }

    private void closeWebView() {
        finish();
    }
    private void dismissLoader() {
        // Hides the spinner only if it is visible, so repeated finish or error callbacks are
        // harmless.
        if (null != mLoadingView && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen instead of going back through the WebView's history.
        closeWebView();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView history in the same bundle that launchCheckoutUrl passes to
        // restoreState.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed after it.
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
        // The spinner is shown for every page start, including redirects, and hidden on finish, on
        // error or when a load goes outside the app.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoadFinish(final String url) {
        dismissLoader();
    }

    private void backToCart() {
        finish();
    }

    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        // Load errors are only logged, and the spinner is hidden so it does not stay on screen.
        // The failed page stays in the WebView.
        Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
        dismissLoader();
    }

    @Override
    public void onPageLoadOutsideApp(String url) {
        dismissLoader();
    }

    private void showErrorAndStopCheckOut() {

    }
}
