/*
 * Shows a count or short text as a badge that, after a 500 ms delay on the main thread, becomes
 * visible with a rectangle background and an optional change animation, while empty text hides it
 * at once. An error state takes priority over the text. Entering it swaps the content for an alert
 * icon and plays a fold-out animation. Leaving it plays a collapse animation and then restores the
 * last stored text. mBadgeText keeps the latest requested text through the error state, and
 * mErrorState blocks every text update, including delayed ones.
 */
package com.selravik.kompis.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.selravik.vision.R;

public class BadgeTextView extends AppCompatTextView {

    /**
     * Loaded once in the constructor and reused for every animated text change.
     */
    private final Animation mChangeAnimation;
    /**
     * Last text passed to updateText, kept even during error state so onAnimationEnd can reapply
     * it when the error clears.
     */
    private String mBadgeText;
    /**
     * While true, localUpdateText does nothing, so count changes never replace the alert icon.
     */
    private boolean mErrorState;

    public BadgeTextView(final Context context) {
        this(context, null);
    }

    public BadgeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BadgeTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChangeAnimation = AnimationUtils.loadAnimation(context, R.anim.sl_badge_change);
    }

    /**
     * Update count for badge view.
     *
     * @param animate - Indicate showing animation or not.
     * @param count   - The number need to be display.
     */
    public void updateCount(final boolean animate, final int count) {
        // Zero becomes null, which localUpdateText treats as empty and hides the badge; 3 shows
        // "3" after the delay.
        updateText(count == 0 ? null : String.valueOf(count), animate);
    }

    /**
     * Update Cart count for badge view.
     *
     * @param animate - Indicate showing animation or not.
     * @param count   - The number need to be display.
     */
    public void updateCartCount(final boolean animate, final int count) {
        updateText(count == 0 ? null : String.valueOf(count), animate);
    }

    public void updateText(final String text, final boolean animate) {
        // Stored before localUpdateText checks the error state, so the value survives it.
        mBadgeText = text;
        localUpdateText(mBadgeText, animate);
    }

    public void setErrorState(final boolean errorState) {
        // Returning on an unchanged state avoids restarting the animation.
        if (mErrorState == errorState) {
            return;
        }
        mErrorState = errorState;
        final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation animation) {
                //do nothing, just implement.
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // errorState is the captured argument, so only a switch out of error clears the
                // alert and reapplies the stored text, with animation, once the collapse ends.
                if (!errorState) {
                    setBackground(null);
                    setVisibility(GONE);
                    localUpdateText(mBadgeText, true);
                }
            }

            @Override
            public void onAnimationRepeat(final Animation animation) {
                //do nothing, just implement.
            }
        };
        // Fold-out when entering error, collapse when leaving it.
        final int animationId = errorState ? R.anim.error_badge_fold_out_animation : R.anim.error_badge_collapse_animation;
        final Animation animation = AnimationUtils.loadAnimation(getContext(), animationId);
        animation.setAnimationListener(animationListener);
        final Drawable cartError = AppCompatResources.getDrawable(getContext(),
                com.selravik.inter.ma.com.R.drawable.ic_tab_bar_shopping_list_alert);
        // In both directions the alert icon with empty text is shown first, then the animation
        // runs on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BadgeTextView.this.updateContent("", cartError);
                BadgeTextView.this.startAnimation(animation);
            }
        });
    }

    private void localUpdateText(final String text, final boolean animate) {
        if (mErrorState) {
            return;
        }
        // Empty or null text hides the badge immediately; non-empty text appears only after the
        // 500 ms delay.
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // Rechecked because error state may have been entered during the wait;
                        // each call posts its own runnable, so rapid calls apply their texts in
                        // order.
                        if (mErrorState) {
                            return;
                        }
                        updateContent(text, null);
                        // Set after updateContent, which has just cleared the background with
                        // null.
                        setBackgroundResource(com.selravik.inter.ma.com.R.drawable.badge_rect_drawable);
                        if (animate) {
                            BadgeTextView.this.startAnimation(mChangeAnimation);
                        }
                    },
                    500);
        }
    }

    private void updateContent(final String text, final Drawable background) {
        // Callers pass a null background to remove any drawable.
        setVisibility(VISIBLE);
        setText(text);
        setBackground(background);
        requestLayout();
    }

    public boolean hasErrorState() {
        return mErrorState;
    }
}
