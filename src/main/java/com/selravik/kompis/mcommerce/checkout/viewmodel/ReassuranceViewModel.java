/*
 * Holds the reassurance entries passed in and gives a RecyclerView a ReassuranceAdapter over them
 * through its initializer.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.adapter.ReassuranceAdapter;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;

import java.util.ArrayList;

/**
 * The list of the useful-information screen.
 */
public class ReassuranceViewModel {

    private final ArrayList<ReassuranceHolder> mReassuranceHolders;

    /**
     * Each call builds a new adapter over the same list, so every view that is set up shows all
     * the entries.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
        view.setAdapter(new ReassuranceAdapter(getReassuranceHolders()));
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
    };

    public ReassuranceViewModel(final ArrayList<ReassuranceHolder> reassuranceHolders) {
        mReassuranceHolders = reassuranceHolders;
    }

    public ArrayList<ReassuranceHolder> getReassuranceHolders() {
        return mReassuranceHolders;
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }
}
