/*
 * Links a RecyclerView's scrolling to a FilterScrollBarView. Changes in scroll state tell the bar
 * when a drag starts and when scrolling has settled. Each scroll step moves the handle to the
 * fraction of the list scrolled along the bar's own axis, unless the bar turns down updates
 * through shouldUpdateHandlePosition.
 */
package com.selravik.kompis.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves the handle of a {@link FilterScrollBarView} with the scroll position of its RecyclerView
 * and tells the bar when scrolling starts and stops.
 */
public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private final FilterScrollBarView mScrollBar;

    public RecyclerViewScrollListener(final FilterScrollBarView scrollBar) {
        mScrollBar = scrollBar;
    }

    @Override
    public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only dragging starts the bar; the settling state after a fling changes nothing until the
        // list becomes idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mScrollBar.onScrollFinished();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mScrollBar.onScrollStarted();
        }
    }

    @Override
    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // When the bar turns down updates, the scroll values are not computed at all.
        if (!mScrollBar.shouldUpdateHandlePosition()) {
            return;
        }
        // Floats keep the division below from truncating to 0 or 1.
        final float offset;
        final float extent;
        final float range;
        if (mScrollBar.isVertical()) {
            offset = recyclerView.computeVerticalScrollOffset();
            extent = recyclerView.computeVerticalScrollExtent();
            range = recyclerView.computeVerticalScrollRange();
        } else {
            offset = recyclerView.computeHorizontalScrollOffset();
            extent = recyclerView.computeHorizontalScrollExtent();
            range = recyclerView.computeHorizontalScrollRange();
        }
        // Nothing to scroll: the handle stays where it is.
        if (range <= extent) {
            return;
        }
        // The fraction runs from 0 at the start to 1 at the end: with a range of 1000 and an
        // extent of 400, an offset of 300 gives 300 / 600 = 0.5.
        mScrollBar.setScrollBarPosition(offset / (range - extent));
    }
}
