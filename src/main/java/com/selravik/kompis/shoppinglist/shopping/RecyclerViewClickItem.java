package com.selravik.kompis.shoppinglist.shopping;

import android.view.View;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Called when a product row of a list is tapped.
 */
public interface RecyclerViewClickItem {

    void onItemClickListner(int position, View view, RetailItemCommunication retailItemCommunication);
}
