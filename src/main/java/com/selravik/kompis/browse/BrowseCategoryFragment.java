/*
 * onAttach takes both listeners from the parent fragment, and onDetach drops them. onCreateView
 * reads the element and the seasonal flag from the arguments, fills mCatalogElements with the
 * element's children, and shows an error text when there are none. It then publishes the title
 * twice, to the activity's action bar and to the parent's ToolBarTitleListener. Row taps go to
 * onCatalogElementClick, which tells the parent through BrowseScreenListener which screen to open,
 * passing the seasonal flag along.
 */
package com.selravik.kompis.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.vision.R;
import com.peldavex.store.databinding.BrowseCategoryListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sub-elements of one element of the catalogue tree. An element with elements of its
 * own opens another level; a sub category, or an element without children, opens its product list.
 */
public class BrowseCategoryFragment extends BaseFragment {

    /**
     * Argument keys for the element, which is stored as Serializable, and for the seasonal flag.
     */
    private static final String CATALOG_ELEMENT = "CATALOG_ELEMENT";
    private static final String SEASONAL_CATEGORY_TYPE = "SEASONAL_CATEGORY_TYPE";

    /**
     * Backing list of the adapter; it is cleared before refilling so that a recreated view does
     * not show its rows twice.
     */
    private final List<CatalogElement> mCatalogElements = new ArrayList<>();
    private BrowseScreenListener mBrowseScreenListener;
    private ToolBarTitleListener mToolBarTitleListener;
    private CatalogElement mCatalogElement;
    private boolean mIsSeasonalCategory;

    public static BrowseCategoryFragment newInstance(final CatalogElement catalogElement, final boolean isSeasonalCategory) {
        final BrowseCategoryFragment fragment = new BrowseCategoryFragment();
        final Bundle args = new Bundle();
        args.putSerializable(CATALOG_ELEMENT, catalogElement);
        args.putBoolean(SEASONAL_CATEGORY_TYPE, isSeasonalCategory);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The parent fragment must implement both listeners; a failed cast names the parent.
        try {
            // Both casts use the same parent object. A null parent casts without error and leaves
            // both listeners null.
            mBrowseScreenListener = (BrowseScreenListener) getParentFragment();
            mToolBarTitleListener = (ToolBarTitleListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment() + " must implement BrowseScreenListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final BrowseCategoryListBinding binding = BrowseCategoryListBinding.inflate(inflater, container, false);
        final Bundle args = getArguments();
        if (args != null) {
            // Without arguments the element stays null, which gives an empty list and the
            // browse_products title.
            mCatalogElement = (CatalogElement) args.getSerializable(CATALOG_ELEMENT);
            mIsSeasonalCategory = args.getBoolean(SEASONAL_CATEGORY_TYPE, false);
        }
        mCatalogElements.clear();
        // getChildElements never returns null, so addAll is always safe to call here.
        mCatalogElements.addAll(getChildElements(mCatalogElement));

        binding.browseCategoryList.setAdapter(new CategoryAndSubCategoryAdapter(mCatalogElements));
        binding.browseCategoryList.setOnItemClickListener((parent, view, position, id) ->
                onCatalogElementClick((CatalogElement) parent.getAdapter().getItem(position)));
        if (mCatalogElements.isEmpty()) {
            binding.errorMessage.setText(R.string.product_not_found);
            binding.errorMessage.setVisibility(View.VISIBLE);
        } else {
            binding.errorMessage.setVisibility(View.GONE);
        }

        // The root of the browse tree has no element, so it falls back to the generic browse
        // title.
        final String title = mCatalogElement != null ? mCatalogElement.getName() : getString(R.string.browse_products);
        final ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
        // Relies on onAttach having set the listener; onCreateView runs after onAttach in the
        // fragment lifecycle.
        mToolBarTitleListener.onBrowseSelected(title);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a parent it is no longer attached to.
        mBrowseScreenListener = null;
        mToolBarTitleListener = null;
    }

    private void onCatalogElementClick(final CatalogElement catalogElement) {
        // For example, a non-sub-category with three children opens another level, while a sub
        // category with children, or any element with none, opens the product list with the third
        // argument true.
        if (!CatalogElement.isElementTypeSubCategory(catalogElement.getType())
                && !getChildElements(catalogElement).isEmpty()) {
            mBrowseScreenListener.onBrowseSelected(catalogElement, mIsSeasonalCategory);
        } else {
            mBrowseScreenListener.onSubCategorySelected(catalogElement, mIsSeasonalCategory, true);
        }
    }

    /**
     * Returns a new empty list when any level of the chain is null; otherwise it returns the
     * model's own list, which the caller copies into mCatalogElements.
     */
    private static List<CatalogElement> getChildElements(final CatalogElement catalogElement) {
        if (catalogElement == null || catalogElement.getCatalogElementSubTree() == null
                || catalogElement.getCatalogElementSubTree().getCatalogElementList() == null) {
            return new ArrayList<>();
        }
        return catalogElement.getCatalogElementSubTree().getCatalogElementList();
    }
}
