package com.selravik.kompis.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A loading indicator over the whole screen. While it shows, it fades the content below and takes
 * all touches, so the user cannot act on the content until it hides.
 */
public class RichLoadingAnimationModalView extends RichProgressAnimation {

    /**
     * Half-transparent white.
     */
    private static final int FADE_COLOR = 0x80FFFFFF;

    public RichLoadingAnimationModalView(@NonNull final Context context) {
        this(context, null);
    }

    public RichLoadingAnimationModalView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(FADE_COLOR);
        setClickable(true);
        setFocusable(true);
    }
}
