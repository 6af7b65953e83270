/*
 * Wraps one RetailItemCommunication for a data-bound product card. It hands the item to the
 * adapter through getItem, and on a click it opens the product details screen for that item,
 * marked as coming from the additional products section.
 */
package com.selravik.kompis.shoppinglist.additional;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Handles additional product cards.
 */
public class AdditionalItemViewModel {

    private final RetailItemCommunication mItem;

    /**
     * Constructor for AdditionalItemViewModel.
     * @param item RetailItemCommunication
     */
    AdditionalItemViewModel(RetailItemCommunication item) {
        mItem = item;
    }

    /**
     * Handles additional products cards clicks.
     * @param view - view that was clicked
     */
    public void onAdditionalProductClick(final View view) {
        // Assumes the view's context is a ContextWrapper whose base context is the Activity; any
        // other context makes a cast throw ClassCastException. The result comes back to that
        // activity's onActivityResult with request code 1001.
        final Activity activity = (Activity) ((ContextWrapper) view.getContext()).getBaseContext();
        final Intent intent = ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(activity, mItem,
                ApiHelper.From.ADDITIONAL_PRODUCTS);
        activity.startActivityForResult(intent, 1001);
    }

    RetailItemCommunication getItem() {
        return mItem;
    }
}
