// Stand-in for ViewPagerIndicator's CirclePageIndicator (served only as an apklib, no jar or AAR): a small working
// replacement that draws one circle per page of its ViewPager, the current one filled (mirrored when its layout
// direction resolves to right-to-left), and passes page changes on to the listener set with setOnPageChangeListener.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private static final int CIRCLE_COLOR = 0xFF808080;

    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    /**
     * Styling attributes in attrs are ignored here: the radius is fixed at four density units and
     * both circles are gray, whereas the library's indicator reads its radius, colours, stroke
     * width and snapping from attributes and a style.
     */
    public CirclePageIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(density);
        mStrokePaint.setColor(CIRCLE_COLOR);
        mFillPaint.setColor(CIRCLE_COLOR);
    }

    public void setViewPager(final ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getPageCount() {
        final PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Each circle gets a slot three radii wide and high.
        final int width = getPaddingLeft() + getPaddingRight() + (int) Math.ceil(getPageCount() * 3 * mRadius);
        final int height = getPaddingTop() + getPaddingBottom() + (int) Math.ceil(3 * mRadius);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int count = getPageCount();
        final float slot = 3 * mRadius;
        final float left = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - count * slot) / 2;
        final float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        final boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int page = 0; page < count; page++) {
            final float centerX = left + slot * ((rtl ? count - 1 - page : page) + 0.5f);
            canvas.drawCircle(centerX, centerY, mRadius, page == mCurrentPage ? mFillPaint : mStrokePaint);
        }
    }

    /**
     * This stub only passes the event on, whereas the library's indicator also slides the filled
     * circle along with the scroll offset unless snapping is set.
     */
    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
