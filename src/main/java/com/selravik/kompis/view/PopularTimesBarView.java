/*
 * Draws one day's bar chart from a map of keys to values, with one bar per entry in the map's
 * iteration order. setPopularTime sorts the values, records the maximum and two rank cut-offs at
 * one third and two thirds of the entry count, then invalidates. onDraw scales each bar's height
 * against the maximum. It colours each bar high, medium or low by the last index of its value in
 * the sorted list. A baseline spans the width, and the first, middle and last bars get a formatted
 * time label below the line with a small tick.
 */
package com.selravik.kompis.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.util.DateUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This view just draw the popular time bar of one day according to different color
 */
@SuppressWarnings("squid:MaximumInheritanceDepth")
public class PopularTimesBarView extends View {

    /**
     * Each bar spans 20% to 80% of its segment, leaving gaps between bars.
     */
    private static final float BAR_END_FRACTION = 0.8f;
    private static final float BAR_START_FRACTION = 0.2f;
    /**
     * Labels and ticks are centred in their segment.
     */
    private static final float BAR_TEXT_TIP_FRACTION = 0.5f;
    private static final int NUMBER_OF_COLOR_DIVISION = 3;
    /**
     * Length of the tick drawn downward from the baseline.
     */
    private final int mBarTextTipHeight;
    private final int mViewHorizontalPadding;
    /**
     * Distance of the baseline above the view's bottom, leaving room for labels.
     */
    private final int mBaseLineMargin;
    private final int mHighBarColor;
    private final int mMediumBarColor;
    private final int mLowBarColor;
    private final int mTextColor;
    private final Paint mPaint;
    /**
     * Bar bottoms sit half a stroke above the baseline position, on the line's upper edge.
     */
    private final int mBarMargin;

    private final Context mContext;

    private float mMaxValue = 0.0f;
    /**
     * Iteration order decides left-to-right bar order; setPopularTime expects at least one entry,
     * since it reads the maximum from the last sorted element.
     */
    private Map<String, Float> mPopularHours;

    /**
     * Sorted-index thresholds: indices at or above mTwoThirdIndex are high, at or above
     * mOneThirdIndex medium, the rest low.
     */
    private int mOneThirdIndex = 0;
    private int mTwoThirdIndex = 0;
    private int mTotalCount = 0;
    private List<Float> mSortedValueList;

    public PopularTimesBarView(final Context context) {
        this(context, null);
    }

    public PopularTimesBarView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularTimesBarView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        final Resources res = getResources();

        mBarTextTipHeight = res.getDimensionPixelSize(R.dimen.padding_4);
        mViewHorizontalPadding = res.getDimensionPixelSize(R.dimen.padding_8);
        mBaseLineMargin = res.getDimensionPixelSize(R.dimen.popular_times_bar_base_line_margin);

        mHighBarColor = ContextCompat.getColor(context, R.color.popular_times_high_bar_color);
        mMediumBarColor = ContextCompat.getColor(context, R.color.popular_times_medium_bar_color);
        mLowBarColor = ContextCompat.getColor(context, R.color.popular_times_low_bar_color);
        mTextColor = ContextCompat.getColor(context, R.color.tile_text_color);
        // The divider-height dimension serves as the line stroke width and feeds into mBarMargin.
        final int textSize = res.getDimensionPixelSize(R.dimen.view_divider_height);

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(res.getDimensionPixelSize(R.dimen.popular_times_bar_text_size));
        mPaint.setFakeBoldText(true);
        mPaint.setStrokeWidth(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);

        mBarMargin = mBaseLineMargin + textSize / 2;
    }

    public void setPopularTime(final Map<String, Float> popularHours) {
        mPopularHours = popularHours;
        mTotalCount = mPopularHours.size();
        // For 12 entries the cut-offs are 4 and 8; for 10 they are 3 and 6, using integer
        // division.
        mOneThirdIndex = mTotalCount / NUMBER_OF_COLOR_DIVISION;
        mTwoThirdIndex = mTotalCount * (NUMBER_OF_COLOR_DIVISION - 1) / NUMBER_OF_COLOR_DIVISION;
        mSortedValueList = new ArrayList<>(mPopularHours.values());
        Collections.sort(mSortedValueList);
        // Sorting is ascending, so the last element is the largest value.
        mMaxValue = mSortedValueList.get(mSortedValueList.size() - 1);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (null == mPopularHours && 0 == mTotalCount) {
            return;
        }

        // With all values zero the height formula would divide by zero, so nothing is drawn, not
        // even the baseline.
        if (mMaxValue == 0) {
            return;
        }
        final int viewWidth = getWidth();
        final int viewHeight = getHeight();

        final int workingWidth = viewWidth - (mViewHorizontalPadding * 2);
        // Integer division; for a working width of 330 and 12 entries each segment is 27 px, and
        // the 6 leftover px stay empty at the right.
        final int segmentWidth = workingWidth / mTotalCount;

        // Drawn with the paint's current colour, which is whatever the previous pass last set.
        drawBaseLine(canvas, viewWidth, viewHeight);

        boolean isDayFound = false;
        int count = 0;
        for (final Map.Entry<String, Float> entry : mPopularHours.entrySet()) {
            final float value = entry.getValue();

            // lastIndexOf places tied values at their highest rank, so equal values share the
            // higher colour.
            if (mSortedValueList.lastIndexOf(value) >= mTwoThirdIndex) {
                mPaint.setColor(mHighBarColor);
            } else if (mSortedValueList.lastIndexOf(value) >= mOneThirdIndex) {
                mPaint.setColor(mMediumBarColor);
            } else {
                mPaint.setColor(mLowBarColor);
            }
            // A value equal to the maximum gives barY 0, the top edge; a value of 0 gives
            // viewHeight - mBarMargin, a zero-height bar.
            final float barY = viewHeight - ((viewHeight - mBarMargin) * value) / mMaxValue - mBarMargin;
            final float start = mViewHorizontalPadding + (segmentWidth * (count + BAR_START_FRACTION));
            final float end = mViewHorizontalPadding + (segmentWidth * (count + BAR_END_FRACTION));
            canvas.drawRect(start, barY, end, viewHeight - mBarMargin, mPaint);

            // For 12 entries, labels go under bars 0, 6 and 11.
            if (count == 0 || count == mTotalCount / 2 || count == mTotalCount - 1) {
                isDayFound = true;
            }

            if (isDayFound) {

                mPaint.setColor(mTextColor);
                // The paint is shared, so anti-aliasing stays on for all later drawing.
                mPaint.setAntiAlias(true);

                final String key = entry.getKey();
                final String time = DateUtil.formatPopularTime(mContext, key);
                final float x = segmentWidth * (count + BAR_TEXT_TIP_FRACTION) + mViewHorizontalPadding;
                // The text baseline is the view's bottom edge, placing labels in the margin below
                // the line.
                final float y = viewHeight;
                canvas.drawText(time, x, y, mPaint);

                mPaint.setColor(Color.BLACK);
                canvas.drawLine(x, viewHeight - mBaseLineMargin, x, viewHeight - mBaseLineMargin + mBarTextTipHeight,
                        mPaint);
            }
            // Reset so each entry decides on a label independently.
            isDayFound = false;
            count++;
        }
    }

    private void drawBaseLine(final Canvas canvas, final int viewWidth, final int viewHeight) {
        final int startX = mViewHorizontalPadding;
        final int startY = viewHeight - mBaseLineMargin;
        final int endX = viewWidth - mViewHorizontalPadding;
        final int endY = viewHeight - mBaseLineMargin;
        canvas.drawLine(startX, startY, endX, endY, mPaint);
    }
}
