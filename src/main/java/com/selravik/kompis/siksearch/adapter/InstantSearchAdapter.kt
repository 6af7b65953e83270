/*
 * Shows a mixed list of instant-search results in a RecyclerView, using either a product row or a
 * text row for each item. getItemViewType picks the row kind from whether the item carries a
 * product, and onCreateViewHolder inflates the matching data-binding layout. onBindViewHolder then
 * passes the item to that holder's bind. Both holders get the same listener, and text rows also
 * get searchText, which getSearchText overwrites.
 */
package com.selravik.kompis.siksearch.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.selravik.inter.ma.com.R
import com.selravik.kompis.siksearch.model.InstantSearchData
import com.peldavex.store.databinding.InflatorInstantSearchProductBinding
import com.peldavex.store.databinding.InflatorInstantSearchTextBinding

class InstantSearchAdapter(
    private val list: List<InstantSearchData>,
    private var searchText: String,
    private val listener: InstantSearchListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View-type codes returned by getItemViewType and checked again in onCreateViewHolder. Any
     * value other than VIEW_TYPE_PRODUCT falls through to the text layout.
     */
    private val VIEW_TYPE_TEXT = 1
    private val VIEW_TYPE_PRODUCT = 2

    inner class ProductViewHolder(val binding: InflatorInstantSearchProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(instantSearchData: InstantSearchData) {
            binding.instantsearchproduct = instantSearchData
            binding.listener = listener
        }
    }

    inner class TextViewHolder(val binding: InflatorInstantSearchTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(instantSearchData: InstantSearchData) {
            binding.instantsearchdata = instantSearchData
            // Reads the adapter's searchText at bind time, so a value set through getSearchText
            // reaches a row only when that row is bound again.
            binding.searchText = searchText
            binding.listener = listener
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val binding: ViewDataBinding?
        if (viewType == VIEW_TYPE_PRODUCT) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.inflator_instant_search_product,
                parent,
                false
            ) as InflatorInstantSearchProductBinding
            holder = ProductViewHolder(binding)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.inflator_instant_search_text,
                parent,
                false
            ) as InflatorInstantSearchTextBinding
            holder = TextViewHolder(binding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class follows the view type chosen for this position, so each branch binds
        // the item at position into its own layout.
        if (holder is TextViewHolder) {
            holder.bind(list[position])
        } else if (holder is ProductViewHolder) {
            holder.bind(list[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An item with a non-null product becomes a product row even if it also has a category or
        // completion. Items with only a label, completion or category become text rows.
        return if (list[position].product!=null) {
            VIEW_TYPE_PRODUCT
        } else {
            VIEW_TYPE_TEXT
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Passed unchanged into both binding types, so the layouts can call these callbacks on taps.
     */
    interface InstantSearchListener {
        fun productClick(itemId: String)
        fun searchLabelClick(searchLabel: String)
        fun categoryClick(categoryId: String, categoryName: String)
    }

    /**
     * Stores the query text given to text rows bound later and returns nothing.
     */
    fun getSearchText(search: String) {
        searchText = search
    }
}
