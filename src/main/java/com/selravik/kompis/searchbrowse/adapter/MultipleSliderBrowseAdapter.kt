/*
 * Renders LocalMerchandiseData items as data-bound slider rows. Each bound row gets its item, its
 * adapter position and the PopularItemListener, whose methods cover opening an item, adding to a
 * shopping list or cart, and viewing similar items; the adapter itself calls none of them.
 */
package com.selravik.kompis.searchbrowse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.model.LocalMerchandiseData
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.peldavex.store.databinding.ListRowMultipleSliderBrowseItemsBinding

/**
 * list is nullable here but must be non-null whenever RecyclerView asks for the count or a row,
 * because both dereference it with !!.
 */
class MultipleSliderBrowseAdapter(var list: List<LocalMerchandiseData>?, var listener: PopularItemListener) : RecyclerView.Adapter<MultipleSliderBrowseAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleSliderBrowseAdapter.ViewHolder {
        val binding: ListRowMultipleSliderBrowseItemsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.list_row_multiple_slider_browse_items, parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: MultipleSliderBrowseAdapter.ViewHolder, position: Int) {
        holder.bind(list!![position], position)
    }

    inner class ViewHolder(val binding: ListRowMultipleSliderBrowseItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LocalMerchandiseData, position: Int) {

            binding.localMerchandiseData = item
            binding.listener = listener
            // The position stored here is the one at bind time; it is not refreshed when rows move
            // without being rebound.
            binding.position = position

        }
    }

    interface PopularItemListener {
        fun popularItemClick(retailitemcommunication: RetailItemCommunication)
        fun addToShoppingList(localMerchandiseData: LocalMerchandiseData, position: Int)
        fun addToShoppingCart(position: Int, localMerchandiseData: LocalMerchandiseData)
        fun viewSimilarItems(categoryID: String)
    }
}
