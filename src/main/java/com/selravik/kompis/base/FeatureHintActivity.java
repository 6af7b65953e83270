package com.selravik.kompis.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.selravik.kompis.base.activities.BaseLocaleActivity;

/**
 * A screen that introduces a feature: a title, a picture, an explanation, an optional warning and
 * a button that closes it. It can offer a "do not show again" box, whose choice is stored under a
 * key in the default shared preferences, where the caller reads it before showing the screen.
 */
public class FeatureHintActivity extends BaseLocaleActivity {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_IMAGE = "EXTRA_IMAGE";
    private static final String EXTRA_EXPLANATION = "EXTRA_EXPLANATION";
    private static final String EXTRA_WARNING = "EXTRA_WARNING";
    private static final String EXTRA_BUTTON_TEXT = "EXTRA_BUTTON_TEXT";
    private static final String EXTRA_DO_NOT_SHOW_AGAIN_KEY = "EXTRA_DO_NOT_SHOW_AGAIN_KEY";

    public static Intent getFeatureHintIntent(final Builder builder) {
        final Intent intent = new Intent(builder.mContext, FeatureHintActivity.class);
        intent.putExtra(EXTRA_TITLE, builder.mTitle);
        intent.putExtra(EXTRA_IMAGE, builder.mImage);
        intent.putExtra(EXTRA_EXPLANATION, builder.mExplanation);
        intent.putExtra(EXTRA_WARNING, builder.mWarningMessage);
        intent.putExtra(EXTRA_BUTTON_TEXT, builder.mButtonText);
        intent.putExtra(EXTRA_DO_NOT_SHOW_AGAIN_KEY, builder.mDoNotShowAgainKey);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_hint_activity);

        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.feature_hint_title)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((ImageView) findViewById(R.id.feature_hint_image)).setImageResource(intent.getIntExtra(EXTRA_IMAGE, 0));
        ((TextView) findViewById(R.id.feature_hint_explanation)).setText(intent.getStringExtra(EXTRA_EXPLANATION));

        final TextView warning = findViewById(R.id.feature_hint_warning);
        final String warningMessage = intent.getStringExtra(EXTRA_WARNING);
        if (TextUtils.isEmpty(warningMessage)) {
            warning.setVisibility(View.GONE);
        } else {
            warning.setText(warningMessage);
        }

        final CheckBox doNotShowAgain = findViewById(R.id.feature_hint_do_not_show_again);
        final String doNotShowAgainKey = intent.getStringExtra(EXTRA_DO_NOT_SHOW_AGAIN_KEY);
        doNotShowAgain.setVisibility(doNotShowAgainKey != null ? View.VISIBLE : View.GONE);

        final Button button = findViewById(R.id.feature_hint_button);
        button.setText(intent.getIntExtra(EXTRA_BUTTON_TEXT, android.R.string.ok));
        button.setOnClickListener(v -> {
            if (doNotShowAgainKey != null && doNotShowAgain.isChecked()) {
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(doNotShowAgainKey, true).apply();
            }
            finish();
        });
    }

    /**
     * What the screen shows.
     */
    public static class Builder {

        private final Context mContext;
        private final String mTitle;
        @DrawableRes
        private final int mImage;
        private final String mExplanation;
        private String mWarningMessage;
        @StringRes
        private int mButtonText = android.R.string.ok;
        private String mDoNotShowAgainKey;

        public Builder(final Context context, final String title, @DrawableRes final int image, final String explanation) {
            mContext = context;
            mTitle = title;
            mImage = image;
            mExplanation = explanation;
        }

        /**
         * Shows a warning below the explanation.
         */
        public Builder setWarningMessage(final String warningMessage) {
            mWarningMessage = warningMessage;
            return this;
        }

        /**
         * Sets the text of the closing button; OK when not set.
         */
        public Builder setButtonText(@StringRes final int buttonText) {
            mButtonText = buttonText;
            return this;
        }

        /**
         * Offers a "do not show again" box; when the user ticks it, true is stored under the key.
         */
        public Builder showDoNotShowAgain(final String preferenceKey) {
            mDoNotShowAgainKey = preferenceKey;
            return this;
        }
    }
}
