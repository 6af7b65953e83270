/*
 * Shows products in a RecyclerView through data binding. Each row receives its product, its
 * position and the shared PopularItemListener. A row's add control is visible only for products
 * that are online-sellable. The list must be non-null before the adapter is used, because the item
 * count and the binding step dereference it directly.
 */
package com.selravik.kompis.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.browse.model.Product
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.peldavex.store.databinding.ListRowPopularItemsBinding

class PopularItemsAdapter(
    var list: List<Product>?,
    var listener: PopularItemListener
) :
    RecyclerView.Adapter<PopularItemsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated without attaching it to parent; RecyclerView adds it itself.
        val binding = DataBindingUtil.inflate<ListRowPopularItemsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_row_popular_items,
            parent,
            false
        )

        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is stored in the binding so listener callbacks that take a position can
        // report which row was used.
        holder.bind(list!![position], position)

        val size: Product? = list?.get(position)
        val reItemComm = size?.retailItemComm

        // The add button is only shown for products that can be bought online
        if (list != null && size != null && reItemComm != null && reItemComm.isOnlineSellable) {
            holder.binding.addParent.visibility = View.VISIBLE
        } else {
            holder.binding.addParent.visibility = View.GONE
        }
        // Runs the pending bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous product or visibility.
        holder.binding.executePendingBindings()
    }

    inner class ViewHolder(val binding: ListRowPopularItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Product, position: Int) {
            binding.product = item
            binding.listener = listener
            binding.position = position
        }
    }

    /**
     * Handed to every row binding as its listener variable.
     */
    interface PopularItemListener {
        fun popularItemClick(productItem: RetailItemCommunication)
        fun addToShoppingList(position: Int, productItem: Product)
        fun addToShoppingCart(position: Int, productItem: Product)
        fun viewSimilarItems(categoryID: String?)
    }
}
