/*
 * A clickable text span that switches between a normal and a pressed color and never underlines.
 */
package com.selravik.kompis.base.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class TouchableSpan extends ClickableSpan {
    private boolean mIsPressed;
    private int mNormalTextColor;
    private int mPressedTextColor;

    public TouchableSpan(int normalTextColor, int pressedTextColor) {
        this.mNormalTextColor = normalTextColor;
        this.mPressedTextColor = pressedTextColor;
    }

    /**
     * The superclass sets the link color and underline first; both are overridden here, so the
     * flag set by setPressed decides the color on the next draw.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        ds.setUnderlineText(false);
    }

    public void setPressed(boolean isSelected) {
        mIsPressed = isSelected;
    }
}
