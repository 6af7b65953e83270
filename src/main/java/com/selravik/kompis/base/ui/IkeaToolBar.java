/*
 * A Toolbar subclass that adds no behaviour of its own. Its three constructors pass straight to
 * Toolbar, so it can be built in code or inflated from layout XML, with or without a default style
 * attribute.
 */
package com.selravik.kompis.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar; screens set it as their support action bar.
 */
public class IkeaToolBar extends Toolbar {

    public IkeaToolBar(@NonNull final Context context) {
        super(context);
    }

    public IkeaToolBar(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public IkeaToolBar(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
