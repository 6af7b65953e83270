/*
 * Displays an image through a matrix built in two layers: a base matrix that fits the drawable
 * into the view, and a zoom matrix of user scale and pan applied after it. Touches feed a scale
 * detector (pinch) and a gesture detector (pan, double tap), each of which edits the zoom matrix
 * and then calls applyMatrix, which keeps the image within the view and sets the combined matrix.
 * resetMatrix rebuilds both layers from mPendingScale whenever the drawable or view size changes,
 * so a scale set before layout takes effect once both are known.
 */
package com.selravik.product.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms with two fingers or a double tap, and pans while zoomed. The image starts
 * fitted to the view; zoom goes from 1 (fitted) to 3. While zoomed the view keeps the touches, so
 * a surrounding pager does not turn the page.
 */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    /**
     * Told the page and zoom of the image each time a gesture changes the zoom.
     */
    public interface ImageTranslationCallback {
        void onImageTranslated(int position, float scale);
    }

    /**
     * Only the zoom matrix holds user state; the draw matrix is recomputed from base and zoom on
     * every apply.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mZoomMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Scratch array filled by Matrix.getValues in getScale.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleGestureDetector;
    private final GestureDetector mGestureDetector;

    private ImageTranslationCallback mCallback;
    private int mPosition;
    /**
     * Scale restored on the next reset; updated after each pinch or double tap, so a later size or
     * drawable change keeps the user's zoom.
     */
    private float mPendingScale = MIN_SCALE;

    public ZoomableImageView(final Context context) {
        this(context, null);
    }

    public ZoomableImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw with setImageMatrix instead of fitting the
        // image itself.
        setScaleType(ScaleType.MATRIX);
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(final ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(final ScaleGestureDetector detector) {
                // The zoom is stored and reported once when the pinch ends, not on every onScale
                // step.
                notifyScale();
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
                // At fitted zoom the scroll is not consumed, and onTouchEvent leaves the parent
                // free to take a one-finger drag.
                if (getScale() <= MIN_SCALE) {
                    return false;
                }
                mZoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(final MotionEvent e) {
                // A toggle: any zoom above 1 returns to 1, a fitted image jumps to 3; at scale 1.5
                // the factor is 1/1.5, at scale 1 it is 3.
                final float target = getScale() > MIN_SCALE ? MIN_SCALE : MAX_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                notifyScale();
                return true;
            }
        });
    }

    /**
     * Sets the page this view shows and the callback told of its zoom changes.
     */
    public void setImageTranslationCallback(final int position, final ImageTranslationCallback callback) {
        mPosition = position;
        mCallback = callback;
    }

    /**
     * Zooms to the given scale around the centre; applied once the view and its image have a size.
     */
    public void setScale(final float scale) {
        // Clamped to the range 1 to 3, so 5 becomes 3. resetMatrix returns early while there is no
        // drawable or size, and the value waits for setImageDrawable or onSizeChanged.
        mPendingScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        resetMatrix();
    }

    public float getScale() {
        // The zoom matrix only ever receives uniform scales and translations, so its X scale is
        // the zoom level.
        mZoomMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        mScaleGestureDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed, or with two fingers down, the parent such as a pager is kept from
            // taking the gesture; at scale 1 with one finger it may intercept and turn the page.
            getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        // Always consumes the event so both detectors keep receiving the rest of the gesture.
        return true;
    }

    private void zoomBy(final float factor, final float focusX, final float focusY) {
        final float scale = getScale();
        // The result is clamped, not the factor: at scale 2.5 a factor of 2 would give 5, so the
        // view scales by 3 / 2.5 = 1.2.
        final float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        mZoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void notifyScale() {
        // Stored so that resetMatrix later restores this zoom.
        mPendingScale = getScale();
        if (mCallback != null) {
            mCallback.onImageTranslated(mPosition, mPendingScale);
        }
    }

    /**
     * Fits the image into the view and zooms it to the pending scale.
     */
    private void resetMatrix() {
        final Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the image; a 1000x500 image in a 500x500 view
        // is scaled by 0.5 to 500x250 and moved down 125.
        mBaseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Any earlier pan is discarded, and the image is zoomed again around the view centre.
        mZoomMatrix.reset();
        mZoomMatrix.postScale(mPendingScale, mPendingScale, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    /**
     * Keeps the image on screen: centred while smaller than the view, edge to edge when larger.
     */
    private void applyMatrix() {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mZoomMatrix);
        // The drawable's bounds, mapped through base and zoom, give where the image lands on
        // screen.
        final RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        final float dx = correction(rect.left, rect.right, getWidth());
        final float dy = correction(rect.top, rect.bottom, getHeight());
        // The correction goes into the zoom matrix as well, so the next gesture starts from the
        // corrected position, not only this frame.
        mZoomMatrix.postTranslate(dx, dy);
        mDrawMatrix.postTranslate(dx, dy);
        setImageMatrix(mDrawMatrix);
    }

    private static float correction(final float start, final float end, final int size) {
        // Per axis: an image shorter than the view is centred, a longer one has whichever edge
        // left the view pulled back. With a view of 500, an image from 50 to 350 gets +50; from
        // -100 to 800 gets 0; from 50 to 950 gets -50; from -500 to 400 gets +100.
        final float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
