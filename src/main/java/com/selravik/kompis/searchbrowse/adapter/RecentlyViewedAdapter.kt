/*
 * Lists recently viewed RetailItemCommunication items as data-bound rows, giving each row its item
 * and the RecentViewItemListener so that taps are reported through recentViewedItemClick.
 */
package com.selravik.kompis.searchbrowse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.peldavex.store.databinding.ListRowRecentlyViewedBinding

/**
 * list may be declared null but must hold a value before the adapter is attached, since
 * getItemCount and onBindViewHolder use !!; an empty list shows no rows.
 */
class RecentlyViewedAdapter(var list: List<RetailItemCommunication>?, var listener: RecentViewItemListener) : RecyclerView.Adapter<RecentlyViewedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlyViewedAdapter.ViewHolder {
        val binding: ListRowRecentlyViewedBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.list_row_recently_viewed, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: RecentlyViewedAdapter.ViewHolder, position: Int) {
        holder.bind(list!![position])
    }

    inner class ViewHolder(val binding: ListRowRecentlyViewedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Unlike the slider rows, no position is bound, so click handling works from the item
         * alone.
         */
        fun bind(item: RetailItemCommunication) {

            binding.retailItemCommunication = item
            binding.listener = listener

        }
    }

    interface RecentViewItemListener {
        fun recentViewedItemClick(retailitemcommunication: RetailItemCommunication)
    }
}
