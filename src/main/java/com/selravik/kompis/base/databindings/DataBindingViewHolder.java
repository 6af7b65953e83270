package com.selravik.kompis.base.databindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder whose row is a data-binding layout. {@link DataBindingBaseAdapter} hands it the
 * object of its position.
 *
 * @param <T> the type of the object a row shows
 */
public abstract class DataBindingViewHolder<T> extends RecyclerView.ViewHolder {

    public DataBindingViewHolder(@NonNull final View itemView) {
        super(itemView);
    }

    /**
     * Binds the row to the object.
     */
    public abstract void bind(T obj);
}
