package com.selravik.product.view.funkychunks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.R;
import com.selravik.product.databinding.ProductDetailsChunkItemBinding;

/**
 * A section of the product page that folds out under its header: the header shows the title and
 * an arrow that turns while the section is open; a tap on the header opens or closes it.
 */
abstract class ExpandableChunk {

    private static final int ROTATION_DURATION_MS = 300;

    protected final Context mContext;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected boolean mExpanded;

    /**
     * The header; the section is hidden along with it.
     */
    protected final View mFlipperView;

    /**
     * The arrow of the header.
     */
    protected final View mExpandedSignifier;

    /**
     * The content that folds out.
     */
    protected final LinearLayout mFoldOutView;

    ExpandableChunk(final Context context, final boolean expanded, final View flipperView,
                    final LinearLayout foldOutView) {
        mContext = context;
        mExpanded = expanded;
        mFlipperView = flipperView;
        mFoldOutView = foldOutView;
        mExpandedSignifier = flipperView.findViewById(R.id.chunk_expand_signifier);
        ((TextView) flipperView.findViewById(R.id.chunk_title)).setText(getTitleRes());
        mFlipperView.setSelected(expanded);
        mExpandedSignifier.setRotation(expanded ? 90f : 0f);
        mFoldOutView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        mFlipperView.setOnClickListener(v -> toggleView(true, true));
    }

    protected abstract int getTitleRes();

    /**
     * Names the section, for keeping its state.
     */
    protected abstract String getStateKey();

    /**
     * Fills the section for the product.
     */
    public abstract String init(RetailItemCommunication retailItemCommunication, boolean showProductImage);

    /**
     * Opens a closed section or closes an open one; returns whether it is open afterwards.
     */
    public boolean toggleView(final boolean isFlipper, final boolean trackExpand) {
        mExpanded = !mExpanded;
        rotate(mExpanded, ROTATION_DURATION_MS, mExpandedSignifier);
        mFlipperView.setSelected(mExpanded);
        mFoldOutView.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
        if (mExpanded && trackExpand) {
            UsageTracker.i().funkyChunkExpanded();
        }
        return mExpanded;
    }

    /**
     * Turns the arrow a quarter while the section is open and back when it closes.
     */
    protected void rotate(final boolean expanded, final int durationMs, final View view) {
        view.animate().rotation(expanded ? 90f : 0f).setDuration(durationMs).start();
    }

    /**
     * Adds a block of text to the section: a title and, when there is one, a body.
     */
    protected void showInfoView(final String title, final String body) {
        final ProductDetailsChunkItemBinding item =
                ProductDetailsChunkItemBinding.inflate(LayoutInflater.from(mContext), mFoldOutView, false);
        item.title.setText(title);
        item.details.setText(body);
        item.details.setVisibility(TextUtils.isEmpty(body) ? View.GONE : View.VISIBLE);
        item.link.setVisibility(View.GONE);
        mFoldOutView.addView(item.getRoot());
    }
}
