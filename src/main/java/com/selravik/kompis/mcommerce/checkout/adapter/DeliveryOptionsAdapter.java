/*
 * Lists the deliveries of an order. update wraps each DeliveryOption in a DeliveryOptionViewModel
 * with its 1-based position and the total count, plus the adapter's collapsed flag. Binding then
 * shows the "n of total" title and the date and time, shows the change-date button only for truck
 * deliveries in the expanded list, and hides the divider on the last row.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per delivery of the order: its number, date and time and package count. Truck
 * deliveries offer a change of date unless the rows are collapsed.
 */
public class DeliveryOptionsAdapter extends RecyclerView.Adapter<DeliveryOptionsAdapter.ViewHolder> {

    /**
     * Fixed for the adapter's lifetime and given to every view model it creates.
     */
    private final boolean mIsCollapsedView;
    private final List<DeliveryOptionViewModel> mDeliveryOptions = new ArrayList<>();

    public DeliveryOptionsAdapter(final boolean isCollapsedView) {
        mIsCollapsedView = isCollapsedView;
    }

    /**
     * A null list leaves no rows. For example, three options become view models numbered 1, 2 and
     * 3, each with a total of 3.
     */
    public void update(final List<DeliveryOption> deliveryOptions) {
        mDeliveryOptions.clear();
        if (deliveryOptions != null) {
            // Counted from 1, so the last row's order equals the total.
            for (int i = 0; i < deliveryOptions.size(); i++) {
                final DeliveryOptionViewModel viewModel = new DeliveryOptionViewModel(deliveryOptions.get(i), mIsCollapsedView);
                viewModel.setDeliveryOptionOrder(i + 1);
                viewModel.setTotalNumberOfDeliveryOptions(deliveryOptions.size());
                mDeliveryOptions.add(viewModel);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checkout_delivery_option_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DeliveryOptionViewModel viewModel = mDeliveryOptions.get(position);
        // The second of three deliveries formats the title resource with 2 and 3.
        holder.mTitle.setText(holder.itemView.getResources().getString(R.string.checkout_delivery_number,
                viewModel.getDeliveryOptionOrder(), viewModel.getTotalNumberOfDeliveryOptions()));
        holder.mDateTime.setText(viewModel.getDisplayDateTime());
        // Hidden in the collapsed list even for truck deliveries.
        holder.mChangeDate.setVisibility(viewModel.isTruckDelivery() && !viewModel.isCollapsedView() ? View.VISIBLE : View.GONE);
        // Set on every bind; while the button is GONE it can't be tapped.
        holder.mChangeDate.setOnClickListener(viewModel::onChangeDeliveryDateClick);
        // The divider only separates rows, so it is hidden where the view model reports the last
        // delivery.
        holder.mDivider.setVisibility(viewModel.isLastDeliveryMethod() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDeliveryOptions.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mDateTime;
        private final Button mChangeDate;
        private final View mDivider;

        ViewHolder(final View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.delivery_option_title);
            mDateTime = itemView.findViewById(R.id.delivery_option_date_time);
            mChangeDate = itemView.findViewById(R.id.delivery_option_change_date);
            mDivider = itemView.findViewById(R.id.delivery_option_divider);
        }
    }
}
