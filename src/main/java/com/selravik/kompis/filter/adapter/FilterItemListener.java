package com.selravik.kompis.filter.adapter;

import com.selravik.kompis.base.browse.model.Filter;

/**
 * Receives the tap on the header of a filter section in the filter drawer.
 */
public interface FilterItemListener {

    void filterItemClick(Filter filter, int position);
}
