/*
 * Forwards an image shared through ACTION_SEND to the vision start intent in IMAGE mode, adding
 * its Uri as EXTRA_IMAGE_URI. Any other intent, or one without EXTRA_STREAM, is only logged.
 * finish runs on every path, so this activity never stays open.
 */
package com.selravik.vision.scan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;

import timber.log.Timber;

/**
 * Receives an image shared from another app and scans it in image mode.
 */
public class ReceiveImageActivity extends BaseLocaleActivity {

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Uri image = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) && image != null) {
            final Intent intent = ApiHelper.VisionApi.getVisionStartIntent(this, VisionActivity.SCAN_MODE.IMAGE.name());
            intent.putExtra(VisionActivity.EXTRA_IMAGE_URI, image);
            // The read grant lets the started activity open the shared Uri, which was granted to
            // this activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } else {
            Timber.e("No image received, action: %s", getIntent().getAction());
        }
        finish();
    }
}
