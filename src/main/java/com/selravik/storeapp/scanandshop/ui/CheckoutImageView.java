package com.selravik.storeapp.scanandshop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.util.DataMatrixUtil;
import com.selravik.storeapp.scanandshop.R;

/**
 * View POJO which represents the Checkout barcode, it renders off a String passed to it, it will display a circular
 * white canvas and place a checkout code into it
 */
public class CheckoutImageView extends AppCompatImageView {

    /**
     * Scales the width to give the circle radius passed to drawCircle.
     */
    private static final float TWO_FIFTHS_ASPECT = 0.4f;
    private final Paint mPaint = new Paint();
    private final Paint mBitmapPaint;
    private int mCenterWidth;
    private int mCenterHeight;
    private int mCircleDiameter;
    private int mBarCodeWidth;
    private Bitmap mDrawable;
    private String mCheckOutCode;

    public CheckoutImageView(final Context context) {
        this(context, null);
    }

    public CheckoutImageView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckoutImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mPaint.setStyle(Paint.Style.FILL);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // drawCircle takes a radius, so the white circle spans 0.8 of the width. A width of 1000
        // gives radius 400 and a 500 px code, whose 707 px diagonal fits inside the 800 px circle.
        mCircleDiameter = (int) (getWidth() * TWO_FIFTHS_ASPECT);
        mBarCodeWidth = getWidth() / 2;

        mCenterWidth = getWidth() / 2;
        mCenterHeight = getHeight() / 2;

        // The bitmap is rebuilt only here; renderBarcode asks for a new layout pass.
        mDrawable = DataMatrixUtil.getEncodedBitmap(mCheckOutCode, mBarCodeWidth);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Nothing custom is drawn until a bitmap exists and the view has a width.
        if (mDrawable != null && mBarCodeWidth != 0) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.gray));
            canvas.drawCircle(mCenterWidth, mCenterHeight, mCircleDiameter, mPaint);
            // Centres the square bitmap. With a center of 500 and a 500 px code, it is drawn from
            // 250.
            canvas.drawBitmap(mDrawable, mCenterWidth - (mBarCodeWidth / 2), mCenterHeight - (mBarCodeWidth / 2), mBitmapPaint);
        }
        // Called after the custom drawing, so any drawable set on the image view is drawn on top.
        super.onDraw(canvas);
    }

    /**
     * tells the view to display a barcode with this string
     *
     * @param checkOutCode the string to be encoded
     */
    public void renderBarcode(@NonNull final String checkOutCode) {
        mCheckOutCode = checkOutCode;
        requestLayout();
        invalidate();
    }
}
