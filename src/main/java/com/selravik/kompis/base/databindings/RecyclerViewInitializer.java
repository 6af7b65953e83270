package com.selravik.kompis.base.databindings;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up a RecyclerView, for example its layout manager and adapter, when a layout binds it to a
 * view model. See {@link RecyclerViewBindings}.
 */
public interface RecyclerViewInitializer {

    void initialize(RecyclerView recyclerView);
}
