/*
 * A ViewPager whose paging can be switched off and which hands mostly vertical drags back to its
 * parent. A gesture detector, created on attach and released on detach, sees every touch event.
 * When a scroll step is more vertical than horizontal, it lets the parent intercept again, unless
 * the gesture has already been locked horizontal. onDown clears that lock for each new gesture.
 * Both touch handlers log any exception and report the event as not handled.
 */
package com.selravik.kompis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

public class LeaveVerticalScrollForParentViewPager extends ViewPager {
    private final GestureDetector.SimpleOnGestureListener mListener = new GestureDetector.SimpleOnGestureListener() {

        // A per-event horizontal step above 20 locks the gesture horizontal until the next down;
        // for example distanceX 25 with distanceY 5 locks, while distanceX 10 does not.
        private static final int HORIZONTAL_LOCK_THRESHOLD = 20;

        private boolean mLockHorizontal;

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
                                final float distanceY) {

            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (Math.abs(distanceX) > HORIZONTAL_LOCK_THRESHOLD) {
                    mLockHorizontal = true;
                }
            }
            if (!mLockHorizontal && Math.abs(distanceX) < Math.abs(distanceY)) {
                // Passing false lets the parent intercept again, so it can take over the vertical
                // drag.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDown(final MotionEvent e) {
            mLockHorizontal = false;
            return super.onDown(e);
        }
    };

    private GestureDetector mGestureDetector;

    private boolean mIsPagingEnabled = true;

    public LeaveVerticalScrollForParentViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaveVerticalScrollForParentViewPager(final Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent mv) {
        try {
            // The detector gets the event even when paging is disabled, so vertical hand-off still
            // works.
            mGestureDetector.onTouchEvent(mv);
            // With paging disabled, ViewPager's own handling is skipped entirely.
            return mIsPagingEnabled && super.onTouchEvent(mv);
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        try {
            return mIsPagingEnabled && super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The detector exists only while the view is attached to a window.
        mGestureDetector = new GestureDetector(getContext(), mListener);

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mGestureDetector = null;
        super.onDetachedFromWindow();
    }

    public void setPagingEnabled(final boolean enabled) {
        this.mIsPagingEnabled = enabled;
    }
}
