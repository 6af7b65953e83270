/*
 * Custom frame layout that inflates an undo button with a progress bar and fills the bar over a
 * fixed three-second countdown. startProgress creates and starts a timer that updates the bar
 * every 25 milliseconds and calls the given listener when time runs out; cancelProgress stops that
 * timer. Undo clicks go through an internal listener that forwards each click to whichever
 * listener setOnUndoClickListener last set.
 */
package com.selravik.kompis.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.selravik.kompis.base.R;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class UndoProgressView extends FrameLayout {

    private ProgressBar mProgressBar;

    private View.OnClickListener mListener;

    private static final long UNDO_DELAY = TimeUnit.SECONDS.toMillis(3);

    private static final int PERCENT = 100;

    private static final long PROGRESS_BAR_UPDATE_INTERVAL = TimeUnit.MILLISECONDS.toMillis(25);

    private CountDownTimer mCountDownTimer;

    /**
     * Registered once in init, this wrapper lets the undo listener be set or replaced later
     * without touching the button.
     */
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (mListener != null) {
                mListener.onClick(view);
            }
        }
    };

    public UndoProgressView(final Context context) {
        this(context, null);
    }

    public UndoProgressView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UndoProgressView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shows the progress and calls {@code onProgressFinished} on the listener once the undo delay has passed.
     */
    public void startProgress(final OnProgressFinishedListener listener) {
        Timber.d("start progress for Undo");
        // The bar is looked up in init. A layout without the progress id leaves it null, and then
        // no timer starts.
        if (mProgressBar == null) {
            Timber.e("Cannot start progress, there is no progress bar. Did you inflate the view?");
            return;
        }

        mCountDownTimer = new CountDownTimer(UNDO_DELAY, PROGRESS_BAR_UPDATE_INTERVAL) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Elapsed fraction times 100: with 1500 ms left of 3000, (3000 - 1500) / 3000 *
                // 100 gives 50.
                int progress = (int) ((UNDO_DELAY - millisUntilFinished) / ((double) UNDO_DELAY) * PERCENT);
                mProgressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                Timber.d("Timer finished");
                listener.onProgressFinished();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Stops the running progress.
     */
    public void cancelProgress() {
        // Does nothing before startProgress has run. A cancelled CountDownTimer does not call
        // onFinish, so the listener is not notified.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public interface OnProgressFinishedListener {
        void onProgressFinished();
    }

    private void init() {
        inflate(getContext(), R.layout.undo_button_with_progress, this);
        findViewById(R.id.undo_button).setOnClickListener(mOnClickListener);
        mProgressBar = findViewById(R.id.undo_progress);
    }

    public void setOnUndoClickListener(final OnClickListener listener) {
        mListener = listener;
    }
}
