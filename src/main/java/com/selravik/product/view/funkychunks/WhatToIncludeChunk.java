/*
 * Fills and controls a fold-out product section that lists a retail item's child items plus any
 * "sold separately" notes. init clears the fold-out, then either hides the section when the child
 * list is missing or empty, or inflates one SLSPRLayout row per child item and finally adds the
 * sold-separately text. toggleView only ever expands the section, then after 500 ms scrolls the
 * NestedScrollView given to setContentLayout so the chosen view lands just below the status bar.
 * setContentLayout must have been called before that delayed scroll runs, because mContentLayout
 * is read there without a null check.
 */
package com.selravik.product.view.funkychunks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnow;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnowList;
import com.selravik.kompis.shoppinglist.ui.SLSPRLayout;
import com.selravik.product.R;

import java.util.List;

/**
 * A controller that encapsulates what to include information and its relative
 * view.
 */
class WhatToIncludeChunk extends ExpandableChunk {

    /**
     * Returned from getStateKey as this chunk's state key.
     */
    private static final String CHUNK_WHAT_INCLUDE = "CHUNK_WHAT_INCLUDE";
    /**
     * Compared with equalsIgnoreCase against each good-to-know entry's English type name, so "SOLD
     * SEPARATELY" matches as well.
     */
    private static final String SOLD_SEPARATELY = "Sold separately";
    /**
     * Assigned only by setContentLayout and used by the delayed scroll in toggleView.
     */
    private NestedScrollView mContentLayout;

    WhatToIncludeChunk(final Context context, final View view, final LinearLayout parentViewStub) {
        super(context, false, view, parentViewStub);
    }

    @Override
    protected int getTitleRes() {
        return R.string.included;
    }

    /**
     * Returns the expanded state after the call; isFlipper picks which view's screen position
     * becomes the scroll target, and trackExpand decides whether the expansion is reported to
     * UsageTracker.
     */
    public boolean toggleView(final boolean isFlipper, final boolean trackExpand) {

        // A hidden section is left as it is: no expansion and no scroll.
        if (mFlipperView.getVisibility() != View.VISIBLE) {
            return mExpanded;
        }

        // Only the collapsed-to-expanded step exists here, so calling this on an expanded chunk
        // keeps it open and just scrolls to it again.
        if (!mExpanded) {
            mExpanded = !mExpanded;
            rotate(mExpanded, 500, mExpandedSignifier);
            mFlipperView.setSelected(mExpanded);
            mFoldOutView.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
            if (mExpanded && trackExpand) {
                UsageTracker.i().funkyChunkExpanded();
            }
        }
        // Positions are read 500 ms later, after the visibility change above has had time to lay
        // out.
        mHandler.postDelayed(() -> {
            // The top of the visible display frame is used as the status bar height; the cast
            // needs mContext to be an Activity or it throws ClassCastException.
            Rect r = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int statusBarHeight = r.top;
            int[] location = new int[2];
            if (isFlipper) {
                mExpandedSignifier.getLocationOnScreen(location);
            } else {
                mFlipperView.getLocationOnScreen(location);
            }
            // Adds the current scroll offset and subtracts the status bar height so the target ends
            // up below it. Example: target at screen y 900, scrolled by 200, with a 63 px status bar
            // scrolls to y 1037.
            mContentLayout.smoothScrollTo(0, location[1] + mContentLayout.getScrollY() - statusBarHeight);
        }, 500);

        return mExpanded;
    }


    /**
     * Method that may be called to update what to include information.
     */
    @Override
    public String init(RetailItemCommunication retailItemCommunication, final boolean showProductImage) {
        // Clearing first stops rows from an earlier init call from piling up.
        mFoldOutView.removeAllViews();
        // A null or empty child list hides the whole section and returns before any
        // sold-separately text is added.
        if (retailItemCommunication.getRetailItemCommChildList() == null
                || (retailItemCommunication.getRetailItemCommChildList() != null
                && retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isEmpty())) {
            mFlipperView.setVisibility(View.GONE);
            return null;
        } else if (RetailItemCommunicationUtil.hasChildItems(retailItemCommunication)) {
            final List<RetailItemCommChild> childItems = RetailItemCommunicationUtil.getChildItems(retailItemCommunication);
            showInfoView(mContext.getString(R.string.what_included), "");
            for (RetailItemCommChild child : childItems) {
                // Inflated with attachToRoot false so updateData can fill the row before it is
                // added explicitly.
                SLSPRLayout mContentView = (SLSPRLayout) LayoutInflater.from(mContext).inflate(R.layout.spr_child_item_layout, mFoldOutView, false);
                mContentView.updateData(retailItemCommunication, child, showProductImage);
                mFoldOutView.addView(mContentView);
            }
            mFlipperView.setVisibility(View.VISIBLE);
            mFoldOutView.requestLayout();
        }

        setSoldSeparately(retailItemCommunication);

        // Both exit paths return null.
        return null;
    }

    private void setSoldSeparately(RetailItemCommunication retailItemCommunication) {
        RetailItemGoodToKnowList retailItemGoodToKnowList = retailItemCommunication.getRetailItemGoodToKnowList();
        if (retailItemGoodToKnowList == null) {
            return;
        }
        List<RetailItemGoodToKnow> retailItemGoodToKnowSet = retailItemGoodToKnowList.getRetailItemGoodToKnow();
        // With no entries nothing is shown, and visibility stays as init left it.
        if (retailItemGoodToKnowSet.isEmpty()) {
            return;
        }

        // Each match ends with a newline, so entries "A" and "B" build "A\nB\n".
        StringBuffer soldSeparately = new StringBuffer();
        for (RetailItemGoodToKnow retailItemGoodToKnow : retailItemGoodToKnowSet) {
            if (SOLD_SEPARATELY.equalsIgnoreCase(retailItemGoodToKnow.getGoodToKnowTypeNameEn())) {
                soldSeparately.append(retailItemGoodToKnow.getGoodToKnowText()).append('\n');
            }
        }

        // Making the section visible here lets sold-separately text alone show it even when there
        // are no child items.
        if (!TextUtils.isEmpty(soldSeparately)) {
            showInfoView(mContext.getString(R.string.sold_seperately), soldSeparately.toString());
            mFlipperView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getStateKey() {
        return CHUNK_WHAT_INCLUDE;
    }

    public void setContentLayout(NestedScrollView contentLayout) {
        mContentLayout = contentLayout;
    }
}
