// Stand-in for Tealium's web view listener (Tealium is not served); the stand-in never calls it.
package com.tealium.internal.listeners;

import android.webkit.WebView;

public interface WebViewCreatedListener {

    void onWebViewCreated(WebView webView);
}
