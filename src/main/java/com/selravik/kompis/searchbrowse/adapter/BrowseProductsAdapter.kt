/*
 * Shows a list of Catalog entries in a RecyclerView, one data-bound row per entry. Each row is
 * inflated from the browse-products layout, and bind hands the row its Catalog plus the adapter's
 * listener, so any click handling lives in the layout binding and in the
 * BrowseProductsItemListener implementation.
 */
package com.selravik.kompis.searchbrowse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.model.Catalog
import com.peldavex.store.databinding.ListRowBrowseProductsBinding

class BrowseProductsAdapter(var list: List<Catalog>, var listener: BrowseProductsItemListener) : RecyclerView.Adapter<BrowseProductsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowseProductsAdapter.ViewHolder {
        val binding: ListRowBrowseProductsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.list_row_browse_products, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BrowseProductsAdapter.ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    inner class ViewHolder(val binding: ListRowBrowseProductsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Reads the outer listener at bind time, so a listener assigned later reaches only rows
         * bound after the change.
         */
        fun bind(item: Catalog) {

            binding.catalog = item
            binding.listener = listener

        }
    }

    interface BrowseProductsItemListener {
        fun browseProductsItemClick(catalog: Catalog)
    }
}
