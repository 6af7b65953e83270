// Stand-in for Android Browser Helper's splash screen strategy (not served), which the Auth0 SDK's
// browser step names; no strategy is ever given.
package com.google.androidbrowserhelper.trusted.splashscreens;

public interface SplashScreenStrategy {
}
