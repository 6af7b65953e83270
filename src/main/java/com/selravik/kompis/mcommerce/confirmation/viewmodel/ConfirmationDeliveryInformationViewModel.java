/*
 * Turns a ConfirmationHolder's recipient and address fields into display strings and prepares a
 * read-only list of delivery options for a RecyclerView. The constructor fills the adapter once
 * from the holder's delivery options. The binding later hands the RecyclerView to the initializer,
 * which attaches that same adapter.
 */
package com.selravik.kompis.mcommerce.confirmation.viewmodel;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.adapter.DeliveryOptionsAdapter;
import com.selravik.kompis.mcommerce.confirmation.ConfirmationHolder;

/**
 * Where and when the order is delivered: the recipient, the address and the deliveries.
 */
public class ConfirmationDeliveryInformationViewModel {

    private final ConfirmationHolder mConfirmationHolder;
    /**
     * One adapter per view model, shared with the initializer so the bound list shows this
     * instance's options.
     */
    private final DeliveryOptionsAdapter mDeliveryOptionsAdapter = new DeliveryOptionsAdapter(true);

    /**
     * Run by the binding on the delivery RecyclerView; nested scrolling is turned off so the list
     * does not scroll on its own inside a scrolling parent.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
        view.setAdapter(mDeliveryOptionsAdapter);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setNestedScrollingEnabled(false);
    };

    public ConfirmationDeliveryInformationViewModel(final ConfirmationHolder confirmationHolder) {
        mConfirmationHolder = confirmationHolder;
        mDeliveryOptionsAdapter.update(confirmationHolder.getDeliveryOptions());
    }

    /**
     * Joins first and last name with one space and drops a missing part: "Ada" and null give
     * "Ada".
     */
    public String getName() {
        return join(" ", mConfirmationHolder.getFirstName(), mConfirmationHolder.getLastName());
    }

    public String getAddressLine() {
        return mConfirmationHolder.getAddressLine();
    }

    public String getPostalCodeAndCity() {
        return join(" ", mConfirmationHolder.getPostalCode(), mConfirmationHolder.getCity());
    }

    public String getMobileNumber() {
        return mConfirmationHolder.getMobileNumber();
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    /**
     * Returns second when first is null or empty, first when second is null or empty, else both
     * with the separator; when both are empty, second is returned as is, null or "".
     */
    private static String join(final String separator, final String first, final String second) {
        if (TextUtils.isEmpty(first)) {
            return second;
        }
        return TextUtils.isEmpty(second) ? first : first + separator + second;
    }
}
