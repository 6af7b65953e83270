package com.selravik.kompis.checkout;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

/**
 * This client reports page start, finish and error events to one listener, and sends some links
 * out of the WebView.
 */
public class CheckoutWebViewClient extends WebViewClient {


    /**
     * This must be set through setListener before the first page callback, because the callbacks
     * call it without a null check.
     */
    private OnPageChangeEventListener mListener;

    /**
     * Page change event listener.
     */
    public interface OnPageChangeEventListener {

        /**
         * Triggered when page load start.
         *
         * @param url url that page loads.
         */
        void onPageLoadStart(final String url);

        /**
         * Triggered when page load finished.
         *
         * @param url url that page loads.
         */
        void onPageLoadFinish(final String url);

        /**
         * Triggered when page load outside App.
         *
         * @param url url that page loads.
         */
        void onPageLoadOutsideApp(final String url);

        /**
         * Triggered when page load failed.
         *
         * @param errorCode   error code that web view load failed.
         * @param description error description that web view load failed.
         * @param failingUrl  fail url that web view load failed.
         */
        void onReceivedError(final int errorCode, final String description, final String failingUrl);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        Timber.d("Checkout page start Url : %s", url);
        mListener.onPageLoadStart(url);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // On older API levels every URL stays in the WebView.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // URLs containing the main site address or "conditionsofUse" are passed to the listener
        // and never loaded here; returning true stops the WebView from loading them, and every
        // other URL loads in place.
        if (request != null && String.valueOf(request.getUrl()).contains("https://www.selravik.com/") ||
                String.valueOf(request.getUrl()).contains("conditionsofUse")) {
            mListener.onPageLoadOutsideApp(String.valueOf(request.getUrl()));
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        Timber.d("Checkout page finish Url : %s", url);
        mListener.onPageLoadFinish(url);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        if (handler != null) {
            handler.cancel();
        }
        Timber.w("Checkout onReceivedSslError");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Timber.w("Checkout onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
        mListener.onReceivedError(errorCode, description, failingUrl);
    }

    /**
     * Set page change event listener.
     *
     * @param listener page change event listener.
     */
    public void setListener(final OnPageChangeEventListener listener) {
        mListener = listener;
    }
}
