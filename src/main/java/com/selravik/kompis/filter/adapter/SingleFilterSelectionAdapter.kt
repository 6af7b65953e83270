/*
 * Binds a nullable list of filter Value entries to rows inflated from item_row_single_filter,
 * passing each row its Value, its position and the shared FilterValueItemListener. It holds no
 * selection state: what each row shows comes only from these three bound variables. The list has
 * to be non-null before the RecyclerView asks for the item count.
 */
package com.selravik.kompis.filter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.browse.model.Value
import com.peldavex.store.databinding.ItemRowSingleFilterBinding

class SingleFilterSelectionAdapter(var list: List<Value>?, var listener: FilterValueItemListener) :
    RecyclerView.Adapter<SingleFilterSelectionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemRowSingleFilterBinding? = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_row_single_filter,
            parent,
            false
        )
        // DataBindingUtil.inflate returns null when the layout is not a data binding layout, so
        // item_row_single_filter must be written as one for this !! to succeed.
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list!![position], position)
    }

    inner class ViewHolder(val binding: ItemRowSingleFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Value, position: Int) {
            binding.value = item
            binding.listener = listener
            binding.position = position
        }
    }

}
