/*
 * Base activity that every screen extending it uses for window setup and localized strings. In
 * onCreate it removes the title bar, turns on vector drawables from resources, lets content draw
 * behind the system bars on API 30 and later, and pads the content pane by the system-bar insets.
 * Localized strings are applied after each layout is inflated and again on every resume.
 */
package com.selravik.kompis.base.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selravik.kompis.base.util.LocaleUtil;

import timber.log.Timber;

/**
 * Base activity that applies the localized strings and pads the content for the system bars.
 */
public abstract class BaseLocaleActivity extends AppCompatActivity {

    protected void onAutoLogin(final boolean hasAutoLogged) {

    }


    @Override
    public void setContentView(final int layoutResID) {
        try {
            super.setContentView(layoutResID);
            // Runs after super.setContentView so the inflated views exist when the localized
            // strings are applied to them.
            LocaleUtil.applyLocaleString(this);
        } catch (final Exception e) {
            Timber.e(e, "Set content view failed");
            // Rethrows after logging, so a failed inflation still fails the activity.
            throw e;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Fetching the decor view installs the window decor, so the android.R.id.content lookup
        // below finds a view before super.onCreate runs.
        getWindow().getDecorView();
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        Window window = this.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
        }
        View mainContentContainer = findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(mainContentContainer, (v, windowInsetsCompat) -> {
            Insets systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // Returning CONSUMED stops the insets reaching child views, so the padding is applied
            // once, on the content pane only.
            return WindowInsetsCompat.CONSUMED;
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocaleUtil.applyLocaleString(this);
    }

}
