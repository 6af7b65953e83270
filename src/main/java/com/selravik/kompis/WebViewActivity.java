/*
 * Shows the URL passed in the "extra_purchase_uri" extra in a WebView with JavaScript and zoom
 * turned on. The toolbar title comes from the "title" extra, or otherwise from the loaded page's
 * host once the page finishes. The page is loaded only on a fresh start; when the activity is
 * recreated, the WebView state saved in onSaveInstanceState is restored instead. A private
 * WebViewClient hides the loading spinner when a page finishes or fails, and cancels any page with
 * an SSL error.
 */
package com.selravik.kompis;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.inter.ma.com.R;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Activity for showing webview for purchasing.
 *
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView = null;
    private String mWebUrl;
    private boolean mHeaderLabelSet = false;
    private View mLoadingView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ec_webview);
        // The result is set to canceled up front, so closing by back or by the cross reports
        // canceled, since no other result is set here.
        setResult(Activity.RESULT_CANCELED);
        Toolbar toolbar = findViewById(com.selravik.kompis.ar.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mWebUrl = getIntent().getStringExtra("extra_purchase_uri");
        Timber.d("Purchase URI: %s ", mWebUrl);

        mLoadingView = findViewById(R.id.purchase_spinner);


        // A given title fixes the header, and mHeaderLabelSet stops onPageFinished from replacing
        // it with the host.
        if (getIntent().hasExtra("title")) {
            mHeaderLabelSet = true;
            if (actionBar != null) {
                actionBar.setTitle(getIntent().getStringExtra("title"));
            }

        }

        WebViewClient webViewClient = new MyWebViewClient();

        mWebView = findViewById(R.id.webview);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Restoring the saved state instead of calling initUI keeps the URL from loading again
        // when the activity is recreated.
        if (savedInstanceState == null) {
            initUI();
        } else {
            mWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            closeWebView();
        }

        return true;
    }

    /**
     * Takes the part after 'www.', and capitalizes if necessary.
     *
     * @param url Url of the web page which is loaded by webview
     * @return title text
     */
    private static String getHost(final String url) {
        String result;
        if (TextUtils.isEmpty(url)) {
            Timber.e("Parsing Url failed, URL: %s", url);
            return null;
        } else {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host == null) {
                return null;
            }
            host = host.replace("www.", "");
            if (TextUtils.isEmpty(host) || host.length() < 2) {
                result = host;
            } else {
                result = Character.toUpperCase(host.charAt(0)) + host.substring(1);
            }
        }
        return result;
    }

    private void initUI() {
        if (mWebUrl != null) {
            Map<String, String> additionalHeaders = new HashMap<>();
            // Sent through loadUrl's extra headers as an HTTP request header named
            // connectionTimeout with the value 40000.
            additionalHeaders.put("connectionTimeout", "40000");
            mWebView.loadUrl(mWebUrl, additionalHeaders);
        } else {
            Timber.w("incorrect URL");
        }
    }


    /***
     * method that helps to close the webview
     */
    private void closeWebView() {
        // Steps back one history entry if it can, then pauses the WebView and finishes either way.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        mWebView.onPause();
        finish();
    }

    /***
     * method that helps to hide the loading view
     */
    private void hideLoadingView() {
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, and only on the first page does it pause the
        // WebView and close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mWebView.onPause();
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the back/forward history into the bundle that onCreate later passes to
        // restoreState.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity's own onPause, and in onResume it is resumed
        // after the activity.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Let the WebView load the URL itself.
            return false;
        }


        @Override
        public void onPageFinished(final WebView view, final String url) {
            if (!mHeaderLabelSet) {
                String host = getHost(url);
                if (host != null) {
                    setTitle(host);
                }
            }
            hideLoadingView();
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Cancelling the handler stops loading the page instead of going past the certificate
            // error.
            handler.cancel();
            Timber.w("onReceivedSslError");
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
            // The spinner is hidden on errors too, so it does not stay over a failed load.
            hideLoadingView();
        }
    }
}
