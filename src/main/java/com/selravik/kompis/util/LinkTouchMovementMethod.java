/*
 * Follows one pressed TouchableSpan through a touch gesture in a TextView. On the down event it
 * finds the span under the finger, marks it pressed and selects its text, and a move off that span
 * clears both. Any other action releases the span and, if it is still held, lets
 * LinkMovementMethod deliver the click. The pressed span is kept in a field between events, so one
 * instance follows one gesture at a time.
 */
package com.selravik.kompis.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selravik.kompis.base.util.TouchableSpan;

/**
 * Link movement that shows a {@link TouchableSpan} as pressed while a finger is on it. The span's
 * click runs when the finger is lifted on it; sliding off cancels the press.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {

    /**
     * The span under the finger since ACTION_DOWN, or null once the finger has slid off it or the
     * gesture has ended.
     */
    private TouchableSpan mPressedSpan;

    @Override
    public boolean onTouchEvent(final TextView textView, final Spannable spannable, final MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getTouchedSpan(textView, spannable, event);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                Selection.setSelection(spannable, spannable.getSpanStart(mPressedSpan), spannable.getSpanEnd(mPressedSpan));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moving within the same span keeps it pressed; moving onto other text or another span
            // drops the press, so lifting the finger later clicks nothing.
            if (mPressedSpan != null && getTouchedSpan(textView, spannable, event) != mPressedSpan) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(false);
                // Runs the span's click on ACTION_UP.
                super.onTouchEvent(textView, spannable, event);
            }
            // Reset even when no span was pressed, so no press or selection outlives the gesture.
            mPressedSpan = null;
            Selection.removeSelection(spannable);
        }
        // Every event is reported as handled, including touches on plain text.
        return true;
    }

    private static TouchableSpan getTouchedSpan(final TextView textView, final Spannable spannable, final MotionEvent event) {
        // Converts the touch point into layout coordinates: subtracting the total padding moves
        // the origin to the corner of the text, and adding the scroll accounts for text scrolled
        // out of view.
        final int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        final int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        final Layout layout = textView.getLayout();
        // The layout is null before the view has been laid out, and then no span can be hit.
        if (layout == null) {
            return null;
        }
        final int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        final TouchableSpan[] spans = spannable.getSpans(offset, offset, TouchableSpan.class);
        // Where several spans cover the offset, only the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
