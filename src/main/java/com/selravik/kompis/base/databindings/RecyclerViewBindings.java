package com.selravik.kompis.base.databindings;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters for RecyclerView.
 */
public final class RecyclerViewBindings {

    private RecyclerViewBindings() {
    }

    /**
     * Lets the view model's initializer set up the list.
     */
    @BindingAdapter("initializer")
    public static void setInitializer(final RecyclerView recyclerView, final RecyclerViewInitializer initializer) {
        if (initializer != null) {
            initializer.initialize(recyclerView);
        }
    }

    /**
     * Shows the view model's adapter in the list.
     */
    @BindingAdapter("initializer")
    public static void setInitializer(final RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
