/*
 * Turns a list of retail items into RecyclerView rows of additional product cards. setProductList
 * wraps each item in an AdditionalItemViewModel and refreshes the whole list. onCreateViewHolder
 * inflates the data-bound card layout and sets up its card view once per holder, and
 * onBindViewHolder pushes the item at a position into that holder. The context and local-price
 * flag given at construction are shared by every holder through the inner class.
 */
package com.selravik.kompis.shoppinglist.additional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.databinding.AdditionalItemBinding;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Handles all product card in the additional products section.
 */
public class AdditionalProductsAdapter extends RecyclerView.Adapter<AdditionalProductsAdapter.AdditionalViewHolder> {
    /**
     * Rebuilt in place by setProductList; its size is the row count and its order is the row
     * order.
     */
    private List<AdditionalItemViewModel> mAdditionalItems = new ArrayList<>();
    private Context mContext;
    private boolean mShowLocalPrice;

    /**
     * Constructor for AdditionalProductsAdapter.
     * @param context where adapter is used
     * @param showLocalPrice if local price should be shown
     */
    AdditionalProductsAdapter(final Context context, final boolean showLocalPrice) {
        mContext = context;
        mShowLocalPrice = showLocalPrice;
    }

    /**
     * Sets the additional product list.
     * @param productList list of additional products
     */
    public void setProductList(final List<RetailItemCommunication> productList) {
        // productList must be non-null because its size is read first; an empty list clears every
        // row.
        Timber.d("Setting product list, count %d", productList.size());

        mAdditionalItems.clear();
        for (RetailItemCommunication item : productList) {
            mAdditionalItems.add(new AdditionalItemViewModel(item));
        }

        // A full refresh is used because the whole backing list was rebuilt, so no narrower
        // changed range is known.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAdditionalItems.size();
    }

    @Override
    public void onBindViewHolder(final AdditionalViewHolder holder, final int position) {
        holder.bind(mAdditionalItems.get(position));
    }

    @Override
    public AdditionalViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final AdditionalItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.additional_item, parent, false);
        AdditionalViewHolder holder = new AdditionalViewHolder(binding);
        // Card view setup runs once per created holder, while per-item values are applied on every
        // bind.
        holder.initProductCardView(binding.getRoot());
        return holder;
    }

    @Override
    public void onViewRecycled(final AdditionalViewHolder holder) {
        holder.cleanup();
    }

    /**
     * Handles each additional product card.
     */
    class AdditionalViewHolder extends ProductListViewHolder {
        private final AdditionalItemBinding mItemBinding;

        AdditionalViewHolder(final AdditionalItemBinding itemBinding) {
            super(itemBinding.getRoot(), false);
            mItemBinding = itemBinding;
        }

        public void bind(final AdditionalItemViewModel item) {
            Timber.v("Binding to %s", item);
            mItemBinding.setItem(item);
            // Applies the binding at once instead of on the next frame, so the row shows this item
            // before RecyclerView measures it.
            mItemBinding.executePendingBindings();

            initProductCardValue(item.getItem(), mContext, mShowLocalPrice, false);
        }
    }
}
