package com.selravik.kompis.shoppinglist.bindings;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapters for text views.
 */
public final class TextViewBindings {

    private TextViewBindings() {
    }

    /**
     * Strikes the text through, or clears the strike, keeping the other paint flags.
     */
    @BindingAdapter("textStrike")
    public static void textStrike(final TextView textView, final boolean strike) {
        final int flags = textView.getPaintFlags();
        textView.setPaintFlags(strike ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
