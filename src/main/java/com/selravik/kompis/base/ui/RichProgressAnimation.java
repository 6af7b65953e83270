package com.selravik.kompis.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A loading indicator, a spinning progress bar in the middle of the view, that screens show while
 * they wait for data.
 */
public class RichProgressAnimation extends FrameLayout {

    public RichProgressAnimation(@NonNull final Context context) {
        this(context, null);
    }

    public RichProgressAnimation(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
