package com.selravik.kompis.productlist.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.selravik.kompis.base.R;

import timber.log.Timber;

/**
 * A list row whose front view (id front_view) can be swiped sideways over the views behind it.
 * A swipe to the right past a third of the row's width collects the item, a swipe to the left
 * removes it; a shorter swipe slides the front back. A tap without a swipe goes to handleClick.
 */
public abstract class ProductListSwipeableLayout extends FrameLayout {

    private static final long MOVE_TO_DEFAULT_DURATION = 200;

    protected View mFrontView;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;

    public ProductListSwipeableLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected abstract void handleClick();

    protected abstract void collectItem();

    protected abstract void removeItem();

    protected abstract boolean isSwipeToCollectSupported();

    protected abstract boolean isSwipeToRemoveSupported();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFrontView = findViewById(R.id.front_view);
        mFrontView.setOnTouchListener(this::onFrontViewTouch);
    }

    /**
     * Slides the front view back to its resting position.
     */
    protected void moveToDefault() {
        mFrontView.animate().translationX(0).setDuration(MOVE_TO_DEFAULT_DURATION).setListener(null);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onFrontViewTouch(final View view, final MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mSwiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                final float deltaX = event.getRawX() - mDownX;
                if (!mSwiping && Math.abs(deltaX) > mTouchSlop
                        && Math.abs(deltaX) > Math.abs(event.getRawY() - mDownY)) {
                    mSwiping = true;
                    // The list must not scroll while the row follows the finger.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mSwiping) {
                    final boolean allowed = deltaX > 0 ? isSwipeToCollectSupported() : isSwipeToRemoveSupported();
                    mFrontView.setTranslationX(allowed ? deltaX : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mSwiping) {
                    handleClick();
                    return true;
                }
                mSwiping = false;
                final float translation = mFrontView.getTranslationX();
                Timber.d("Swipe ended, translation: %f", translation);
                if (Math.abs(translation) > getWidth() / 3f) {
                    if (translation > 0) {
                        collectItem();
                    } else {
                        removeItem();
                    }
                }
                moveToDefault();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mSwiping = false;
                moveToDefault();
                return true;
            default:
                return false;
        }
    }
}
