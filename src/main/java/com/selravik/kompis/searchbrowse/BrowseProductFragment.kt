/*
 * Shows the browse-products category list in a RecyclerView and reacts to category and subcategory
 * taps. The host context is kept from onAttach until onDetach, and onViewCreated fills listGeneric
 * from the view model's catalog list. categoryItemClick then changes the selection flags on that
 * shared list and redraws it. subCategoryClick closes the right drawer and hands the chosen
 * subcategory's id and name to the host for navigation.
 */
package com.selravik.kompis.searchbrowse

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics
import com.selravik.kompis.base.browse.model.CatalogElementList
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.category.BrowseProductViewModel
import com.selravik.kompis.searchbrowse.adapter.CategoryAdapter
import com.selravik.kompis.util.BaseViewModelFactory
import com.selravik.kompis.welcomescreen.WelcomeActivity
import com.peldavex.store.databinding.FragmentBrowseProductsBinding

class BrowseProductFragment : BaseFragment(), CategoryAdapter.CategoryItemListener {

    /**
     * Created on first access and scoped to this fragment, so the same instance survives view
     * recreation.
     */
    val viewModel: BrowseProductViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory { BrowseProductViewModel() })
            .get(BrowseProductViewModel::class.java)
    }
    private var mLayoutManager: LinearLayoutManager? = null
    private lateinit var dataBinding: FragmentBrowseProductsBinding
    private val SPACE = 1
    private var mWelcomeScreenActions: WelcomeScreenActions? = null
    private var mContext: Context? = null
    private var adapterCategory: CategoryAdapter? = null
    private val listGeneric = ArrayList<Any>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // The host must implement WelcomeScreenActions; otherwise this cast throws
        // ClassCastException while attaching.
        this.mWelcomeScreenActions = mContext as WelcomeScreenActions
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dataBinding =
            DataBindingUtil.inflate(
                inflater,
                com.selravik.inter.ma.com.R.layout.fragment_browse_products,
                container,
                false
            )
        // Using the view lifecycle lets LiveData-driven bindings update, and they stop when the
        // view is destroyed.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.viewModel = viewModel
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment instance outlives its view, so the list is cleared before each rebuild to
        // avoid duplicating entries.
        listGeneric.clear()
        // Position 0 is always a plain String label, so catalog elements start at index 1.
        listGeneric.add(getString(com.selravik.vision.R.string.all_products))
        if (viewModel.getCatalogList() != null) {
            listGeneric.addAll(viewModel.getCatalogList()!!)
        }
        adapterCategory = CategoryAdapter(listGeneric, this)
        mLayoutManager = LinearLayoutManager(mContext)
        (dataBinding.rvCategory).run {
            itemAnimator = DefaultItemAnimator()
            layoutManager = mLayoutManager
            setHasFixedSize(true)
            adapter = adapterCategory
        }
        // Scrolls to the index the view model reports for the selected category, placing it at the
        // top edge.
        mLayoutManager!!.scrollToPositionWithOffset(
            viewModel.selectedCategoryPosition(listGeneric),
            0
        )
    }

    // Clears the current selection and selects the clicked category, unless it was the selected one
    override fun categoryItemClick(anyItem: Any, position: Int) {
        // The String label at position 0 is ignored here.
        if (anyItem is CatalogElementList) {
            // Finds the element that equals CatalogElementList(true), which stands for the current
            // selection; -1 means none.
            val indexOf = listGeneric.indexOf(CatalogElementList(true))
            if (indexOf >= 0) {
                (listGeneric[indexOf] as CatalogElementList).categorySelected = false
                // Tapping the already selected category toggles it off, because the names match
                // case-insensitively. For example, with "Shoes" selected, tapping "shoes" leaves
                // both unselected, while tapping "Bags" selects Bags.
                anyItem.categorySelected = !(listGeneric[indexOf] as CatalogElementList).name.equals(anyItem.name, true)
            } else {
                anyItem.categorySelected = true
            }
            // A full rebind is needed, because two rows may have changed state.
            adapterCategory!!.notifyDataSetChanged()
            // Brings the tapped row to the top so that its contents are in view.
            mLayoutManager!!.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Sets the drawer flag before closing the drawer and before navigating; the host must be a
     * WelcomeActivity.
     */
    override fun subCategoryClick(catalogElementList: CatalogElementList) {
        (mContext as WelcomeActivity?)!!.shouldRightDrawerOpenForBrowseProducts = true
        (mContext as WelcomeActivity?)!!.closeRightDrawer()
        mWelcomeScreenActions!!.navigateToProductList(
            catalogElementList.id,
            catalogElementList.name,
            Analytics.ANALYTICS_PUSH.NONE
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host references so the detached fragment no longer holds the activity.
        this.mContext = null
        this.mWelcomeScreenActions = null
    }
}
