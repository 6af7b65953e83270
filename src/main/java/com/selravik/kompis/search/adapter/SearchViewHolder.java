package com.selravik.kompis.search.adapter;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.BR;
import com.selravik.kompis.base.databindings.DataBindingViewHolder;

/**
 * This class is the view holder for search result item. Most of its functionality is provided
 * by the base class except that which binding it will be using.
 */
public class SearchViewHolder extends DataBindingViewHolder<BaseObservable> {
    /**
     * Instead of using base class's member, subclass has its own variable because base class can
     * only guarantee that it has a ViewDataBinding object. This subclass could guarantee it will
     * always has specific binding class.
     */
    private final ViewDataBinding mViewDataBinding;

    /**
     * Package-private: only the adapters in this package create holders.
     */
    SearchViewHolder(final ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        mViewDataBinding = viewDataBinding;
    }

    /**
     * Every item layout is bound through the same variable id. executePendingBindings applies it
     * immediately, so a recycled row does not briefly show its previous item.
     */
    @Override
    public void bind(final BaseObservable obj) {
        mViewDataBinding.setVariable(BR.model, obj);
        mViewDataBinding.executePendingBindings();
    }
}
