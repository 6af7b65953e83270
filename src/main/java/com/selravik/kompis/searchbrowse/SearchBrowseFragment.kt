/*
 * Drives a search-and-browse screen: it binds a view model to the layout, turns the view model's
 * events into activity launches, drawer navigation and a clear-history dialog, and fills three
 * lists from app and network data. Top categories fill a two-column grid through a list the
 * adapter shares with the fragment. Slider results are filtered to online-sellable items and
 * inflated as one row per slider, each row with its own adapter. Row callbacks add single units to
 * the cart or shopping list under a 999-unit cap, and set per-item flags that the row adapter
 * reads on each notifyDataSetChanged. The recently viewed list is rebuilt on every resume, and
 * shimmer animations run from resume to pause unless data arrives first.
 */
package com.selravik.kompis.searchbrowse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.gson.Gson
import com.selravik.kompis.AccountActivity
import com.selravik.kompis.auth.supersignup.SignUpActivity
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.model.Catalog
import com.selravik.kompis.base.model.ErrorShoppingBag
import com.selravik.kompis.base.model.LocalMerchandiseData
import com.selravik.kompis.base.model.SliderResponseModel
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.searchbrowse.adapter.BrowseProductsAdapter
import com.selravik.kompis.searchbrowse.adapter.MultipleSliderBrowseAdapter
import com.selravik.kompis.searchbrowse.adapter.RecentlyViewedAdapter
import com.selravik.kompis.siksearch.SikSearchActivity
import com.selravik.kompis.util.APIStatus
import com.selravik.kompis.util.Apputils
import com.selravik.kompis.util.BaseViewModelFactory
import com.selravik.kompis.util.EventObserver
import com.selravik.kompis.util.GridSpacingItemDecoration
import com.selravik.kompis.welcomescreen.WelcomeActivity
import com.selravik.vision.R
import com.peldavex.store.databinding.FragmentSearchBrowseBinding
import com.peldavex.store.databinding.ListRowMultipleSliderBinding
import timber.log.Timber

/**
 * Fragment that shows the search and browse view.
 */
class SearchBrowseFragment : BaseFragment(), RecentlyViewedAdapter.RecentViewItemListener,
    BrowseProductsAdapter.BrowseProductsItemListener {

    /**
     * Host context, held from onAttach until onDetach and null outside that window; it is used for
     * intents, toasts, the network check and snackbars.
     */
    private var activity: Context? = null

    /**
     * Rebuilt on every onResume from the app manager's recently viewed list, so the row always
     * reflects the current list.
     */
    private var adapterRecentlyViewed: RecentlyViewedAdapter? = null
    /**
     * Created in onViewCreated over alTopCategories and assumed non-null when the top-categories
     * result arrives.
     */
    private var adapterBrowseProducts: BrowseProductsAdapter? = null

    /**
     * Fixed quantity of one unit, used for every cart and shopping-list add and in both 999-unit
     * cap checks.
     */
    private val mQuantity: Int = 1
    /**
     * Both managers are fetched as singletons in onCreateView and are dereferenced with !! in the
     * add callbacks, so those callbacks depend on onCreateView having run.
     */
    private var mShoppingCartManager: ShoppingCartManager? = null
    internal var shoppingListRepository: ShoppingListRepository? = null

    /**
     * Assigned in onCreateView; every lifecycle method and callback below reads it, so none may
     * run before the view is inflated.
     */
    private lateinit var dataBinding: FragmentSearchBrowseBinding

    /**
     * The host activity cast to its navigation interface; all product and category navigation goes
     * through it, and it is null after onDetach.
     */
    private var mWelcomeScreenActions: WelcomeScreenActions? = null

    /**
     * Tag under which the clear-recent-viewed dialog is shown.
     */
    private val DIALOG_FRAG_TAG = "DIALOG_FRAG_SEARCH_BROWSE_TAG"
    /**
     * Backing list shared by reference with adapterBrowseProducts, so it is cleared and refilled
     * in place rather than replaced, and the adapter keeps seeing the same list.
     */
    private val alTopCategories = ArrayList<Catalog>()
    /**
     * Scoped to this fragment and created through the factory on first access, which happens when
     * onCreateView assigns it to the binding.
     */
    val viewModel: SearchBrowseViewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory { SearchBrowseViewModel() })
            .get(SearchBrowseViewModel::class.java)
    }
    /**
     * True only between view creation and the first successful slider result, and only when the
     * app manager had no multipleSlider at view creation; while true, that result is shown after a
     * delay.
     */
    private var isBrowseTopCategoryLoaded = false

    /**
     * Request codes that let onActivityResult tell the login, sign-up and search results apart.
     */
    private val REQUEST_CODE_LOGIN = 101
    private val REQUEST_CODE_SIGNUP = 102
    private val REQUEST_CODE_SEARCH = 103

    /**
     * This method gets called when this fragment gets attached with activity.
     * @param context: Context
     */
    override fun onAttach(context: Context) {
        // The host must implement WelcomeScreenActions, or the cast below throws
        // ClassCastException during attach.
        super.onAttach(context)
        activity = context
        mWelcomeScreenActions = activity as WelcomeScreenActions
    }

    /**
     * This method gets called when this fragment is bound to layout.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container, since the fragment framework adds the
        // returned root itself.
        dataBinding = DataBindingUtil.inflate(
            layoutInflater,
            com.selravik.inter.ma.com.R.layout.fragment_search_browse,
            container,
            false
        )

        // Ties binding updates to the view lifecycle rather than the fragment's, so
        // LiveData-backed bindings stop when the view is destroyed.
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        dataBinding.viewModel = viewModel
        // Singletons are fetched here rather than in onAttach, so they are available before any
        // observer or row callback fires.
        mShoppingCartManager = ShoppingCartManager.getInstance()
        shoppingListRepository = ShoppingListRepository.getInstance()

        return dataBinding.root
    }

    /**
     * This method gets called when this fragment's view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens search for a result; onActivityResult rebinds on REQUEST_CODE_SEARCH whatever
        // result code comes back.
        viewModel.searchClick.observe(viewLifecycleOwner, EventObserver {
            startActivityForResult(Intent(activity, SikSearchActivity::class.java),REQUEST_CODE_SEARCH)
        })

        // Asks for confirmation before the recently viewed list is cleared.
        viewModel.clearRecentViewed.observe(viewLifecycleOwner, EventObserver {
            showDialogForClearRecentViewed()
        })

        // Both calls cast the host to WelcomeActivity, so this event works only when that activity
        // hosts the fragment.
        viewModel.viewAllBrowseProducts.observe(viewLifecycleOwner, EventObserver {
            (activity as WelcomeActivity).setRightFragmentInContainer(BrowseProductFragment())
            (activity as WelcomeActivity).openRightDrawer()
        })

        // LiveData delivers to this observer only once the view lifecycle is started, which is
        // after onViewCreated returns, so adapterBrowseProducts, created further down, exists when
        // a result arrives.
        viewModel.getTopCategories().observe(viewLifecycleOwner, EventObserver {
            when (it.status) {
                APIStatus.SUCCESS -> {
                    // Stops the category shimmer and hides it through the view model on success
                    // and on error alike; other statuses leave the shimmer running.
                    dataBinding.shimmerViewContainer.stopShimmerAnimation()
                    alTopCategories.clear()
                    // it.data must be non-null on SUCCESS, or the !! throws.
                    alTopCategories.addAll(it.data!!.catalogList)
                    // A full refresh, because the whole list content is replaced.
                    adapterBrowseProducts!!.notifyDataSetChanged()
                    viewModel.isBrowseProductsVisible(true)
                    viewModel.shouldShimmerShow(false)
                }

                // On error the browse section is hidden rather than left empty.
                APIStatus.ERROR -> {
                    viewModel.isBrowseProductsVisible(false)
                    viewModel.shouldShimmerShow(false)
                    dataBinding.shimmerViewContainer.stopShimmerAnimation()
                }

                else -> {
                }
            }
        })

        // The adapter wraps the same list instance that the top-categories observer fills, so it
        // must be created over alTopCategories and not over a copy.
        adapterBrowseProducts = BrowseProductsAdapter(alTopCategories, this)
        // Despite its name this is an item decoration built with 2, 0 and true, not a layout
        // manager; the grid layout itself is not set here.
        val layoutManager = GridSpacingItemDecoration(2, 0, true)
        dataBinding.rvBrowseProducts.addItemDecoration(layoutManager)
        val animator = DefaultItemAnimator()
        dataBinding.rvBrowseProducts.itemAnimator = animator
        // Fixed size tells RecyclerView that content changes never resize the view, so it can skip
        // a layout pass on updates.
        dataBinding.rvBrowseProducts.setHasFixedSize(true)
        dataBinding.rvBrowseProducts.adapter = adapterBrowseProducts

        // Checked once per view creation, before the slider observer is registered. Example: with
        // no multipleSlider cached, the first SUCCESS is shown after 2000 ms and every later one
        // at once; with one cached, all are shown at once.
        if (IkeaAppManager.multipleSlider == null) {
            isBrowseTopCategoryLoaded = true
        }
        viewModel.getMultipleSlider().observe(viewLifecycleOwner, EventObserver {
            when (it.status) {
                APIStatus.SUCCESS -> {
                    if (isBrowseTopCategoryLoaded) {
                        // Cleared before posting, so only the first success is delayed.
                        isBrowseTopCategoryLoaded = false
                        // Posts on the main thread's looper; the delayed block still runs if the
                        // view has been destroyed in the meantime, though bindMultipleSliders
                        // skips inflation when the fragment is no longer added.
                        Handler().postDelayed({
                            showMultipleSliderData(it.data)
                        }, 2000)
                    } else {
                        showMultipleSliderData(it.data)
                    }
                }

                APIStatus.ERROR -> {
                    // Rebinds so that the layout picks up view-model state before the slider
                    // shimmer is hidden and stopped.
                    dataBinding.invalidateAll()
                    viewModel.shouldShimmerShowForSlider(false)
                    dataBinding.shimmerViewSliderContainer.stopShimmerAnimation()
                }

                else -> {
                }
            }
        })

        viewModel.signup.observe(viewLifecycleOwner, EventObserver{
            // oe is used only in the fallback branch; the sign-up activity is started without it.
            val oe = ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT
            var intent: Intent
            // The app config chooses between the dedicated sign-up screen and the account screen
            // opened in its sign-up state.
            if (AppConfigManager.getInstance().isSuperSignUpSupported) {
                intent = Intent(context, SignUpActivity::class.java)
            } else {
                intent = AccountActivity.getAccountIntent(
                    activity, oe, ApiHelper.AccountActivityApi.AccountStartState.SIGN_UP
                )
            }
            // A successful result rebinds the layout in onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_SIGNUP)
        })

        viewModel.login.observe(viewLifecycleOwner, EventObserver{
            val oe = ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT
            // Opens the account screen directly in its login state; onActivityResult rebinds only
            // on RESULT_OK.
            val intent = AccountActivity.getAccountIntent(activity, oe, ApiHelper.AccountActivityApi.AccountStartState.LOGIN)
            startActivityForResult(intent, REQUEST_CODE_LOGIN)
        })

    }

    /**
     * Shows a two-button confirmation: the primary button clears the stored recently viewed items
     * and rebinds, and the secondary button only dismisses.
     */
    private fun showDialogForClearRecentViewed() {
        val fragment =
            IkeaDialogFragment.newInstance(
                getString(R.string.clear),
                getString(R.string.cancel), getString(R.string.clear_recent_viewed_msg), ""
            )
        // The listener is attached after creation and before the dialog is shown, so both button
        // callbacks are in place when the dialog appears.
        fragment.setIkeaClickListener(object :
            IkeaDialogFragment.IkeaClickListener {
            override fun onSecondaryBtnClick(activity: Activity) {
                fragment.dismiss()
            }

            // Clears the app manager's stored list and rebinds the layout; the recently viewed
            // adapter itself is not touched here.
            override fun onPrimaryBtnClick(activity: Activity) {
                IkeaAppManager.clearRecentViewed()
                dataBinding.invalidateAll()
            }

            // Cancelling the dialog takes no action.
            override fun onCancel() {

            }
        })
        // Uses the fragment's fragmentManager with a fixed tag.
        fragment.showPopup(fragmentManager, DIALOG_FRAG_TAG)
    }

    /**
     * Listener callback for recent viewed item click.
     */
    override fun recentViewedItemClick(product: RetailItemCommunication) {
        // Both itemNo and itemType must be non-null, or the !! throws on click.
        mWelcomeScreenActions!!.navigateToProduct(product.itemNo!!, product.itemType!!)
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the host references so the fragment holds no activity once it is detached; any
        // callback that runs after this and uses them with !! will throw.
        activity = null
        mWelcomeScreenActions = null

    }

    /**
     * Opens the product list for the tapped category; both the id and the name must be non-null.
     */
    override fun browseProductsItemClick(category: Catalog) {
        mWelcomeScreenActions!!.navigateToProductList(
            category.getCategoryId()!!, category.getCategoryName()!!,
            Analytics.ANALYTICS_PUSH.NONE
        )
    }

    /**
     * Every handled branch rebinds the whole layout, so views derived from login state or search
     * state refresh when the user returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Login and sign-up rebind only on RESULT_OK; a cancelled flow leaves the layout as it is.
        if(requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK){
            dataBinding.invalidateAll()
        } else if(requestCode == REQUEST_CODE_SIGNUP && resultCode == Activity.RESULT_OK){
            dataBinding.invalidateAll()
        } else if(requestCode == REQUEST_CODE_SEARCH) {
            dataBinding.invalidateAll()
        }
    }

    override fun onResume() {
        super.onResume()
        // When the app manager has no recently viewed list, the previous adapter, if any, stays
        // attached.
        if (IkeaAppManager.getRecentViewed() != null) {
            // A new adapter is built on each resume, so items viewed on other screens appear after
            // returning here.
            adapterRecentlyViewed = RecentlyViewedAdapter(IkeaAppManager.getRecentViewed(), this)
            val animatorRecentlyViewed = DefaultItemAnimator()
            dataBinding.rvRecentlyViewed.itemAnimator = animatorRecentlyViewed
            dataBinding.rvRecentlyViewed.setHasFixedSize(true)
            dataBinding.rvRecentlyViewed.adapter = adapterRecentlyViewed
        }
        // Shimmers restart on every resume even if data is already shown; the data observers stop
        // them again when new results arrive.
        dataBinding.shimmerViewContainer.startShimmerAnimation()
        dataBinding.shimmerViewSliderContainer.startShimmerAnimation()
    }

    override fun onPause() {
        // Animations are stopped before super.onPause so they never run while the fragment is
        // paused.
        dataBinding.shimmerViewContainer.stopShimmerAnimation()
        dataBinding.shimmerViewSliderContainer.stopShimmerAnimation()
        super.onPause()
    }

    /**
     * Rebuilds the slider area from scratch: all previous rows are removed, then one row view is
     * inflated per slider in response order, each with its own adapter and listener closures bound
     * to that row's binding.
     */
    private fun bindMultipleSliders(sliderResponse: SliderResponseModel) {

        dataBinding.llMultipleSlider.removeAllViews()

        // Looping through the sliders.
        for (i in sliderResponse.data.indices) {
            // Checked on every iteration because requireActivity throws once the fragment is
            // detached; a detached fragment inflates no rows.
            if (isAdded) {
                val sliderData = sliderResponse.data[i]
                val layoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflated without a parent and added to llMultipleSlider at the end of the
                // iteration.
                val listRowMultipleSliderBinding = ListRowMultipleSliderBinding.inflate(layoutInflater)
                listRowMultipleSliderBinding.sliderResponseData = sliderData
                // Each listener closes over this row's binding and sliderData, so callbacks
                // refresh only the row that raised them.
                val mMultipleSliderBrowseAdapter = MultipleSliderBrowseAdapter(
                    sliderData.local_merchandise_data,
                    object : MultipleSliderBrowseAdapter.PopularItemListener {
                        override fun popularItemClick(product: RetailItemCommunication) {
                            // Opens product detail; throws if the fragment is detached, because
                            // mWelcomeScreenActions is then null.
                            mWelcomeScreenActions!!.showProductDetail(product)
                        }

                        override fun viewSimilarItems(categoryID: String) {
                            // Navigates to the product list for the given category with an empty
                            // category name.
                            categoryID?.run {
                                mWelcomeScreenActions!!.navigateToProductList(categoryID, "", Analytics.ANALYTICS_PUSH.NONE)
                            }
                        }

                        override fun addToShoppingCart(
                            position: Int,
                            localMerchandiseData: LocalMerchandiseData
                        ) {
                            //Checking for Network Connectivity
                            if (NetworkUtil.isConnectionAvailable(activity)) {
                                // Clears any earlier result flag and starts the loading animation
                                // before the cap check, so the row shows progress at once.
                                localMerchandiseData.isApiSuccessFailed = false
                                localMerchandiseData.showBouncingBallAnimation = true
                                listRowMultipleSliderBinding.rvPopularItems.adapter!!.notifyDataSetChanged()
                                val itemNo = localMerchandiseData.retailItemComm!!.itemNo!!
                                val newQuantity = mQuantity
                                // Example: with 998 units already in the cart, 1 + 998 = 999
                                // passes and the add proceeds; with 999 in the cart, 1 + 999 =
                                // 1000 exceeds the cap and the add is refused.
                                val cartQuantity: Int = mShoppingCartManager!!.getItemQuantityOfProductInCart(itemNo)

                                //The quantity is limited to 999 units
                                if (newQuantity + cartQuantity > 999) {
                                    Timber.i(
                                        "The order quantity for product is limited to %d units",
                                        999
                                    )
                                    //User Feedback
                                    UiUtil2.showCustomToast(
                                        resources
                                            .getString(R.string.quantity_max_msg_cart), activity
                                    )
                                    // On refusal the loading animation is turned off again, so the
                                    // row does not keep spinning.
                                    localMerchandiseData.showBouncingBallAnimation = false
                                    listRowMultipleSliderBinding.rvPopularItems.adapter!!.notifyDataSetChanged()
                                } else {
                                    // addProduct turns the animation off and sets the result flag
                                    // when the cart call answers.
                                    addProduct(listRowMultipleSliderBinding, position, localMerchandiseData)
                                }
                            } else {
                                ConnectionUIUtil.showNetworkToast(activity, false)
                            }
                        }

                        override fun addToShoppingList(
                            localMerchandiseData: LocalMerchandiseData,
                            position: Int
                        ) {
                            // Runs a stock lookup for the favourite store first; the shopping-list
                            // add happens only inside its callback.
                            localMerchandiseData.isApiSuccessFailed = false
                            ProductService.getInstance().getProductAvailabilityAsync(object :
                                ServiceCallback<StockAvailabilityResponse?>() {
                                override fun done(stockAvailabilityResponse: StockAvailabilityResponse?, exception: Exception?) {
                                    // When the lookup returns nothing, returns an empty list, or
                                    // the item has no retail data, nothing is added and no message
                                    // is shown.
                                    if (stockAvailabilityResponse != null && !stockAvailabilityResponse.stockAvailability.isEmpty() && localMerchandiseData.retailItemComm != null) {
                                        Timber.i("New Stock info the available")
                                        // The fetched stock is stored on the item before it is
                                        // added, so the added item carries current availability.
                                        localMerchandiseData.retailItemComm!!.stockAvailability =
                                            stockAvailabilityResponse
                                        val itemId = localMerchandiseData.retailItemComm!!.itemNo!!
                                        val itemType = localMerchandiseData.retailItemComm!!.itemType!!
                                        val newQuantity = mQuantity
                                        // The cap here counts units already on the shopping list
                                        // for this item number and type, not units in the cart.
                                        val cartQuantity =
                                            shoppingListRepository!!.getItemQuantity(itemId, itemType)

                                        //The quantity is limited to 999 units
                                        if (newQuantity + cartQuantity > 999) {
                                            Timber.i(
                                                "The order quantity for product is limited to %d units",
                                                999
                                            )

                                            //User Feedback
                                            UiUtil2.showCustomToast(
                                                resources
                                                    .getString(R.string.quantity_max_msg),
                                                activity
                                            )
                                        } else {
                                            // Adds the item with quantity one; the trailing
                                            // strings and price go to the repository call
                                            // alongside the item.
                                            ShoppingListRepository.getInstance()
                                                .addShoppingListItem(
                                                    localMerchandiseData.retailItemComm!!,
                                                    mQuantity,
                                                    object : ServiceCallback<Void?>() {
                                                        override fun done(
                                                            result: Void?,
                                                            exception: Exception?
                                                        ) {
                                                            // The result is applied only while the fragment is
                                                            // still added; otherwise the callback does nothing.
                                                            if (isAdded) {
                                                                // Marks the item as in the wishlist and refreshes
                                                                // the row so its adapter can show that state.
                                                                localMerchandiseData.isProductAddedInWishlist =
                                                                    true
                                                                listRowMultipleSliderBinding.rvPopularItems.adapter!!.notifyDataSetChanged()
                                                                val addToWishlistMessage = String.format(
                                                                    getString(R.string.added_to_wishlist),
                                                                    localMerchandiseData.retailItemComm!!.productName
                                                                )
                                                                Apputils.showSnackbar(
                                                                    addToWishlistMessage,
                                                                    dataBinding.coordinatorLayout,
                                                                    activity!!
                                                                )
                                                            }
                                                        }
                                                    }, "plp_page", "add", "Add to cart overlay",
                                                    "Add to cart",localMerchandiseData.retailItemComm?.price?.toDouble()
                                                )
                                            // Tracking is recorded as soon as the add is issued,
                                            // without waiting for the repository's callback.
                                            UsageTracker.i().addToSL(
                                                true,
                                                localMerchandiseData.retailItemComm!!,
                                                shoppingListRepository!!.shoppingBagId,
                                                mQuantity
                                            )
                                        }
                                    }
                                }
                            },
                                AppConfigManager.getInstance().favStore!!.storeNo,
                                localMerchandiseData.retailItemComm)
                        }
                    })
                // The variable name says layout manager, but it holds the item animator for this
                // row's list.
                val layoutManager = DefaultItemAnimator()
                listRowMultipleSliderBinding.rvPopularItems.itemAnimator = layoutManager
                listRowMultipleSliderBinding.rvPopularItems.setHasFixedSize(true)
                listRowMultipleSliderBinding.rvPopularItems.adapter = mMultipleSliderBrowseAdapter
                // Only a slider whose data_source equals "special", ignoring case, navigates; for
                // any other source the click does nothing.
                listRowMultipleSliderBinding.tvViewAllPopularItems.setOnClickListener {
                    if ("special".equals(
                            sliderData.data_source,
                            true
                        )
                    ) {
                        // Opens a deep-link product list with the fixed key "new_lower_price" and
                        // the slider's data source.
                        mWelcomeScreenActions!!.navigateToPLPViaDeepLinkSearch(
                            true,
                            "new_lower_price",
                            sliderData.data_source,
                            "",
                            Analytics.ANALYTICS_PUSH.NONE
                        )
                    }
}

                // Rows are appended in loop order, so they appear in the same order as
                // sliderResponse.data.
                dataBinding.llMultipleSlider.addView(listRowMultipleSliderBinding.root)
            }
        }
    }

    /**
     * Adds one unit of the row's item to the cart and, when the call answers, updates that item's
     * row flags and shows the outcome to the user.
     */
    private fun addProduct(
        listRowMultipleSliderBinding: ListRowMultipleSliderBinding,
        position: Int,
        localMerchandiseData: LocalMerchandiseData
    ) {
        // The quantity is written as a string onto the item before it is passed to the cart
        // manager.
        localMerchandiseData.retailItemComm!!.setQuantity(mQuantity.toString())
        try {
            // The host activity is captured now and used in the callback for toasts and snackbars.
            val hostActivity = getActivity()
            if (hostActivity != null) {
                // Requires the cart manager from onCreateView and non-null retail data on the
                // item.
                mShoppingCartManager!!.addItemToBag(
                    localMerchandiseData.retailItemComm,
                    false,
                    object : ServiceCallback<Boolean?>() {
                        override fun done(shoppingCartResponseData: Boolean?, error: Exception?) {
                            // The outcome is applied only while the fragment is still added.
                            if (isAdded) {
                                localMerchandiseData.showBouncingBallAnimation = false
                                //changes for add to card list UI
                                localMerchandiseData.isApiSuccessFailed = true
                                (listRowMultipleSliderBinding.rvPopularItems.adapter as MultipleSliderBrowseAdapter?)!!.notifyDataSetChanged()
                                // The result flag is reset after 1500 ms without another notify,
                                // so the row keeps its result state until its next rebind.
                                Handler().postDelayed({ localMerchandiseData.isApiSuccessFailed = false }, 1500)


                                // A false or null result shows the failure toast; true goes on to
                                // check the stored error body.
                                if (shoppingCartResponseData == true) {
                                    val gson = Gson()
                                    // Reads the error body saved under "bagpref"/"bagerrorbody";
                                    // when the key is missing the empty default parses to null,
                                    // which counts as success.
                                    val sharedPref = context!!.getSharedPreferences("bagpref", Context.MODE_PRIVATE)
                                    val errorShoppingBag = gson.fromJson(sharedPref.getString("bagerrorbody", ""), ErrorShoppingBag::class.java)
                                    // Only the exact code "10001", compared ignoring case, selects
                                    // the out-of-stock toast; any other code or a missing body
                                    // shows the success snackbar.
                                    if (errorShoppingBag?.getmErrorCode()?.equals("10001", true) == true) {
                                        UiUtil2.showCustomToast(resources.getString(R.string.error_message_out_of_stock), hostActivity)
                                    } else {
                                        //success
                                        val addToWishlistMessage = String.format(
                                            getString(R.string.product_added_successfully_in_cart),
                                            localMerchandiseData.retailItemComm!!.productName
                                        )
                                        Apputils.showSnackbar(
                                            addToWishlistMessage,
                                            dataBinding.coordinatorLayout,
                                            hostActivity
                                        )
                                    }
                                } else {
                                    UiUtil2.showCustomToast(resources.getString(R.string.failed_add_product_cart), hostActivity)
                                }
                            }
                        }
                    }, "add",
                    "plp_page", "Add to cart overlay", "Add to cart"
                )

            }
        } catch (e: Exception) {
            // Logs and swallows any exception thrown while issuing the call, so the bouncing ball
            // set by the caller stays on.
            Timber.e("Some Exception Occured!")
        }

    }


    /**
     * Rebinds, stops and hides the slider shimmer, then removes unusable items from every slider
     * before building the rows; a null model only stops the shimmer.
     */
    private fun showMultipleSliderData(sliderResponseModel: SliderResponseModel?) {
        with(dataBinding){
            invalidateAll()
            shimmerViewSliderContainer.stopShimmerAnimation()
            this@SearchBrowseFragment.viewModel.shouldShimmerShowForSlider(false)
            sliderResponseModel?.run {
                // Filters each slider's item list in place, so the model passed in is changed too.
                for (multipleSliderData in sliderResponseModel.data) {
                    // An explicit iterator is used so items can be removed while looping without a
                    // concurrent-modification error.
                    val localMerchandiseDataIterator = multipleSliderData.local_merchandise_data.iterator()
                    while (localMerchandiseDataIterator.hasNext()) {
                        val mLocalMerchandiseData = localMerchandiseDataIterator.next()
                        mLocalMerchandiseData.retailItemComm?.run {
                            // Items are removed when their retail data is null or not
                            // online-sellable. Example: a slider holding A (sellable), B (not
                            // sellable) and C (no retail data) keeps only A.
                            if (!this.isOnlineSellable) localMerchandiseDataIterator.remove()
                        } ?: localMerchandiseDataIterator.remove()

                    }
                }
                // Rows are built only after filtering, so no adapter ever receives the removed
                // items.
                bindMultipleSliders(sliderResponseModel)

            }
        }
    }
}
