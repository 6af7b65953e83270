/*
 * Base for cart list adapters whose rows come from a list of AdapterCartItem that subclasses fill.
 * Each item's type enum ordinal is its view type, and onCreateViewHolder maps the ordinal back to
 * a main-row or price-row layout and holder. Binding passes the item through the bounds-checked
 * getItem, and recycling calls the holder's cleanup hook. The constructor only accepts a fragment
 * whose activity implements WelcomeScreenActions.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterCartItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class ShoppingCartBaseAdapter extends RecyclerView.Adapter<ShoppingCartBaseAdapter.ShoppingCartViewHolder>
        implements View.OnClickListener {

    /**
     * Subclasses fill this list; item count and view types come from it.
     */
    protected final List<AdapterCartItem> mItems = new ArrayList<>();
    protected final FragmentActivity mActivity;
    protected final LayoutInflater mInflater;

    /**
     * getActivity returns null for a detached fragment, and instanceof is false for null, so a
     * detached fragment fails here with IllegalStateException as well.
     */
    public ShoppingCartBaseAdapter(@NonNull final Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof WelcomeScreenActions) {
            mActivity = activity;
        } else {
            throw new IllegalStateException("Unable to cast class to WelcomeScreenActions");
        }
        mInflater = LayoutInflater.from(mActivity);
    }

    @Nullable
    protected AdapterCartItem getItem(final int position) {
        AdapterCartItem adapterItem;
        // Out-of-range positions are logged and give null, e.g. position 5 in a list of 5 items.
        if (position >= 0 && position < mItems.size()) {
            adapterItem = mItems.get(position);
        } else {
            Timber.e("Unable to get item at position: %d", position);
            adapterItem = null;
        }
        return adapterItem;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public ShoppingCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShoppingCartViewHolder holder;
        // viewType is the ordinal from getItemViewType, so it maps back to the same constant; an
        // ordinal outside the enum's range makes values()[viewType] throw.
        ShoppingCartItemType type = ShoppingCartItemType.values()[viewType];
        switch (type) {
            case MAIN: {
                final View view = mInflater.inflate(R.layout.inflator_cart_main, parent, false);
                holder = new ViewHolderItemMain(view);
                break;
            }
            case PRICE: {
                final View view = mInflater.inflate(R.layout.inflator_cart_price, parent, false);
                holder = new ViewHolderItemPrice(view);
                break;
            }
            default: {
                Timber.e(new IllegalArgumentException(type.name() + "not implemented"));
                holder = null;
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ShoppingCartViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    @Override
    public void onClick(final View v) {
    }

    @Override
    public int getItemViewType(int position) {
        // Reads mItems directly, so unlike getItem a bad position throws here.
        return mItems.get(position).getType().ordinal();
    }

    @Override
    public void onViewRecycled(@NonNull final ShoppingCartViewHolder holder) {
        // Gives each holder a chance to release what it holds before the view is reused.
        holder.cleanup();
    }

    /**
     * ViewHolder base class which holds a reference to the root item View
     */
    protected abstract class ShoppingCartViewHolder extends RecyclerView.ViewHolder {

        ShoppingCartViewHolder(final View view) {
            super(view);
        }

        /**
         * Bind given AdapterCartItem to ViewHolder.
         */
        public abstract void bind(AdapterCartItem adapterItem);

        /**
         * Clean up the ViewHolder.
         */
        public void cleanup() {
            // Subclasses may override this method
        }

    }

    /**
     * Holder for MAIN rows, built from inflator_cart_main.
     */
    protected class ViewHolderItemMain extends ShoppingCartViewHolder {

        ViewHolderItemMain(final View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final AdapterCartItem adapterItem) {

        }
    }

    /**
     * Holder for PRICE rows, built from inflator_cart_price.
     */
    protected class ViewHolderItemPrice extends ShoppingCartViewHolder {

        ViewHolderItemPrice(final View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final AdapterCartItem adapterItem) {

        }
    }
}
