/*
 * Shows a nullable list of Filter objects as chips in a RecyclerView, inflating
 * item_filter_chip_layout through data binding. Each chip's binding receives its Filter, the
 * shared FilterChipsListener and its position, and the nested interface is the single callback
 * that takes that Filter and position pair. The list has to be assigned before the RecyclerView
 * queries it, since getItemCount and onBindViewHolder dereference it with !!.
 */
package com.selravik.kompis.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.browse.model.Filter
import com.peldavex.store.databinding.ItemFilterChipLayoutBinding

class FilterChipsAdapter(var list: List<Filter>?, var listener: FilterChipsListener) :
    RecyclerView.Adapter<FilterChipsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemFilterChipLayoutBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_filter_chip_layout,
            parent,
            false
        )
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position], position)
    }

    inner class ViewHolder(val binding: ItemFilterChipLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Filter, position: Int) {
            binding.filter = item
            binding.listener = listener
            binding.position = position
        }
    }

    /**
     * Receives a Filter together with the position that was bound for it.
     */
    interface FilterChipsListener {
        fun filterChipsItemClick(filter: Filter, position: Int)
    }

}
