/*
 * Draws a horizontal track with two draggable thumbs and a highlighted span between them, and
 * reports the chosen range to a listener. Thumb positions are kept as normalized fractions in
 * [0,1]: setCurrentMinValue and setCurrentMaxValue map real values in, getCurrentMinValue and
 * getCurrentMaxValue map them back, and touch handling turns x coordinates into fractions for
 * whichever thumb was grabbed. On release, updateBar snaps the moved thumb onto a step grid before
 * the listener gets the final values. In RTL mode the bounds and starting values are swapped, so
 * the larger value sits on the left, and getRTLMinValue does the snapping instead.
 */
package com.selravik.kompis.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.util.UiUtil2;

/**
 * A seek bar that allows a user to select a value from a given range using 2 thumbs.
 */
public class RangeSeekBar extends AppCompatImageView {

    /**
     * One rectangle shared by every instance and reused by onDraw for both the track and the
     * highlighted span, so no rectangle is allocated per frame.
     */
    private static final RectF sRect = new RectF();

    /**
     * Used by handleSecondaryPointerUp to pull the index of the lifted pointer out of bits 8 to 15
     * of the action word.
     */
    private static final int ACTION_POINTER_INDEX_MASK = 0x0000ff00;
    private static final int ACTION_POINTER_INDEX_SHIFT = 8;

    /**
     * Sentinel meaning no pointer is being tracked.
     */
    private static final int INVALID_POINTER_ID = 255;

    /**
     * Track height and extra gap kept between thumbs, in dp; the constructor converts both to
     * pixels.
     */
    private static final int SEEK_BAR_LINE_HEIGHT = 4;
    private static final int SEEK_BAR_GAP = 3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Range ends in real units; in RTL mode mInitialMinValue holds the larger bound, so (max -
     * min) is negative and the normalized mapping runs backwards.
     */
    private final double mInitialMinValue;
    private final double mInitialMaxValue;

    private Bitmap mThumbIconNormal;
    private Bitmap mThumbIconPressed;

    /**
     * Half the pressed thumb bitmap's size; used to center thumbs, as the hit radius in
     * isInThumbRange and in the minimum thumb separation.
     */
    private final float mThumbHalfWidth;
    private final float mThumbHalfHeight;

    private final float mSeekBarLineHeight;
    private final float mSeekBarGap;
    /**
     * Track inset at each end, equal to half a thumb width so a thumb at 0 or 1 stays fully inside
     * the view.
     */
    private final float mThumbIcomPadding;

    /**
     * Thumb positions as fractions of the track; setNormalizedMinValue and setNormalizedMaxValue
     * keep min below max by at least one thumb width plus the gap.
     */
    private double mNormalizedMinValue = 0d;
    private double mNormalizedMaxValue = 1d;

    /**
     * Thumb being dragged, or null; chosen on ACTION_DOWN and read by updateBar, onDraw and the
     * listener call.
     */
    private Thumb mPressedSeek = null;

    private boolean mNotifyWhileDragging = false;
    private OnPriceSeekBarChangeListener mListener;

    private final boolean mIsRTLEnabled;

    /**
     * X of the last down event and the id of the pointer it came from; moves are compared with it
     * against the touch slop.
     */
    private float mDownMotionX;
    private int mActivePointerId = INVALID_POINTER_ID;

    private final int mScaledTouchSlop;

    private boolean mIsDragging;
    /**
     * Snap step set by setStepValue; mCurrentMin and mCurrentMax hold the last set or snapped real
     * values, which the snapping methods compare against.
     */
    private int mStepValue;
    public double mCurrentMin;
    public double mCurrentMax;

    /**
     * Builds the bar for a range and starting values. Bitmaps and sizes must exist before the
     * setCurrent calls, since clamping uses them. Max is set before min, so the max is clamped
     * against the default min of 0 and the min is then clamped against the new max rather than the
     * default 1.
     */
    public RangeSeekBar(final boolean isRTLEnabled, final int minValue, final int maxValue, final int currentMinValue, final int currentMaxValue, final Context context) {
        super(context);

        mIsRTLEnabled = isRTLEnabled;

        if (isRTLEnabled) {
            mInitialMinValue = maxValue;
            mInitialMaxValue = minValue;
        } else {
            mInitialMinValue = minValue;
            mInitialMaxValue = maxValue;
        }

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Thumb drawables become bitmaps once here; the pressed bitmap's size drives layout and
        // hit testing.
        Drawable drawablethumbNormal = ContextCompat.getDrawable(getContext(), R.drawable.seekbar_circle_normal);
        Drawable drawablethumbPressed = ContextCompat.getDrawable(getContext(), R.drawable.seekbar_circle_pressed);

        mThumbIconNormal = drawableToBitmap(drawablethumbNormal);
        mThumbIconPressed = drawableToBitmap(drawablethumbPressed);

        mThumbHalfWidth = 0.5f * mThumbIconPressed.getWidth();
        mThumbHalfHeight = 0.5f * mThumbIconPressed.getHeight();

        mSeekBarLineHeight = UiUtil2.pxFromDp(getContext(), SEEK_BAR_LINE_HEIGHT);
        mSeekBarGap = UiUtil2.pxFromDp(getContext(), SEEK_BAR_GAP);
        mThumbIcomPadding = mThumbHalfWidth;

        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // In RTL mode the caller's current max goes into the min slot and vice versa, matching the
        // swapped bounds.
        if (isRTLEnabled) {
            setCurrentMaxValue(currentMinValue);
            setCurrentMinValue(currentMaxValue);
        } else {
            setCurrentMaxValue(currentMaxValue);
            setCurrentMinValue(currentMinValue);
        }
        setStepValue();
    }

    /**
     * Snaps a value for RTL mode, used by updateBar for both thumbs. A value equal to
     * mInitialMaxValue comes back unchanged. Otherwise it counts whole steps from
     * mInitialMinValue: with bounds 0..1000, mInitialMinValue is 1000 and mStepValue is -10, so
     * 537 gives (537 - 1000) / -10 = 46 steps and 540. It then adds a step if the result is above
     * mCurrentMax and off the start bound. It subtracts a step if the result is above mCurrentMin
     * minus one step and positive.
     */
    public int getRTLMinValue(int currentMaxValue) {
        double minPosition = mInitialMinValue;

        if (((int) mInitialMaxValue == currentMaxValue)) {
            return currentMaxValue;
        }

        int step = 0;
        if (currentMaxValue > mStepValue) {
            step = (currentMaxValue - (int) minPosition) / mStepValue;
            minPosition = (int) minPosition + (step * mStepValue);
        } else {
            minPosition = mInitialMinValue;
        }

        if (minPosition > mCurrentMax && minPosition != (int) mInitialMinValue) {
            minPosition = minPosition + mStepValue;
        }

        if (minPosition > (mCurrentMin - mStepValue) && (minPosition > 0)) {
            minPosition = minPosition - mStepValue;
        }

        return (int) minPosition;
    }

    /**
     * Maps a real value to (v - initialMin) / (initialMax - initialMin); with range 0..1000, 250
     * becomes 0.25. A zero-width range uses 0 to avoid dividing by zero. mCurrentMin keeps the raw
     * value even if the normalized one is clamped.
     */
    public void setCurrentMinValue(final double minValue) {
        mCurrentMin = minValue;

        if (mInitialMaxValue == mInitialMinValue)
            setNormalizedMinValue(0d);
        else
            setNormalizedMinValue((minValue - mInitialMinValue) / (mInitialMaxValue - mInitialMinValue));
    }

    /**
     * Same mapping as setCurrentMinValue for the max thumb; a zero-width range puts it at 1.
     */
    public void setCurrentMaxValue(final double maxValue) {
        mCurrentMax = maxValue;

        if (mInitialMaxValue == mInitialMinValue)
            setNormalizedMaxValue(1d);
        else
            setNormalizedMaxValue((maxValue - mInitialMinValue) / (mInitialMaxValue - mInitialMinValue));
    }

    /**
     * Ignores touches while disabled; consumes every event except a down that misses both thumbs,
     * which goes to the superclass.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        if (!isEnabled())
            return false;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // The last pointer in the event becomes the tracked one.
                final int pointerIndex = ev.getPointerCount() - 1;
                final int xPos = ev.findPointerIndex(ev.getPointerId(pointerIndex));
                mDownMotionX = ev.getX(xPos);
                mActivePointerId = ev.getPointerId(ev.getPointerCount() - 1);

                mPressedSeek = detectPressedThumb(mDownMotionX);

                // A down away from both thumbs starts no drag.
                if (mPressedSeek == null)
                    return super.onTouchEvent(ev);

                setPressed(true);
                invalidate();

                mIsDragging = true;
                setNormalizedValue(ev);
                // Stops parent views such as scroll containers from taking the gesture once a
                // thumb is grabbed.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mPressedSeek != null) {
                    // When not already dragging, a drag starts only once the tracked pointer moves
                    // more than the touch slop from mDownMotionX.
                    if (mIsDragging) {
                        setNormalizedValue(ev);
                    } else {
                        final int xIndex = ev.findPointerIndex(mActivePointerId);
                        if (Math.abs(ev.getX(xIndex) - mDownMotionX) > mScaledTouchSlop) {
                            setPressed(true);
                            invalidate();

                            mIsDragging = true;
                            setNormalizedValue(ev);
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }

                    // With notify-while-dragging on, each move snaps the grabbed thumb and reports
                    // with isTouchUp false.
                    if (mNotifyWhileDragging && mListener != null) {
                        updateBar();
                        mListener.onPriceSeekBarValuesChanged(this, mCurrentMin, mCurrentMax, mPressedSeek == Thumb.MIN_THUMB,false);
                    }
                }
                break;

            // Both branches move the grabbed thumb to the release x and snap it; only the first
            // clears the pressed state. With no thumb grabbed, nothing moves, but the listener is
            // still called with the current values and isMinThumb false.
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    setNormalizedValue(ev);

                    mIsDragging = false;
                    setPressed(false);
                    updateBar();
                } else {
                    mIsDragging = true;
                    setNormalizedValue(ev);

                    mIsDragging = false;
                    updateBar();
                }

                invalidate();

                if (mListener != null)
                    mListener.onPriceSeekBarValuesChanged(this, mCurrentMin, mCurrentMax, mPressedSeek == Thumb.MIN_THUMB,true);
                // Cleared only after the listener call, which reads it to tell which thumb moved.
                mPressedSeek = null;
                break;

            // Cancel ends the drag without snapping or notifying.
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    setPressed(false);
                }
                mPressedSeek = null;
                invalidate();
                break;

            // If the tracked pointer lifted, tracking moves to another pointer.
            case MotionEvent.ACTION_POINTER_UP:
                handleSecondaryPointerUp(ev);
                invalidate();
                break;

            // The new pointer becomes the tracked one, with its x as the new reference.
            case MotionEvent.ACTION_POINTER_DOWN:
                final int index = ev.getPointerCount() - 1;
                mDownMotionX = ev.getX(index);
                mActivePointerId = ev.getPointerId(index);
                invalidate();
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Reads the grabbed thumb's real value, truncated to int, snaps it and writes it back through
     * setCurrentMinValue or setCurrentMaxValue, which re-normalize it. Does nothing when no thumb
     * is grabbed.
     */
    private void updateBar() {
        if (mIsRTLEnabled) {
            if (Thumb.MIN_THUMB.equals(mPressedSeek)) {
                mCurrentMin = getRTLMinValue((int) getCurrentMinValue());
                setCurrentMinValue(mCurrentMin);
            } else if (Thumb.MAX_THUMB.equals(mPressedSeek)) {
                mCurrentMax = getRTLMinValue((int) getCurrentMaxValue());
                setCurrentMaxValue(mCurrentMax);
            }

        } else {
            if (Thumb.MIN_THUMB.equals(mPressedSeek)) {
                mCurrentMin = getMinValue((int) getCurrentMinValue());
                setCurrentMinValue(mCurrentMin);
            } else if (Thumb.MAX_THUMB.equals(mPressedSeek)) {
                mCurrentMax = getMaxValue((int) getCurrentMaxValue());
                setCurrentMaxValue(mCurrentMax);
            }
        }
    }

    /**
     * LTR snap for the min thumb: rounds down to a whole step from mInitialMinValue. With 0..1000
     * and step 10, 537 gives 53 steps and 530. Values at or below one step go to the lower bound.
     * A result above mCurrentMax, or equal to it and positive, drops one step so the thumbs don't
     * share a value.
     */
    private int getMinValue(int currentMinValue) {
        double minPosition = mInitialMinValue;

        int step = 0;
        if (currentMinValue > mStepValue) {
            step = (currentMinValue - (int) minPosition) / mStepValue;
            minPosition = (int) minPosition + (step * mStepValue);
        } else {
            minPosition = mInitialMinValue;
        }

        if (minPosition > mCurrentMax) {
            minPosition = minPosition - mStepValue;
        }

        if (minPosition == mCurrentMax && (minPosition > 0)) {
            minPosition = minPosition - mStepValue;
        }
        return (int) minPosition;
    }

    /**
     * LTR snap for the max thumb: rounds up to a multiple of mStepValue, so 537 with step 10 gives
     * 53 remainder 7, then 54 and 540. Values under one step go to the upper bound. A result at or
     * below mCurrentMin rises one step, then is capped at mInitialMaxValue.
     */
    private int getMaxValue(final int maxValue) {
        double maxPosition;

        int newVal = maxValue / mStepValue;
        int temp = maxValue % mStepValue;
        if (newVal > 0) {
            newVal = temp > 0 ? newVal + 1 : newVal;
            maxPosition = newVal * mStepValue;
        } else {
            maxPosition = (int) mInitialMaxValue;
        }

        if (maxPosition == mCurrentMin || maxPosition < mCurrentMin) {
            maxPosition += mStepValue;
        }

        if (maxPosition > mInitialMaxValue) {
            maxPosition = (int) mInitialMaxValue;
        }
        return (int) maxPosition;
    }

    /**
     * If the lifted pointer was the tracked one, tracking switches to index 0 or 1, whichever did
     * not lift.
     */
    private void handleSecondaryPointerUp(final MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;
        if (ev.getPointerId(pointerIndex) == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

            mDownMotionX = ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Moves only the grabbed thumb to the tracked pointer's x; the setNormalized methods apply
     * clamping.
     */
    private void setNormalizedValue(final MotionEvent ev) {
        float mScreenCoord = ev.getX(ev.findPointerIndex(mActivePointerId));

        if (Thumb.MIN_THUMB.equals(mPressedSeek)) {
            setNormalizedMinValue(convertScreenPointToNormalized(mScreenCoord));
        } else if (Thumb.MAX_THUMB.equals(mPressedSeek)) {
            setNormalizedMaxValue(convertScreenPointToNormalized(mScreenCoord));
        }
    }

    /**
     * Width is the offered size, or 200 px when unspecified; height is the pressed thumb's height,
     * shrunk if the parent offers less.
     */
    @Override
    public synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width = 200;
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = mThumbIconPressed.getHeight();
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Draws the gray full track, inset by the padding and centered vertically. It then reuses the
     * same rectangle for the blue span between the two thumb centers, and draws the thumbs last so
     * they sit on top.
     */
    @Override
    public synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        final RectF rect = sRect;
        rect.set(mThumbIcomPadding, 0.5f * (getHeight() - mSeekBarLineHeight), getWidth() - mThumbIcomPadding, 0.5f * (getHeight() + mSeekBarLineHeight));

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getContext().getResources().getColor(com.selravik.vision.R.color.light_gray));
        mPaint.setAntiAlias(true);

        float cornerRadius = UiUtil2.pxFromDp(getContext(), 2);

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mPaint);

        rect.left = convertNormalizedToScreenPoint(mNormalizedMinValue);
        rect.right = convertNormalizedToScreenPoint(mNormalizedMaxValue);

        mPaint.setColor(getContext().getResources().getColor(com.selravik.vision.R.color.blue));

        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, mPaint);

        drawSeek(convertNormalizedToScreenPoint(mNormalizedMinValue), Thumb.MIN_THUMB.equals(mPressedSeek), canvas);
        drawSeek(convertNormalizedToScreenPoint(mNormalizedMaxValue), Thumb.MAX_THUMB.equals(mPressedSeek), canvas);
    }

    /**
     * Centers the bitmap on screenCoord and on the view's vertical middle; the grabbed thumb uses
     * the pressed bitmap.
     */
    public void drawSeek(final float screenCoord, final boolean isPressed, final Canvas canvas) {
        final Bitmap drawable = isPressed ? mThumbIconPressed : mThumbIconNormal;

        canvas.drawBitmap(drawable, screenCoord - mThumbHalfWidth, 0.5f * (getHeight()) - mThumbHalfHeight, mPaint);
    }

    /**
     * A thumb is hit when the touch lies within half a thumb width of its center. If both are hit,
     * a touch on the right half of the view picks MIN_THUMB and one on the left half picks
     * MAX_THUMB.
     */
    public Thumb detectPressedThumb(final float touchX) {
        final boolean minThumbPressed = isInThumbRange(touchX, mNormalizedMinValue);
        final boolean maxThumbPressed = isInThumbRange(touchX, mNormalizedMaxValue);

        if (minThumbPressed && maxThumbPressed) {
            return (touchX / getWidth() > 0.5f) ? Thumb.MIN_THUMB : Thumb.MAX_THUMB;
        } else if (minThumbPressed) {
            return Thumb.MIN_THUMB;
        } else if (maxThumbPressed) {
            return Thumb.MAX_THUMB;
        } else {
            return null;
        }
    }

    public boolean isInThumbRange(final float touchX, final double normalizedThumbValue) {
        return Math.abs(touchX - convertNormalizedToScreenPoint(normalizedThumbValue)) <= mThumbHalfWidth;
    }

    /**
     * Clamps min to [0,1] and at least mNBR below max. mNBR is the thumb width plus gap as a
     * fraction of the track: a 40 px thumb, 6 px gap and 540 px view give 46 / 500 = 0.092.
     */
    public void setNormalizedMinValue(final double value) {
        double mNBR = (mSeekBarGap + 2 * mThumbHalfWidth) / (getWidth() - mThumbIcomPadding * 2);
        mNormalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, mNormalizedMaxValue - mNBR)));
        invalidate();
    }

    /**
     * Keeps max at least mNBR above min; the outer [0,1] clamp runs last, so it wins over the
     * separation.
     */
    public void setNormalizedMaxValue(final double value) {
        double mNBR = (mSeekBarGap + 2 * mThumbHalfWidth) / (getWidth() - mThumbIcomPadding * 2);
        mNormalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, mNormalizedMinValue + mNBR)));
        invalidate();
    }

    /**
     * Padding plus fraction times track length: with 20 px padding on a 540 px view, 0.5 maps to
     * 20 + 250 = 270.
     */
    public float convertNormalizedToScreenPoint(final double normalizedCoord) {
        return (float) (mThumbIcomPadding + normalizedCoord * (getWidth() - (mThumbIcomPadding * 2)));
    }

    /**
     * Inverse of convertNormalizedToScreenPoint, clamped to [0,1]; returns 0 while the view is too
     * narrow for a track, such as before layout when the width is 0.
     */
    public double convertScreenPointToNormalized(final float screenCoord) {
        final float width = getWidth();
        if (width <= (mThumbIcomPadding * 2)) {
            return 0d;
        } else {
            return Math.min(1d, Math.max(0d, (screenCoord - mThumbIcomPadding) / (width - (mThumbIcomPadding * 2))));
        }
    }

    /**
     * Bitmap drawables return their own bitmap; others are rendered into a new ARGB_8888 bitmap of
     * their intrinsic size.
     */
    public Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // The snap step is one hundredth of the range, but never 0.
    private void setStepValue() {
        // The cast truncates: 0..1050 gives 10, and any span under 100 gives 0, which becomes 1.
        mStepValue = (int) ((mInitialMaxValue - mInitialMinValue) / 100);

        if (mStepValue == 0) {
            mStepValue = 1;
        }
    }

    /**
     * Real value = initialMin + fraction × (initialMax - initialMin); in RTL the difference is
     * negative, so fraction 0 is the larger bound.
     */
    public double getCurrentMaxValue() {
        return mInitialMinValue + (mNormalizedMaxValue * (mInitialMaxValue - mInitialMinValue));
    }

    public double getCurrentMinValue() {
        return mInitialMinValue + (mNormalizedMinValue * (mInitialMaxValue - mInitialMinValue));
    }

    public void setNotifyWhileDragging(final boolean flag) {
        mNotifyWhileDragging = flag;
    }

    public void setOnRangeSeekBarChangeListener(final OnPriceSeekBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * Values arrive in real units after snapping; isMinThumb tells which thumb moved, and
     * isTouchUp is true only for the call made on release.
     */
    public interface OnPriceSeekBarChangeListener {
        void onPriceSeekBarValuesChanged(RangeSeekBar bar, double minValue, double maxValue, boolean isMinThumb,boolean isTouchUp);
    }

    /**
     * Names the grabbed thumb; null in mPressedSeek means none.
     */
    enum Thumb {
        MIN_THUMB,
        MAX_THUMB
    }
}
