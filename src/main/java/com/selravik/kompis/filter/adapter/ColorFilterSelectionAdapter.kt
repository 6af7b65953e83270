/*
 * Renders a nullable list of filter Value entries as color rows in a RecyclerView, inflating
 * item_row_color_filter through data binding. Each bound row gets its Value, the one
 * FilterValueItemListener shared by all rows, and its adapter position. The list must be non-null
 * whenever the RecyclerView counts or binds rows, because every access dereferences it with !!.
 */
package com.selravik.kompis.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.browse.model.Value
import com.peldavex.store.databinding.ItemRowColorFilterBinding

class ColorFilterSelectionAdapter(var list: List<Value>?, var listener: FilterValueItemListener) :
    RecyclerView.Adapter<ColorFilterSelectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRowColorFilterBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_row_color_filter,
            parent,
            false
        )
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    // The filter value key is numeric and serves as the stable item id
    override fun getItemId(position: Int): Long {
        // The key must be non-null and convertible to a Long; the RecyclerView only uses this id
        // if stable ids are turned on for this adapter.
        return list!![position].key!!.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position], position)
    }

    inner class ViewHolder(val binding: ItemRowColorFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Value, position: Int) {
            binding.value = item
            binding.listener = listener
            binding.position = position
        }
    }

}
