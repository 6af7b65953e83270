package com.selravik.kompis.filter.adapter;

import com.selravik.kompis.base.browse.model.Value;

/**
 * Receives the tap on one value of a filter section in the filter drawer.
 */
public interface FilterValueItemListener {

    void filterValueClick(Value value, int position);
}
