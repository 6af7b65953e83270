/*
 * Reads the title, body, image link, button text, button action and tracking id from the starting
 * intent and fills the screen with them. With an empty image link the image is hidden, and a tap
 * on the button opens the action link through ChromeCustomTabsHelper. A tracking id records an
 * open event on a fresh start. Up starts the welcome screen and closes this one.
 */
package com.selravik.kompis.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.api.ApiHelper.NotificationActivityApi;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

/**
 * Shows the full content of a tapped notification: title, body, an optional image and an optional
 * button that opens the notification's action link.
 */
public class NotificationActivity extends BaseLocaleActivity {

    /**
     * Event name sent to Analytics together with the tracking id.
     */
    private static final String NOTIFICATION_OPEN_EVENT = "open_notification";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Clears the toolbar title so only the Up arrow shows there. The title text goes in
            // the content view instead.
            actionBar.setTitle("");
        }

        final Intent intent = getIntent();
        final String title = intent.getStringExtra(NotificationActivityApi.KEY_TITLE);
        final String body = intent.getStringExtra(NotificationActivityApi.KEY_BODY_TEXT);
        final String imageUrl = intent.getStringExtra(NotificationActivityApi.KEY_IMAGE_URL);
        final String buttonText = intent.getStringExtra(NotificationActivityApi.KEY_BUTTON_TEXT);
        final String buttonAction = intent.getStringExtra(NotificationActivityApi.KEY_BUTTON_ACTION);
        final String trackingId = intent.getStringExtra(NotificationActivityApi.KEY_TRACKING_PARAMETER);

        ((TextView) findViewById(R.id.notification_title)).setText(title);
        ((TextView) findViewById(R.id.notification_body)).setText(body);

        final ImageView imageView = findViewById(R.id.notification_image);
        // TextUtils.isEmpty treats a missing extra and an empty string alike, so both hide the
        // image.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImageAsync(this, imageView, imageUrl);
        }

        // The button shows only with both a text and a link to open.
        final Button button = findViewById(R.id.notification_button);
        if (TextUtils.isEmpty(buttonText) || TextUtils.isEmpty(buttonAction)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(buttonText);
            button.setOnClickListener(view -> ChromeCustomTabsHelper.openUrl(this, buttonAction));
        }

        // Only a fresh open is tracked, not a recreation.
        if (savedInstanceState == null && !TextUtils.isEmpty(trackingId)) {
            Analytics.trackNotificationOpen(trackingId, NOTIFICATION_OPEN_EVENT);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The notification starts this screen in a new task, so Up leads to the welcome screen.
            startActivity(new Intent(this, WelcomeActivity.class));
            // Finishing removes this screen, so Back from the welcome screen does not return to
            // it.
            finish();
            return true;
        }
        // Menu items other than Up are left to the base activity.
        return super.onOptionsItemSelected(item);
    }
}
