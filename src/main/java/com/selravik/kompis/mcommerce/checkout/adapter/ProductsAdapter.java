/*
 * Shows the products of an order. update wraps each ProductItemHolder in a ProductViewModel with
 * the adapter's show-price flag, and binding copies that view model into a recycled row. Price and
 * discount views are shown or hidden from the view model's flags. The delivery label appears only
 * when the order is split over more than one delivery.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ProductViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Product rows of an order: image, name, type, quantity and, when asked for, the price with any
 * discount.
 */
public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder> {

    /**
     * Fixed per adapter; every ProductViewModel is built with it.
     */
    private final boolean mShowPrice;
    private final List<ProductViewModel> mProducts = new ArrayList<>();

    public ProductsAdapter(final boolean showPrice) {
        mShowPrice = showPrice;
    }

    /**
     * A null list leaves no rows; each call redraws the whole list.
     */
    public void update(final List<ProductItemHolder> products) {
        mProducts.clear();
        if (products != null) {
            for (final ProductItemHolder product : products) {
                mProducts.add(new ProductViewModel(product, mShowPrice));
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_product_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ProductViewModel product = mProducts.get(position);
        // The image loads asynchronously on every bind, including binds of recycled rows.
        ImageLoader.loadImageAsync(holder.itemView.getContext(), holder.mImage, product.getImage());
        holder.mName.setText(product.getProductName());
        holder.mType.setText(product.getProductType());
        holder.mQuantity.setText(holder.itemView.getResources().getString(R.string.checkout_product_quantity, product.getQuantity()));
        // The price text and colour are set even while hidden, so every view of the row is fresh
        // when it is reused.
        holder.mPrice.setVisibility(product.isShowPrice() ? View.VISIBLE : View.GONE);
        holder.mPrice.setText(product.getPrice());
        // getPriceColor gives a colour resource id, which is resolved against the row's context.
        holder.mPrice.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), product.getPriceColor()));
        holder.mRegularPrice.setVisibility(product.isShowDiscount() ? View.VISIBLE : View.GONE);
        holder.mRegularPrice.setText(product.getRegularPrice());
        // The strike-through flag is OR-ed onto the existing flags, so binding the same row again
        // leaves the flags unchanged.
        holder.mRegularPrice.setPaintFlags(holder.mRegularPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mDiscount.setVisibility(product.isShowDiscount() ? View.VISIBLE : View.GONE);
        holder.mDiscount.setText(product.getDiscountText());
        // Only split orders get a delivery label. For example, a product in delivery 2 of 3
        // formats the resource with 2 and 3; with a single delivery the view is hidden and its old
        // text left as it was.
        final boolean split = product.getTotalNumberOfDeliveries() > 1;
        holder.mDelivery.setVisibility(split ? View.VISIBLE : View.GONE);
        if (split) {
            holder.mDelivery.setText(holder.itemView.getResources().getString(R.string.checkout_delivery_number,
                    product.getDeliveryNumber(), product.getTotalNumberOfDeliveries()));
        }
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    /**
     * Caches the views of one product row so they are looked up only once.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImage;
        private final TextView mName;
        private final TextView mType;
        private final TextView mQuantity;
        private final TextView mPrice;
        private final TextView mRegularPrice;
        private final TextView mDiscount;
        private final TextView mDelivery;

        ViewHolder(final View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.checkout_product_image);
            mName = itemView.findViewById(R.id.checkout_product_name);
            mType = itemView.findViewById(R.id.checkout_product_type);
            mQuantity = itemView.findViewById(R.id.checkout_product_quantity);
            mPrice = itemView.findViewById(R.id.checkout_product_price);
            mRegularPrice = itemView.findViewById(R.id.checkout_product_regular_price);
            mDiscount = itemView.findViewById(R.id.checkout_product_discount);
            mDelivery = itemView.findViewById(R.id.checkout_product_delivery);
        }
    }
}
