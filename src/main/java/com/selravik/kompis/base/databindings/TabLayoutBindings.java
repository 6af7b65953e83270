package com.selravik.kompis.base.databindings;

import androidx.databinding.BindingAdapter;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding adapters for TabLayout.
 */
public final class TabLayoutBindings {

    private TabLayoutBindings() {
    }

    /**
     * Lets the view model's initializer set up the tabs.
     */
    @BindingAdapter("initializer")
    public static void setInitializer(final TabLayout tabLayout, final TabLayoutInitializer initializer) {
        if (initializer != null) {
            initializer.initialize(tabLayout);
        }
    }

    /**
     * Sets up a TabLayout, for example its selected tab and listeners, when a layout binds it to a
     * view model.
     */
    public interface TabLayoutInitializer {

        void initialize(TabLayout tabLayout);
    }
}
