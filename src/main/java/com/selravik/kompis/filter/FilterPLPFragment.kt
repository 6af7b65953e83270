/*
 * Shows a product-list filter panel that reads the current filters from an activity-scoped
 * PLPShareViewModel and lets the user change them, re-querying the product list on each change. On
 * each emission of the shared productModel, the fragment deep-copies the filters into a working
 * list (sort entry first), stores the query context and draws one expandable block per filter.
 * Value clicks update the working list, then getProductListRequest blocks touches, fetches page 1,
 * rebuilds the list from the response and calls clearAnimation. The view-all event writes the
 * chosen filter and sort strings into the last response, pushes it back to the shared model and
 * closes the host's right drawer.
 */
package com.selravik.kompis.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selravik.inter.ma.com.R
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.NotificationAnalytics
import com.selravik.kompis.base.browse.model.Filter
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.browse.model.Sort
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.filter.adapter.ColorFilterSelectionAdapter
import com.selravik.kompis.filter.adapter.FilterItemListener
import com.selravik.kompis.filter.adapter.FilterValueItemListener
import com.selravik.kompis.filter.adapter.MultiFilterSelectionAdapter
import com.selravik.kompis.filter.adapter.SingleFilterSelectionAdapter
import com.selravik.kompis.siksearch.SikSearchActivity
import com.selravik.kompis.util.APIStatus
import com.selravik.kompis.util.EventObserver
import com.selravik.kompis.welcomescreen.WelcomeActivity
import com.peldavex.store.databinding.FragmentFilterPLPBinding
import com.peldavex.store.databinding.LayoutFilterColorTypeBinding
import com.peldavex.store.databinding.LayoutFilterSingleBinding
import com.peldavex.store.databinding.LayoutFiltetMultTypeBinding

public class FilterPLPFragment : BaseFragment(), FilterItemListener {

    private var activity: Context? = null

    private var productSharedViewModel: PLPShareViewModel? = null

    /**
     * Last successful product response from getProductListRequest; the view-all handler shares it
     * back only when it is non-null.
     */
    private var productModel: ProductModel? = null

    private var mWelcomeScreenActions: WelcomeScreenActions? = null

    private var viewGroup: ViewGroup? = null
    private lateinit var inflater: LayoutInflater
    private var gson: Gson? = null
    private var strCategoryId: String? = null
    private var strSearchLabel: String? = null
    private var strGroupName: String? = null
    private var strMoreToken: String? = null
    private var isDeepLink = false
    private var isGenaPage = false
    private var animUpDown: Animation? = null
    private var dataBinding: FragmentFilterPLPBinding? = null

    /**
     * Working copy edited by clicks and rebuilt from responses; index 0 is always treated as the
     * sort entry by every caller of getSelectedSortId.
     */
    private var alFilterTemp: ArrayList<Filter> = arrayListOf()
    private var alFilter: ArrayList<Filter> = arrayListOf()

    /**
     * Recomputed from alFilterTemp after each shared update and each successful response, then
     * copied into productModel on view-all.
     */
    private var isFilterApplied = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context
        // The host must implement WelcomeScreenActions; any other context makes this cast throw.
        mWelcomeScreenActions = activity as WelcomeScreenActions
    }

    /**
     * Scoped to this fragment, so it lives as long as the fragment; the shared product data comes
     * from the activity-scoped model instead.
     */
    val viewModel: FilterPLPViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory { FilterPLPViewModel() })
            .get(FilterPLPViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.inflater = inflater
        viewGroup = container
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_p_l_p, container, false)
        dataBinding!!.lifecycleOwner = viewLifecycleOwner
        dataBinding!!.viewModel = viewModel
        // Scoped to the activity, so this fragment and the other fragments of that activity get
        // the same instance and its productModel.
        productSharedViewModel = requireActivity().run {
            ViewModelProvider(this).get(PLPShareViewModel::class.java)
        }
        return dataBinding!!.root
    }

    /**
     * Method trigger when views created.
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gson = Gson()
        animUpDown = AnimationUtils.loadAnimation(activity, com.selravik.vision.R.anim.anim_bounce)
        dataBinding!!.ivBall.startAnimation(animUpDown)
        // strCategoryId and strSearchLabel are set only here, so getProductListRequest depends on
        // this observer having run at least once before any filter click or clear-all.
        productSharedViewModel!!.productModel.observe(viewLifecycleOwner) { it ->
            // Take the shared filter data and keep a deep copy of it as the working list.
            alFilter.clear()
            alFilter.addAll(it.filters)
            // Round-trips through JSON to get a separate copy, so toggling values in alFilterTemp
            // does not change the Filter objects held in alFilter.
            alFilterTemp = gson!!.fromJson(gson!!.toJson(alFilter), object : TypeToken<ArrayList<Filter>>() {}.type)
            showFilterList()
            isFilterApplied = viewModel.isFilterApplied(alFilterTemp)
            viewModel.showTotalNumberOfProducts(it.totalProductCount.toInt())
            strCategoryId = it.categoryId
            strSearchLabel = it.searchLabel
            strGroupName = it.groupName
            strMoreToken = it.moreToken
            isDeepLink = it.isDeepLinkSearch
            isGenaPage = it.isGenaPage
        }

        // To get the filter clear click notification over here.
        viewModel.clearAll.observe(viewLifecycleOwner, EventObserver {
            // Call the product list clear filter API.
            getProductListRequest(null, null)
        })

        // To get the view all filter click notification over here.
        viewModel.viewAll.observe(viewLifecycleOwner, EventObserver {
            // Shared the data received from the PLP filter tab fragment to the PLP fragment.
            if (productModel != null) {
                // Query strings are built from alFilterTemp at the moment view-all is tapped, not
                // from the response filters.
                productModel?.isFilterApplied = isFilterApplied
                productModel?.filterValue = viewModel.getFilterQueryParams(alFilterTemp)

                productModel?.filterName = viewModel.getFilterQueryValueParams(alFilterTemp)
                productModel?.sortName = viewModel.getSelectedSortName(alFilterTemp[0])
                // getSelectedSortId must return non-null for the first entry here; the !! throws
                // otherwise.
                productModel?.sortId = viewModel.getSelectedSortId(alFilterTemp[0])!!
                // With no products, the sort entry is copied into productModel.sort and
                // productModel.filters gets only the facet filters after it. alFilterTemp itself
                // still starts with the sort entry.
                if (productModel!!.totalProductCount.toInt() < 1) {
                    val sort = Sort(alFilterTemp[0].title, alFilterTemp[0].values)
                    productModel?.sort = sort
                    productModel?.sortName = productModel?.sortName
                    productModel?.filterName = productModel?.filterName
                    productModel?.filters = ArrayList(alFilterTemp.subList(1, alFilterTemp.size))
                }
                // Reports the applied filter string to analytics under the same key used for the
                // bundle entry.
                val filter = Bundle()
                filter.putString("plp_filter", productModel!!.filterValue)
                NotificationAnalytics.trackFilter(filter, "plp_filter")
                productSharedViewModel!!.sharedProductList(productModel!!)
            }

            // Any host other than SikSearchActivity is cast to WelcomeActivity to close its
            // drawer.
            if (activity is SikSearchActivity) {
                (activity as SikSearchActivity).closeRightDrawer()
            } else {
                (activity as WelcomeActivity).closeRightDrawer()
            }
        })
    }

    /**
     * Method used to get server response based on filter action:
     * */
    public fun getProductListRequest(filterValue: String?, sortId: String?) {
        // Starts the bouncing ball and makes the window ignore touches, so no second click can
        // start another request; clearAnimation undoes both.
        dataBinding!!.ivBall.startAnimation(animUpDown)
        viewModel.shouldShowBouncingBallAnimation(true)
        (activity as AppCompatActivity).window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        // Always asks for page 1 with 24 items; null filterValue and sortId (as sent by clear-all)
        // request the list without filters.
        viewModel.fetchFromPLPList(
            1,
            24,
            strCategoryId!!,
            strSearchLabel!!,
            strMoreToken,
            isDeepLink,
            isGenaPage,
            filterValue,
            sortId
        ).observe(viewLifecycleOwner, EventObserver {
            // Only SUCCESS and ERROR call clearAnimation; other statuses leave the ball running
            // and touches blocked until one of those arrives.
            when (it.status) {
                APIStatus.SUCCESS -> {
                    // A SUCCESS with null data is handled like a server error: animation cleared
                    // and an error toast shown.
                    it.data?.let { model ->
                        productModel = model
                        // remove the all existing item from the filter Temp list.
                        if (model.totalProductCount > 0) {
                            // The expanded filter's title is read before the list is cleared so the
                            // same filter can be re-expanded in the rebuilt list. A null means
                            // nothing was expanded, and nothing is re-expanded.
                            val expandedTitle = alFilterTemp.firstOrNull { it.isExpanded }?.title
                            alFilterTemp.clear()
                            // Rebuilds the sort entry as the first item; the two calls differ only
                            // in the last argument, which follows isSortSelected for the
                            // response's sort.
                            if (productSharedViewModel!!.isSortSelected(model.sort)) {
                                alFilterTemp.add(Filter(model.sort.name, model.sort.values, true, true))
                            } else {
                                alFilterTemp.add(Filter(model.sort.name, model.sort.values, true, false))
                            }
                            alFilterTemp.addAll(model.filters)
                            // The filter with the same title is expanded again, if it is still
                            // present in the rebuilt list.
                            if (expandedTitle != null)
                                alFilterTemp.firstOrNull { it.title == expandedTitle }?.isExpanded = true
                            showFilterList()
                            viewModel.showTotalNumberOfProducts(model.totalProductCount.toInt())
                        } else {
                            viewModel.showTotalNumberOfProducts(0)
                        }
                        isFilterApplied = viewModel.isFilterApplied(alFilterTemp)
                        clearAnimation()
                    } ?: run {
                        clearAnimation()
                        UiUtil2.showCustomToast(com.selravik.vision.R.string.internal_server_error, requireActivity())
                    }
                }

                APIStatus.ERROR -> {
                    clearAnimation()
                    if (NetworkUtil.isConnectionAvailable(activity)) {
                        UiUtil2.showCustomToast(com.selravik.vision.R.string.internal_server_error, requireActivity())
                    } else {
                        ConnectionUIUtil.showNetworkToast(activity, false)
                    }
                }

                // Ignore other response status.
                else -> {}
            }
        })
    }

    /**
     * Method used to show the filter list on UI.
     * */
    private fun showFilterList() {
        // Clears and redraws every block on each call, so any change to alFilterTemp (expansion,
        // new response) needs this call to show up.
        dataBinding!!.llFilter.removeAllViews()
        alFilterTemp.forEachIndexed { index, it ->
            if (it.facetType.isNullOrEmpty()) {
                bindSingleFilterSelectionView(it, index)
            } else {
                if (it.facetType.equals("MULTI", true)) {
                    bindMultiFilterSelectionView(it, index)

                } else if (it.facetType.equals("SINGLE", true)) {
                    bindSingleFilterSelectionView(it, index)

                } else if (it.facetType.equals("COLOR", true)) {
                    bindColorFilterSelectionView(it, index)
                }

            }
        }
    }

    // Method used to bind multiple filter recycler view.
    private fun bindMultiFilterSelectionView(filter: Filter, position: Int) {
        // Inflated against viewGroup only for layout parameters; attachToRoot is false because the
        // root is added to llFilter below.
        val mBinding = DataBindingUtil.inflate<LayoutFiltetMultTypeBinding>(inflater, R.layout.layout_filtet_mult_type, viewGroup, false)
        mBinding.filter = filter
        mBinding.listener = this@FilterPLPFragment
        mBinding.position = position
        val adapter = MultiFilterSelectionAdapter(filter.values, object : FilterValueItemListener {
            override fun filterValueClick(value: Value, position: Int) {
                if (NetworkUtil.isConnectionAvailable(activity)) {
                    // Flips the value in place, redraws its row, then builds the query from all of
                    // alFilterTemp, so one click sends every current selection in one request.
                    value.selected = !value.selected
                    mBinding.rvSubFilter.adapter?.notifyItemChanged(position)
                    val strFilterValue = viewModel.getFilterQueryParams(alFilterTemp)
                    val strSortId = viewModel.getSelectedSortId(alFilterTemp[0])!!
                    getProductListRequest(strFilterValue, strSortId)
                } else {
                    ConnectionUIUtil.showNetworkToast(activity, false)
                }
            }
        })
        mBinding.rvSubFilter.apply {
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            this.adapter = adapter
        }
        dataBinding!!.llFilter.addView(mBinding.root)
    }

    // Method used to bind products color Filter recycler view.
    private fun bindColorFilterSelectionView(filter: Filter, position: Int) {
        val mBinding = DataBindingUtil.inflate<LayoutFilterColorTypeBinding>(inflater, R.layout.layout_filter_color_type, viewGroup, false)
        mBinding.filter = filter
        mBinding.position = position
        mBinding.listener = this@FilterPLPFragment
        // Same click flow as the multi-select block: toggle, redraw the row and request with the
        // full query.
        val adapter = ColorFilterSelectionAdapter(filter.values, object : FilterValueItemListener {
            override fun filterValueClick(value: Value, position: Int) {
                if (NetworkUtil.isConnectionAvailable(activity)) {
                    value.selected = !value.selected
                    mBinding.rvSubFilter.adapter?.notifyItemChanged(position)
                    val strFilterValue = viewModel.getFilterQueryParams(alFilterTemp)
                    val strSortId = viewModel.getSelectedSortId(alFilterTemp[0])!!
                    getProductListRequest(strFilterValue, strSortId)
                } else {
                    ConnectionUIUtil.showNetworkToast(activity, false)
                }
            }
        })
        // Stable ids let the RecyclerView keep item identity across rebinds of the color grid.
        adapter.setHasStableIds(true)
        mBinding.rvSubFilter.apply {
            // Color values are laid out three per row, so nine colors take three rows.
            layoutManager = GridLayoutManager(activity, 3)
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            this.adapter = adapter
        }
        // Fades the color block in when it is added; other block types are added without a
        // transition.
        TransitionManager.beginDelayedTransition(dataBinding!!.llFilter, Fade(Fade.MODE_IN))
        dataBinding!!.llFilter.addView(mBinding.root)

    }

    // Method used to bind products Filter recycler view.
    private fun bindSingleFilterSelectionView(filter: Filter, position: Int) {
        val mBinding = DataBindingUtil.inflate<LayoutFilterSingleBinding>(inflater, R.layout.layout_filter_single, viewGroup, false)
        mBinding.filter = filter
        mBinding.listener = this@FilterPLPFragment
        mBinding.position = position

        // A faceted single filter flagged as selected marks all of its values selected before the
        // adapter is built, so the rows open already checked.
        if (!filter.facetType.isNullOrEmpty() && filter.isSelected) {
            filter.values.forEach {
                it.setSelectedF(true)
            }
        }

        val adapter = SingleFilterSelectionAdapter(filter.values, object : FilterValueItemListener {
            override fun filterValueClick(value: Value, position: Int) {
                if (NetworkUtil.isConnectionAvailable(activity)) {
                    // A value with no eventAction is a plain facet toggle that also flips the
                    // filter's own selected flag; a value with one is handled as a sort choice.
                    if (value.eventAction.isNullOrEmpty()) {
                        value.selected = !value.selected
                        filter.isSelected = !filter.isSelected
                    } else {
                        // Only the first filter without a facet type (the sort filter) is updated.
                        for (filter in alFilterTemp) {
                            if (filter.facetType.isNullOrEmpty()) {
                                // indexOf compares against the probe Value(true) and returns -1
                                // when no element is equal, in which case only the clicked row is
                                // marked.
                                val indexOfSelectedItem = filter.values.indexOf(Value(true))
                                if (indexOfSelectedItem >= 0) {
                                    filter.values[indexOfSelectedItem].selected = false
                                    // Clears the previous choice and marks the clicked position,
                                    // so at most one row of the facet-less filter ends up selected
                                    // when one row was selected before.
                                    filter.values[position].selected = true
                                } else {
                                    filter.values[position].selected = true
                                }
                                break
                            }
                        }
                    }

                    // A full refresh is used because a sort change can alter two rows: the one
                    // cleared and the one selected.
                    mBinding.rvSubFilter.adapter?.notifyDataSetChanged()
                    val strFilterValue = viewModel.getFilterQueryParams(alFilterTemp)
                    val strSortId = viewModel.getSelectedSortId(alFilterTemp[0])!!
                    getProductListRequest(strFilterValue, strSortId)
                } else {
                    ConnectionUIUtil.showNetworkToast(activity, false)
                }
            }
        })
        mBinding.rvSubFilter.apply {
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            this.adapter = adapter
        }
        dataBinding!!.llFilter.addView(mBinding.root)
    }

    /**
     * Drops the context and host references so the fragment holds nothing of the activity after it
     * is detached.
     */
    override fun onDetach() {
        super.onDetach()
        activity = null
        mWelcomeScreenActions = null
    }

    /**
     * Method will trigger when user click on the expanded layout.
     * */
    override fun filterItemClick(filter: Filter, position: Int) {
        // Accordion behaviour: at most one filter is expanded. Example: entry 2 expanded, tapping
        // 2 collapses it (2 != 2 is false); tapping 4 collapses 2 and expands 4; with none
        // expanded (-1), the tapped entry expands.
        val expandedPosition = alFilterTemp.indexOf(Filter(true))
        if (expandedPosition >= 0) {
            alFilterTemp[expandedPosition].isExpanded = false
            alFilterTemp[position].isExpanded = expandedPosition != position
        } else {
            alFilterTemp[position].isExpanded = true
        }
        // The expanded flag is read by the block layouts, so the whole list is redrawn to apply
        // it.
        showFilterList()
    }

    /**
     * Reverses getProductListRequest: lets the window take touches again and stops the ball.
     */
    private fun clearAnimation() {
        (activity as AppCompatActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        viewModel.shouldShowBouncingBallAnimation(false)
        dataBinding!!.ivBall.clearAnimation()

    }
}
