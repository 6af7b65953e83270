package com.selravik.kompis.base.databindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter of data-binding rows. Subclasses give the object and the layout (used as the view
 * type) of each position and create the holders; binding a holder hands it the object.
 *
 * @param <VH> the holder type
 */
public abstract class DataBindingBaseAdapter<VH extends DataBindingViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * @return the object that the row at this position shows
     */
    protected abstract Object getObjForPosition(int position);

    /**
     * @return the layout of the row at this position, which is also its view type
     */
    protected abstract int getLayoutIdForPosition(int position);

    @Override
    public int getItemViewType(final int position) {
        return getLayoutIdForPosition(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        holder.bind(getObjForPosition(position));
    }
}
