/*
 * Turns a SalesOrderHolder into ordered price rows and binds each as a label and an amount. update
 * always writes subtotal and delivery first, then one row per discount, then the excl-VAT and VAT
 * pair when asked for, and the total last. OrderPriceAdapterItem supplies each row's label text
 * and colour.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The price rows of an order: subtotal, delivery, each discount, the VAT rows when the market
 * shows VAT, and the total.
 */
public class OrderPriceAdapter extends RecyclerView.Adapter<OrderPriceAdapter.ViewHolder> {

    /**
     * Rebuilt in full by each update; the order of the list is the order on screen.
     */
    private final List<OrderPriceAdapterItem> mItems = new ArrayList<>();

    /**
     * A null order shows no rows.
     */
    public void update(final SalesOrderHolder salesOrderHolder, final boolean showVat) {
        // Old rows are dropped first, so a null order leaves the list empty.
        mItems.clear();
        if (salesOrderHolder != null) {
            mItems.add(new OrderPriceAdapterItem(OrderPriceAdapterItem.TYPE.SUB_TOTAL, salesOrderHolder.getSubtotalWithCurrency()));
            mItems.add(new OrderPriceAdapterItem(OrderPriceAdapterItem.TYPE.DELIVERY, salesOrderHolder.getDeliveryCostWithCurrency()));
            // The discount list goes through JavaUtil.safeValue with an empty list as the
            // fallback.
            for (final DiscountHolder discount : JavaUtil.safeValue(salesOrderHolder.getDiscountHolderList(),
                    Collections.<DiscountHolder>emptyList())) {
                // Calling equals on the constant accepts a null discount type. FAMILY gets its own
                // row type, and every other type becomes MANUAL_PROMOTION. For example, one family
                // discount and one promotion give subtotal, delivery, family, promotion and total:
                // five rows, or seven with VAT.
                final OrderPriceAdapterItem.TYPE type = SalesOrderHolder.DiscountType.FAMILY.equals(discount.getDiscountType())
                        ? OrderPriceAdapterItem.TYPE.FAMILY : OrderPriceAdapterItem.TYPE.MANUAL_PROMOTION;
                mItems.add(new OrderPriceAdapterItem(type, discount.getDiscountLabel(), discount.getDiscountAmountText()));
            }
            // The VAT pair sits between the discounts and the total.
            if (showVat) {
                mItems.add(new OrderPriceAdapterItem(OrderPriceAdapterItem.TYPE.PRICE_EXCL_VAT, salesOrderHolder.getNetAmountWithCurrency()));
                mItems.add(new OrderPriceAdapterItem(OrderPriceAdapterItem.TYPE.VAT, salesOrderHolder.getVatAmountWithCurrency()));
            }
            mItems.add(new OrderPriceAdapterItem(OrderPriceAdapterItem.TYPE.TOTAL, salesOrderHolder.getTotalPriceWithCurrency()));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_order_price_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final OrderPriceAdapterItem item = mItems.get(position);
        // Discount rows carry their own label, and the item's colour is used for both label and
        // amount.
        OrderPriceAdapterItem.setLabelText(holder.mLabel, item.getType(), item.getCustomLabel(), item.getColor());
        OrderPriceAdapterItem.setTextViewTextColor(holder.mAmount, item.getColor());
        holder.mAmount.setText(item.getAmount());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Holds the label and amount views of one price row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mLabel;
        private final TextView mAmount;

        ViewHolder(final View itemView) {
            super(itemView);
            mLabel = itemView.findViewById(R.id.order_price_label);
            mAmount = itemView.findViewById(R.id.order_price_amount);
        }
    }
}
