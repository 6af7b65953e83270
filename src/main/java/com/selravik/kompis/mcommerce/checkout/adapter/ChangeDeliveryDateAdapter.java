/*
 * Shows a flat list of date headers and time-window rows for moving a delivery. The view type of
 * each row is its item type's ordinal. update replaces all rows and redraws them. A tap on any
 * window other than the selected one hands its DeliveryTimeWindowHolder to the AdapterCallback.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.changedelivery.ChangeDeliveryDateListItem;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryTimeWindowItemViewModel;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The days and time windows a delivery can be moved to. Tapping a window reports it to the
 * callback.
 */
public class ChangeDeliveryDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Implemented by the host to act on the chosen time window.
     */
    public interface AdapterCallback {
        void onItemClicked(DeliveryTimeWindowHolder deliveryTimeWindowHolder);
    }

    private final LayoutInflater mInflater;
    private final AdapterCallback mAdapterCallback;
    private final List<ChangeDeliveryDateListItem> mItems = new ArrayList<>();

    public ChangeDeliveryDateAdapter(final Context context, final AdapterCallback adapterCallback) {
        mInflater = LayoutInflater.from(context);
        mAdapterCallback = adapterCallback;
    }

    /**
     * A null list empties the adapter; every update redraws all rows.
     */
    public void update(final List<ChangeDeliveryDateListItem> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(final int position) {
        // The ordinal is the view type. onCreateViewHolder treats only DATE_HEADER's ordinal as a
        // header, so every other type, including any added later, gets a time-window row.
        return mItems.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if (viewType == ChangeDeliveryDateListItem.Type.DATE_HEADER.ordinal()) {
            return new HeaderViewHolder(mInflater.inflate(R.layout.change_delivery_date_header_row, parent, false));
        }
        return new TimeWindowViewHolder(mInflater.inflate(R.layout.change_delivery_date_time_window_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ChangeDeliveryDateListItem item = mItems.get(position);
        // The holder class matches the view type, so header rows only set their date and skip the
        // rest.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).mDate.setText(item.getDateHeader());
            return;
        }
        // Rows are recycled, so every field and the click listener are set on each bind; the null
        // listener keeps a reused row from carrying a previous item's click.
        final TimeWindowViewHolder timeWindowHolder = (TimeWindowViewHolder) holder;
        final DeliveryTimeWindowItemViewModel viewModel = item.getTimeWindowViewModel();
        // The observable values are read once here, so a later change shows only after the row is
        // bound again.
        timeWindowHolder.mTime.setText(viewModel.getTime().get());
        timeWindowHolder.mPrice.setText(viewModel.getDeliveryPrice().get());
        timeWindowHolder.mExpress.setVisibility(viewModel.isExpressDelivery().get() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the marker's space in rows that aren't selected.
        timeWindowHolder.mSelected.setVisibility(viewModel.isSelected().get() ? View.VISIBLE : View.INVISIBLE);
        // The window already chosen is not sent again.
        timeWindowHolder.itemView.setOnClickListener(viewModel.isSelected().get() ? null
                : view -> mAdapterCallback.onItemClicked(item.getTimeWindow()));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * The date header row with its single text.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mDate;

        HeaderViewHolder(final View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.change_delivery_date_header);
        }
    }

    /**
     * The time-window row: time, price, express label and selection marker.
     */
    static class TimeWindowViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTime;
        private final TextView mPrice;
        private final TextView mExpress;
        private final View mSelected;

        TimeWindowViewHolder(final View itemView) {
            super(itemView);
            mTime = itemView.findViewById(R.id.time_window_time);
            mPrice = itemView.findViewById(R.id.time_window_price);
            mExpress = itemView.findViewById(R.id.time_window_express);
            mSelected = itemView.findViewById(R.id.time_window_selected);
        }
    }
}
