/*
 * Fills a shared bottom-sheet layout with a title from the arguments and two non-scrolling lists,
 * one for the order's products and one for its price rows. Both lists follow the active checkout's
 * sales order LiveData, and the market config LiveData decides whether prices show VAT. The
 * mShowVat field links the two observers. The config observer sets it and redraws the prices from
 * the current order, and the order observer reuses its latest value.
 */
package com.selravik.kompis.mcommerce.checkout.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapter;
import com.selravik.kompis.mcommerce.checkout.adapter.ProductsAdapter;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;

/**
 * The products of the active checkout's order with their prices, followed by the price rows.
 */
public class ProductSummaryBottomSheet extends BottomSheetDialogFragment {

    /**
     * Bundle key for the string resource id of the title.
     */
    private static final String ARG_TITLE = "ARG_TITLE";

    /**
     * Stays false until the config observer first runs, so price rows drawn before that show no
     * VAT.
     */
    private boolean mShowVat;

    /**
     * title is a string resource id, stored as an int so that onCreateView can pass it straight to
     * setText.
     */
    public static ProductSummaryBottomSheet newInstance(final int title) {
        final ProductSummaryBottomSheet sheet = new ProductSummaryBottomSheet();
        final Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        sheet.setArguments(args);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.checkout_bottom_sheet_list, container, false);
        ((TextView) view.findViewById(R.id.checkout_bottom_sheet_title)).setText(requireArguments().getInt(ARG_TITLE));
        final LinearLayout content = view.findViewById(R.id.checkout_bottom_sheet_content);

        // The product list is added to the content layout before the price list, so it comes
        // first.
        final ProductsAdapter productsAdapter = new ProductsAdapter(true);
        content.addView(createList(inflater, productsAdapter));
        final OrderPriceAdapter orderPriceAdapter = new OrderPriceAdapter();
        content.addView(createList(inflater, orderPriceAdapter));

        // A null order leaves both lists as they were.
        ActiveCheckout.getInstance().getSalesOrderHolderLiveData().observe(getViewLifecycleOwner(), salesOrderHolder -> {
            if (salesOrderHolder != null) {
                productsAdapter.update(salesOrderHolder.getProductItemHolderList());
                orderPriceAdapter.update(salesOrderHolder, mShowVat);
            }
        });
        MComConfigRepository.getInstance().getConfig(inflater.getContext()).observe(getViewLifecycleOwner(), config -> {
            mShowVat = config != null && config.isShowVat();
            // Only the price rows are redrawn, because VAT affects them and not the product list.
            // The order is read straight from the LiveData, so no new order event is needed.
            orderPriceAdapter.update(ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue(), mShowVat);
        });
        return view;
    }

    /**
     * Each list gets its own LinearLayoutManager and has nested scrolling turned off, so the lists
     * do not scroll on their own inside the sheet.
     */
    private static RecyclerView createList(final LayoutInflater inflater, final RecyclerView.Adapter<?> adapter) {
        final RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
        return list;
    }
}
