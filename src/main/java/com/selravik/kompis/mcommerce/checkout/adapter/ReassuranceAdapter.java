/*
 * Shows the checkout's useful-information items. The list is copied once in the constructor and
 * has no update method. Each bind sets the title, the text and its click handler, loads the image,
 * and rebuilds the row of logos from the item's logo URLs.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The useful-information items of the checkout: title, image, text with its link and logos.
 */
public class ReassuranceAdapter extends RecyclerView.Adapter<ReassuranceAdapter.ViewHolder> {

    private final List<ReassuranceHolder> mItems = new ArrayList<>();

    /**
     * Copies the items into the adapter's own list; a null list makes addAll throw a
     * NullPointerException.
     */
    public ReassuranceAdapter(final List<ReassuranceHolder> items) {
        mItems.addAll(items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_reassurance_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ReassuranceHolder item = mItems.get(position);
        holder.mTitle.setText(item.getTitle());
        holder.mText.setText(item.getTextToShow());
        // The click goes to the item's own handler for its text.
        holder.mText.setOnClickListener(item::onTextClicked);
        ImageLoader.loadImageAsync(holder.itemView.getContext(), holder.mImage, item.getImageUrl());
        // A recycled row still holds the previous item's logos, so they are removed before new
        // ones are added; otherwise logos would pile up.
        holder.mLogos.removeAllViews();
        // A null logo list leaves the logo row empty.
        if (item.getLogoTypeUrls() != null) {
            // Every logo is a square of this dimension.
            final int logoSize = holder.itemView.getResources().getDimensionPixelSize(R.dimen.checkout_reassurance_logo_size);
            for (final String logoUrl : item.getLogoTypeUrls()) {
                final ImageView logo = new ImageView(holder.itemView.getContext());
                // Each ImageView is added to the layout first and then filled asynchronously.
                holder.mLogos.addView(logo, new LinearLayout.LayoutParams(logoSize, logoSize));
                ImageLoader.loadImageAsync(holder.itemView.getContext(), logo, logoUrl);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Caches the title, image, text and logo container views of one row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final ImageView mImage;
        private final TextView mText;
        private final LinearLayout mLogos;

        ViewHolder(final View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.reassurance_title);
            mImage = itemView.findViewById(R.id.reassurance_image);
            mText = itemView.findViewById(R.id.reassurance_text);
            mLogos = itemView.findViewById(R.id.reassurance_logos);
        }
    }
}
