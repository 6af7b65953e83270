/*
 * A RecyclerView adapter that binds each CatalogElementList to a data-binding row and hands every
 * row the same callback. onCreateViewHolder inflates the binding, the view holder keeps it, and
 * onBindViewHolder sets the element and listener variables on it.
 */
package com.selravik.kompis.browse;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.peldavex.store.databinding.ListRowCategorySubcategoryBinding;

import java.util.List;

public class CategoryAndSubCategoryNewAdapter  extends RecyclerView.Adapter<CategoryAndSubCategoryNewAdapter.CategoryAndSubCategoryViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private final List<CatalogElementList> list;
    private CategorySubCategoryCallBack categorySubCategoryCallBack;

    public CategoryAndSubCategoryNewAdapter(List<CatalogElementList> list, CategorySubCategoryCallBack listener){
        this.list = list;
        this.categorySubCategoryCallBack = listener;
    }

    @NonNull
    @Override
    public CategoryAndSubCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through DataBindingUtil without attaching to the parent, since the RecyclerView
        // adds the row view itself.
        ListRowCategorySubcategoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_row_category_subcategory, parent, false);
        return new CategoryAndSubCategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAndSubCategoryViewHolder holder, int position) {
        // Both variables are set on every bind because holders are recycled across positions; the
        // listener is the same shared callback for each row.
        holder.binding.setCatalogElement(list.get(position));
        holder.binding.setListener(categorySubCategoryCallBack);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the binding so onBindViewHolder can set its variables without looking views up.
     */
    public class CategoryAndSubCategoryViewHolder extends RecyclerView.ViewHolder {

        private final ListRowCategorySubcategoryBinding binding;

        public CategoryAndSubCategoryViewHolder(ListRowCategorySubcategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
