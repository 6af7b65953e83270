/*
 * Draws an optional second drawable centred on top of the normal image. setOptionalDrawable loads
 * the drawable and calls invalidate, which leads to a redraw, and dispatchDraw then places it over
 * what the image view has already drawn.
 */
package com.selravik.kompis.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * An image view that can draw a second drawable, such as a play button, centred over its image.
 */
public class DispatchDrawImageView extends AppCompatImageView {

    /**
     * Stays null until setOptionalDrawable is called, and while it is null only the normal image
     * is drawn.
     */
    private Drawable mOptionalDrawable;

    public DispatchDrawImageView(@NonNull final Context context) {
        super(context);
    }

    public DispatchDrawImageView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the drawable drawn over the image, at its own size.
     */
    public void setOptionalDrawable(@DrawableRes final int drawableRes) {
        mOptionalDrawable = ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // The image is drawn first, so the overlay painted after it lands above it.
        super.dispatchDraw(canvas);
        if (mOptionalDrawable == null) {
            return;
        }
        final int width = mOptionalDrawable.getIntrinsicWidth();
        final int height = mOptionalDrawable.getIntrinsicHeight();
        // These are the centring offsets from the drawable's own size. For a 48x48 drawable in a
        // 200x100 view, left is (200-48)/2 = 76 and top is (100-48)/2 = 26. Integer division
        // rounds down.
        final int left = (getWidth() - width) / 2;
        final int top = (getHeight() - height) / 2;
        // The bounds are set again on every draw, so a change in the view's size moves the overlay
        // with it.
        mOptionalDrawable.setBounds(left, top, left + width, top + height);
        mOptionalDrawable.draw(canvas);
    }
}
