/*
 * Draws a single horizontal dashed stroke, one density-independent pixel thick, through the
 * vertical centre of the view between its left and right padding. The paint is configured once in
 * the constructor, and the path is rebuilt on each draw, so the line follows changes in size.
 */
package com.selravik.kompis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selravik.vision.R;

/**
 * A horizontal dashed line across the middle of the view.
 */
public class DashedLine extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashedLine(final Context context) {
        this(context, null);
    }

    public DashedLine(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(ContextCompat.getColor(context, R.color.mid_gray));
        mPaint.setStrokeWidth(density);
        // Dashes and gaps are each 4 dp, scaled by screen density: at density 2 that is 8 px drawn
        // and 8 px skipped.
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
        // Dashed paths are not drawn by the hardware renderer on older devices.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float y = getHeight() / 2f;
        // Without this reset, each draw would add another segment to the same path.
        mPath.reset();
        mPath.moveTo(getPaddingLeft(), y);
        mPath.lineTo(getWidth() - getPaddingRight(), y);
        canvas.drawPath(mPath, mPaint);
    }
}
