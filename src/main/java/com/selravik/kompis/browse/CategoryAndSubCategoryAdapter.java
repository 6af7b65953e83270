/*
 * A ListView adapter that shows each catalog element's name as one row of text and reuses recycled
 * rows through a ViewHolder stored in each row's tag.
 */
package com.selravik.kompis.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.browse.model.CatalogElement;

import java.util.List;

public class CategoryAndSubCategoryAdapter extends BaseAdapter {
    private static class ViewHolder {
        private TextView mCatalogName;
    }

    /**
     * Held by reference, not copied; getCount and getView read it on every call.
     */
    private final List<CatalogElement> mCatalogLists;

    CategoryAndSubCategoryAdapter(final List<CatalogElement> catalogElementlist) {
        mCatalogLists = catalogElementlist;
    }

    @Override
    public int getCount() {
        return mCatalogLists.size();
    }

    @Override
    public Object getItem(final int position) {
        return mCatalogLists.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so ids follow the position rather than the element.
        return position;
    }

    @Override
    public View getView(final int position, View contentView, final ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a row only when no recycled view is offered, and stores the holder as its tag
        // so later binds skip findViewById.
        if (contentView == null) {
            viewHolder = new ViewHolder();
            final LayoutInflater layoutInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = layoutInflater.inflate(R.layout.category_subcategory_item, parent, false);
            viewHolder.mCatalogName = (TextView) contentView.findViewById(R.id.title);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        // The cast holds because getItem returns the list's element at that position.
        final CatalogElement catalogElement = (CatalogElement) getItem(position);
        final String catalogName = catalogElement.getName();
        viewHolder.mCatalogName.setText(catalogName);
        return contentView;
    }
}
