/*
 * Detects taps and long presses over a RecyclerView without consuming them, and passes the row
 * under the finger and its adapter position to a ClickListener. Every touch goes through
 * onInterceptTouchEvent, which feeds the shared GestureDetector. A confirmed single tap is
 * reported from there, while a long press is reported from the detector's own callback.
 */
package com.selravik.kompis.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView, with the row's view and position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector mGestureDetector;
    private final ClickListener mClickListener;

    public RecyclerTouchListener(final Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        mClickListener = clickListener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull final MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true when a single tap
                // is lifted, and onInterceptTouchEvent treats that as a click.
                return true;
            }

            @Override
            public void onLongPress(@NonNull final MotionEvent e) {
                // The detector reports only coordinates, so the row is looked up again at the
                // point of the press.
                final View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mClickListener != null) {
                    mClickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull final RecyclerView recyclerView, @NonNull final MotionEvent e) {
        final View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only while a row is under the finger and a listener is set; because
        // of the short-circuit, events over empty space never reach it.
        if (child != null && mClickListener != null && mGestureDetector.onTouchEvent(e)) {
            mClickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // The row itself still gets the touch.
        return false;
    }

    /**
     * Left empty because onInterceptTouchEvent never claims the gesture, so RecyclerView does not
     * route events here.
     */
    @Override
    public void onTouchEvent(@NonNull final RecyclerView recyclerView, @NonNull final MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
    }

    /**
     * Receives the row view and its adapter position for both taps and long presses.
     */
    public interface ClickListener {

        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
