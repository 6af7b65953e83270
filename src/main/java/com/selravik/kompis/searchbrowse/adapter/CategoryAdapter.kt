/*
 * Drives a mixed RecyclerView list whose element types decide the row kind: CatalogElementList
 * entries become category rows, Int entries become spacer rows, and anything else becomes a
 * header. getItemViewType classifies each position, onCreateViewHolder inflates the matching
 * layout for that type, and onBindViewHolder fills only category rows, passing the item, its
 * position and the listener to the binding. Header and spacer rows carry no data.
 */
package com.selravik.kompis.searchbrowse.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.browse.model.CatalogElementList
import com.peldavex.store.databinding.HeaderViewCategoryBinding
import com.peldavex.store.databinding.ListRowCategoryBinding
import com.peldavex.store.databinding.ListRowSpaceViewCategoryBinding

/**
 * Example: a list holding a header object, two CatalogElementList entries and an Int yields view
 * types 3, 2, 2 and 4.
 */
class CategoryAdapter(private val list: List<Any>, private val listener: CategoryItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_CUSTOMISE_CATEGORY = 1
    private val VIEW_TYPE_CATEGORY_SUBCATEGORY = 2
    private val HEADER_VIEW = 3
    private val SPACE_VIEW = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder


        if (viewType == HEADER_VIEW) {
            val binding: HeaderViewCategoryBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.header_view_category,
                parent,
                false
            )
            viewHolder = HeaderViewHolder(binding)
        } else if (viewType == SPACE_VIEW) {
            val binding: ListRowSpaceViewCategoryBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_row_space_view_category,
                parent,
                false
            )
            viewHolder = SpaceViewHolder(binding)
        } else {
            val binding: ListRowCategoryBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_row_category,
                parent,
                false
            )
            viewHolder = CategoryViewHolder(binding)
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and spacer holders are skipped, so the cast below runs only for positions
        // classified as CatalogElementList.
        if (holder is CategoryViewHolder) {
            holder.bind(list[position] as CatalogElementList, position)
        }
    }

    // Catalog entries become category rows, Int entries spacers, anything else the header
    override fun getItemViewType(position: Int): Int {
        return if (list[position] is CatalogElementList) {
            VIEW_TYPE_CATEGORY_SUBCATEGORY

        } else if (list[position] is Int) {
            SPACE_VIEW
        } else {
            HEADER_VIEW
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * categoryItemClick takes Any plus a position, while subCategoryClick takes a typed
     * CatalogElementList; neither is called from this class, which only hands the listener to the
     * binding.
     */
    interface CategoryItemListener {
        fun categoryItemClick(any: Any, position: Int)
        fun subCategoryClick(catalogElementList: CatalogElementList)
    }

    inner class CategoryViewHolder(val binding: ListRowCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CatalogElementList, position: Int) {
            binding.catalogElement = item
            binding.listener = listener
            binding.position = position
        }
    }

    inner class HeaderViewHolder(val binding: HeaderViewCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {

        }
    }

    inner class SpaceViewHolder(val binding: ListRowSpaceViewCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {

        }
    }

}
