/*
 * The class comment says when the button shows. A single clear drawable is loaded once in init and
 * stays in the end compound slot only while that condition holds. Every text or focus change calls
 * updateClearButton, which swaps only the end slot and passes the start, top and bottom drawables
 * back unchanged. onTouchEvent checks whether the button is shown and the touch falls in its
 * horizontal band. If so, it consumes the event and clears on ACTION_UP, so the superclass never
 * sees those touches.
 */
package com.selravik.kompis.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit text with a clear button at its end. The button shows while the field has focus and
 * text; tapping it empties the field.
 */
public class ClearableEditText extends AppCompatEditText {

    /**
     * Stays null until init runs, and also when the drawable cannot be loaded; while it is null,
     * isClearButtonShown returns false and updateClearButton does nothing.
     */
    private Drawable mClearDrawable;

    public ClearableEditText(@NonNull final Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_clear_material);
        if (mClearDrawable != null) {
            // setCompoundDrawablesRelative draws with the bounds already set on the drawable, so
            // without this the icon would have zero size and isOnClearButton would get a width of
            // 0.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        updateClearButton();
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, @Nullable final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Every action inside the band returns true, including DOWN and MOVE, so the cursor does
        // not move; only the UP action clears the text.
        if (isClearButtonShown() && isOnClearButton(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                final Editable text = getText();
                if (text != null) {
                    text.clear();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnClearButton(final MotionEvent event) {
        // Only x is tested, so the band spans the full height; for example, width 400, right
        // padding 16 and icon width 48 give a hit for x >= 336.
        final int buttonWidth = mClearDrawable.getBounds().width();
        // In right-to-left layout the end slot is on the left, so the band is measured from the
        // left padding instead.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            return event.getX() <= getPaddingLeft() + buttonWidth;
        }
        return event.getX() >= getWidth() - getPaddingRight() - buttonWidth;
    }

    private boolean isClearButtonShown() {
        // Index 2 of the relative array is the end slot; the identity test tells our drawable
        // apart from any other end drawable.
        return mClearDrawable != null && getCompoundDrawablesRelative()[2] == mClearDrawable;
    }

    private void updateClearButton() {
        // onTextChanged runs from the superclass constructor, before init.
        if (mClearDrawable == null) {
            return;
        }
        final boolean show = isFocused() && length() > 0;
        final Drawable[] drawables = getCompoundDrawablesRelative();
        // The drawables are set again only when the shown state must flip, so typing with the
        // button already visible leaves them as they are.
        if ((drawables[2] == mClearDrawable) != show) {
            setCompoundDrawablesRelative(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
        }
    }
}
