/*
 * Builds one header and one product list for each delivery option passed in, all placed in the
 * shared bottom-sheet layout under a fixed title. The options travel through the arguments as a
 * serialized ArrayList and are read back in onCreateView, so the sheet can draw them again after
 * recreation. Each header gives the delivery's number out of the total and adds its date and time
 * when both ends of the window are known.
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
import com.selravik.kompis.mcommerce.checkout.adapter.ProductsAdapter;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows which products each delivery of the order brings.
 */
public class WhatIsIncludedBottomSheet extends BottomSheetDialogFragment {

    private static final String ARG_DELIVERY_OPTIONS = "ARG_DELIVERY_OPTIONS";

    /**
     * The list is copied into an ArrayList because putSerializable needs a Serializable, which the
     * List interface does not guarantee.
     */
    public static WhatIsIncludedBottomSheet newInstance(final List<DeliveryOption> deliveryOptions) {
        final WhatIsIncludedBottomSheet sheet = new WhatIsIncludedBottomSheet();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_DELIVERY_OPTIONS, new ArrayList<>(deliveryOptions));
        sheet.setArguments(args);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.checkout_bottom_sheet_list, container, false);
        ((TextView) view.findViewById(R.id.checkout_bottom_sheet_title)).setText(R.string.checkout_what_is_included);
        final LinearLayout content = view.findViewById(R.id.checkout_bottom_sheet_content);
        // The cast is unchecked because the bundle keeps no element type. newInstance is the only
        // place in this class that writes this key.
        @SuppressWarnings("unchecked")
        final List<DeliveryOption> deliveryOptions = (List<DeliveryOption>) requireArguments().getSerializable(ARG_DELIVERY_OPTIONS);
        for (int i = 0; i < deliveryOptions.size(); i++) {
            final DeliveryOption deliveryOption = deliveryOptions.get(i);
            final TextView header = (TextView) inflater.inflate(R.layout.change_delivery_date_header_row, content, false);
            // Both ends of the window must be set, otherwise the header gets no date part.
            // Example: when toDateTime is null, the header of the second of three deliveries shows
            // only the delivery-number text.
            final String dateTime = deliveryOption.getFromDateTime() == null || deliveryOption.getToDateTime() == null ? ""
                    : " - " + new DeliveryOptionViewModel(deliveryOption, true).getDisplayDateTime();
            // checkout_delivery_number receives the position counted from one and the total.
            // Example: i = 1 with three options passes 2 and 3.
            header.setText(getString(R.string.checkout_delivery_number, i + 1, deliveryOptions.size()) + dateTime);
            content.addView(header);

            final RecyclerView products = new RecyclerView(inflater.getContext());
            products.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            products.setNestedScrollingEnabled(false);
            // Unlike the product summary, this adapter is created with false. Each delivery gets
            // its own adapter, filled once with that delivery's products.
            final ProductsAdapter adapter = new ProductsAdapter(false);
            products.setAdapter(adapter);
            adapter.update(deliveryOption.getProductItemHolderList());
            content.addView(products);
        }
        return view;
    }
}
