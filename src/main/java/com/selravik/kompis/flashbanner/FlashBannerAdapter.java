/*
 * RecyclerView adapter that shows a list of banners, each as either a text row or an image row.
 * getItemViewType chooses the row kind from each item's type string. onCreateViewHolder inflates
 * the matching data-binding layout and wraps it in its holder, and onBindViewHolder passes the
 * item to that holder's binding. The adapter keeps the caller's list object, so later changes to
 * that list show up in the rows it binds.
 */
package com.selravik.kompis.flashbanner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.flashbanner.BannerData;
import com.peldavex.store.databinding.ListRowBannerImageBinding;
import com.peldavex.store.databinding.ListRowBannerTextBinding;

import java.util.List;

public class FlashBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BannerData> list;

    /**
     * viewtype text
     */
    private static final int VIEW_TYPE_TEXT = 1;

    /**
     * viewtype image
     */
    private static final int VIEW_TYPE_IMAGE = 2;

    public FlashBannerAdapter(final List<BannerData> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        // Any view type other than the text one gets the image layout, which matches
        // getItemViewType's two possible results.
        if (viewType == VIEW_TYPE_TEXT) {
            ListRowBannerTextBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.list_row_banner_text, parent, false);
            return new BannerTextViewHolder(binding);
        } else {
            ListRowBannerImageBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.list_row_banner_image, parent, false);
            return new BannerImageViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because RecyclerView only binds a holder to a position whose view type
        // matches the type it was created for.
        if (getItemViewType(position) == VIEW_TYPE_TEXT) {
            ((BannerTextViewHolder) holder).binding.setBanner(list.get(position));
        } else {
            ((BannerImageViewHolder) holder).binding.setBanner(list.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The match ignores case, so "text" or "TEXT" gives a text row, while any other value,
        // such as "Image" or an unknown word, gives an image row. A null type throws a
        // NullPointerException here.
        if (list.get(position).type
                .equalsIgnoreCase("Text")) {
            return VIEW_TYPE_TEXT;
        } else {
            return VIEW_TYPE_IMAGE;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holders keep their binding so that onBindViewHolder can set the banner without looking up
     * views again.
     */
    public static class BannerTextViewHolder extends RecyclerView.ViewHolder {
        private final ListRowBannerTextBinding binding;

        public BannerTextViewHolder(final ListRowBannerTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static class BannerImageViewHolder extends RecyclerView.ViewHolder {
        private final ListRowBannerImageBinding binding;

        public BannerImageViewHolder(final ListRowBannerImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
