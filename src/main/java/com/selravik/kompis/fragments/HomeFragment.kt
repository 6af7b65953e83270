/*
 * Builds the home screen. It inflates a data-bound layout, binds small view models for the store,
 * account, tiles and toolbar, and fills tab-driven carousels, flash banners, a social strip and
 * product slider rows. Slider rows come from SliderDataManager's cache or from two chained
 * view-model requests: the slider list first, then a product search per slider, with each success
 * appending one row. Callbacks on singleton managers and a network receiver are registered in
 * onCreateView and removed in onDestroyView. Product rows add one unit to the cart or shopping
 * list, capped at 999, and each cart add ends by reporting the cart contents to BloomConfig.
 */
package com.selravik.kompis.fragments

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Typeface
import android.location.Location
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.selravik.kompis.AccountActivity
import com.selravik.kompis.OnlineOutletActivity
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.bloomreach.BloomConfig
import com.selravik.kompis.base.bloomreach.ProductListBloomModel
import com.selravik.kompis.base.browse.model.Product
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.config.model.KillSwitchConfig
import com.selravik.kompis.base.flashbanner.BannerData
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.fragments.StateFragment
import com.selravik.kompis.base.killswitch.KillSwitchManager
import com.selravik.kompis.base.location.IkeaLocationManager
import com.selravik.kompis.base.managers.BaseManager
import com.selravik.kompis.base.model.ErrorShoppingBag
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse
import com.selravik.kompis.base.model.stores.StoreRef
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.slidermodel.SliderDataManager
import com.selravik.kompis.base.slidermodel.SliderModel
import com.selravik.kompis.base.slidermodel.SliderResponse
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.ChromeCustomTabsHelper
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.JavaUtil
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.base.util.Util
import com.selravik.kompis.campaign.CampaignFragment
import com.selravik.kompis.flashbanner.FlashBannerAdapter
import com.selravik.kompis.offer.OfferFragment
import com.selravik.kompis.promotion.NewProductsPagerFragment
import com.selravik.kompis.promotion.PopularProductsPagerFragment
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.providers.shoppingcart.ShoppingCartModel
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity
import com.selravik.kompis.social.SocialAdapter
import com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel
import com.selravik.kompis.util.APIStatus
import com.selravik.kompis.util.Apputils
import com.selravik.kompis.util.EventObserver
import com.selravik.kompis.util.RecyclerTouchListener
import com.selravik.kompis.util.Resource
import com.selravik.kompis.visitinghours.VisitingHoursManager
import com.selravik.kompis.visitinghours.model.VisitingHoursModel
import com.peldavex.store.databinding.FragmentHomeBinding
import com.peldavex.store.databinding.ListRowMultipleSliderHomeBinding
import java.util.Objects
import timber.log.Timber

/**
 * The fragment implements the listener interfaces itself, so the tab layout, favourite store
 * manager, location manager and info view models call straight into it. As the StateFragment,
 * hasState pops its child fragments.
 */
class HomeFragment : BaseFragment(), StateFragment, TabLayout.OnTabSelectedListener,
    AppConfigManager.FavoriteStoreListener,
    StoreInformationViewModel.StoreInformationClickListener,
    IkeaLocationManager.LocationCallback,
    AccountInformationViewModel.AccountInformationClickListener {
    /**
     * Set in onAttach by casting the host context, so the host activity must implement
     * WelcomeScreenActions. Navigation from tiles, banners and product rows all goes through it.
     */
    private lateinit var mWelcomeScreenActions: WelcomeScreenActions
    private lateinit var mTabLayout: TabLayout
    private var pageIndex: Int = 1
    /**
     * Created lazily through the factory and scoped to this fragment. It supplies the slider
     * LiveData requests and the shimmer flag bound in the layout.
     */
    val viewModel: HomeVM by lazy {
        ViewModelProviders.of(
            this,
            BaseViewModelFactory {
                HomeVM()
            }
        ).get(HomeVM::class.java)
    }
    /**
     * Assigned first in onCreateView. setUpHeader and every later step read it, so nothing that
     * touches it may run before inflation.
     */
    lateinit var dataBinding: FragmentHomeBinding

    // Tabs
    private val OFFER_FRAGMENT = "OFFER_FRAGMENT"
    /**
     * These tags let showOffers and the other show methods find a child fragment already in the
     * manager and reuse it instead of building a new one.
     */
    private val CAMPAIGN_FRAGMENT = "CAMPAIGN_FRAGMENT"
    private val NEW_PRODUCTS_FRAGMENT = "NEW_PRODUCTS_FRAGMENT"
    private val POPULAR_PRODUCTS_FRAGMENT = "POPULAR_PRODUCTS_FRAGMENT"

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and
     * keeps currentTabIndex when the view is recreated. onTabSelected writes the index and
     * setUpHeaderTab reads it.
     */
    private var mHomeViewModel: HomeViewModel? = null

    /**
     * Wi-Fi network state broadcasts go to mNetworkStateReceiver between onCreateView and
     * onDestroyView, so the store card can refresh its network state.
     */
    private val mNetworkIntentFilter = IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
    private val mNetworkStateReceiver = NetworkStateReceiver()

    /**
     * Captured in onAttach. The flash banner lookup and its click handler use it.
     */
    private var mContext: Context? = null
    /**
     * True only when the FROM argument resolves to NOTIFICATION_CLICK. It is passed to the cart
     * manager on every add made from a slider row.
     */
    private var mFromNotificationCLick = false

    // ViewModels
    private var mStoreInformationViewModel: StoreInformationViewModel? = null
    /**
     * These view models are built in onCreateView and bound to the layout. The non-null assertions
     * in the lifecycle and listener methods rely on onCreateView having run first.
     */
    private var mTaskRabbitViewModel: TaskRabbitViewModel? = null
    private var mAccountInformationViewModel: AccountInformationViewModel? = null
    private var mTilesViewModel: TilesViewModel? = null

    /**
     * Cart singleton, assigned at the end of onCreateView, before any slider row can trigger
     * addToShoppingCart or addProduct.
     */
    private var mShoppingCartManager: ShoppingCartManager? = null
    /**
     * Price of the last product added to the cart. addProduct writes it and updateShoppingCart
     * sends it with the tracking event.
     */
    private var mPrice = 0.0
    /**
     * Enables or disables ApiHelper's broadcast receiver to match Util.isVisualSearchEnabled. It
     * runs each time a non-empty kill switch config arrives.
     */
    private fun setupShareToApp() {
        ApiHelper.BroadCastReceiverEnabler.updateEnabledState(context, Util.isVisualSearchEnabled(context))
    }

    /**
     * Steps run in a fixed order: binding and header labels, the activity-scoped view model, the
     * card view models, toolbar, tabs (which read that view model), banners, sliders, social list,
     * and finally listener registration.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching to the container, since the fragment manager
        // attaches the returned root itself.
        dataBinding= DataBindingUtil.inflate(inflater, com.selravik.inter.ma.com.R.layout.fragment_home, container, false)
        // Using viewLifecycleOwner ties LiveData in the bound view model to the view's lifetime,
        // so updates stop once the view is destroyed.
        dataBinding.lifecycleOwner=viewLifecycleOwner
        dataBinding.viewModel=viewModel
        setUpHeader()
        // Both header switches open OnlineOutletActivity and differ only in the openUrl extra:
        // online here, family in the next listener.
        dataBinding.includeHomeSwitch.layoutShopFood.setOnClickListener {
            val i = Intent(activity as Context, OnlineOutletActivity::class.java) .putExtra(
                "openUrl",
                "online"
            )
            startActivity(i)
        }
        dataBinding.includeHomeSwitch.layoutIkeaFamily.setOnClickListener {
            val i = Intent(activity as Context, OnlineOutletActivity::class.java) .putExtra(
                "openUrl",
                "family"
            )
            startActivity(i)
        }
        // Must exist before setUpHeaderTab, called further down, reads currentTabIndex through a
        // non-null assertion.
        mHomeViewModel = ViewModelProviders.of(
            requireActivity(),
            HomeViewModel.Factory()
        ).get(HomeViewModel::class.java)
        val appPrefManager = AppConfigManager.getInstance()
        setHasOptionsMenu(true)

        // Starts from the stored favourite store and the user's first name. onResume, the
        // favourite store, location and visiting hours callbacks, and the network receiver keep it
        // current.
        mStoreInformationViewModel = StoreInformationViewModel(
            requireActivity(), appPrefManager.favStore,
            UserService.getInstance().user.firstName
        )
        mStoreInformationViewModel?.setStoreInformationClickListener(this)
        dataBinding.store = mStoreInformationViewModel

        mTaskRabbitViewModel = TaskRabbitViewModel(requireContext())
        dataBinding.taskRabbit = mTaskRabbitViewModel

        mAccountInformationViewModel = AccountInformationViewModel(this)
        dataBinding.account = mAccountInformationViewModel

        mTilesViewModel = TilesViewModel()
        dataBinding.tiles = mTilesViewModel
        val toolbarViewModel = ToolbarViewModel()
        dataBinding.toolbarViewModel = toolbarViewModel
        val root=dataBinding.root
        // The host must be an AppCompatActivity. The layout's toolbar becomes the action bar with
        // its title hidden, and setHasOptionsMenu above lets this fragment add menu items to it.
        val toolbar =
            root.findViewById<Toolbar>(com.selravik.kompis.ar.R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(
            toolbar
        )
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(
            false
        )
        // Non-null asserted, so the inflated layout must contain header_tabs.
        mTabLayout =
            root.findViewById<TabLayout>(com.selravik.vision.R.id.header_tabs)!!
        setUpHeaderTab()
        // Set Banner
        setBannerList()
        // If an earlier view already loaded product sliders into SliderDataManager, rows are
        // rebuilt from that cache. Otherwise the request chain starting at getMultiSliderRequest
        // fetches them and fills the cache.
        if (SliderDataManager.getProductSlider().isEmpty()) {
            getMultiSliderRequest()
        } else {
            bindSliders()
        }
        val socialList = appPrefManager.socialList
        // With a null or empty list the social section keeps its layout visibility. Only a
        // non-empty list makes it visible and attaches a SocialAdapter.
        if (socialList != null && !socialList.isEmpty()) {
            root.findViewById<View>(com.selravik.inter.ma.com.R.id.social_view)!!
                .visibility = View.VISIBLE
            val socialRecyclerView =
                root.findViewById<RecyclerView>(com.selravik.inter.ma.com.R.id.social_recycler_view)!!
            socialRecyclerView.adapter = SocialAdapter(
                activity as Context,
                socialList
            )
        }
        // Register listeners
        appPrefManager.registerFavoriteStoreCallback(this)
        AppConfigManager.getInstance().registerFavoriteStoreCallback(this)
        // Each registration here has a matching unregister in onDestroyView. Leaving one out would
        // keep the singleton managers calling into a fragment whose view is gone.
        IkeaLocationManager.getInstance().registerCallback(this)
        VisitingHoursManager.getInstance().registerCallback(mVisitingHoursCallback)
        // Registered on requireContext and unregistered through context in onDestroyView. Both
        // calls must happen once per view creation.
        requireContext().registerReceiver(mNetworkStateReceiver, mNetworkIntentFilter)

        // A non-empty kill switch config re-evaluates the tiles and the share-to-app receiver
        // state.
        KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback)
        mShoppingCartManager = ShoppingCartManager.getInstance()
        // Assigned here so the shopping list callback in slider rows can read quantities and the
        // bag id through this field later.
        shoppingListRepository = ShoppingListRepository.getInstance()
        return root
    }


    /**
     * Set at the end of onCreateView. addToShoppingList dereferences it with non-null assertions.
     */
    private var shoppingListRepository: ShoppingListRepository? = null
    /**
     * Picks the header switch labels from remote config and whether layoutShopIkea is visible.
     * With both features on the labels break over two lines; with only the outlet on they stay on
     * one line. When the outlet flag is off no branch matches and the layout's own texts remain.
     */
    private fun setUpHeader() {
        when {
            AppRemoteConfig.getInstance().shouldShowOnlineOutlet()
                    && AppRemoteConfig.getInstance().shouldShowIkeaFamily()
                    && dataBinding.includeHomeSwitch.layoutShopIkea.visibility == View.VISIBLE ->                 {
                dataBinding.includeHomeSwitch.layoutIkeaFamily.text = "IKEA\nFamily"
                dataBinding.includeHomeSwitch.layoutShopFood.text =
                    "Online\n" + "Outlet"
                dataBinding.includeHomeSwitch.layoutShopIkea.text = "IKEA\nApp"
            }
            AppRemoteConfig.getInstance().shouldShowOnlineOutlet()
                    && !AppRemoteConfig.getInstance().shouldShowIkeaFamily()
                    && dataBinding.includeHomeSwitch.layoutShopIkea.visibility == View.VISIBLE ->             {
                dataBinding.includeHomeSwitch.layoutIkeaFamily.text =
                    "IKEA " + "Family"
                dataBinding.includeHomeSwitch.layoutShopFood.text =
                    "Online " + "Outlet"
                dataBinding.includeHomeSwitch.layoutShopIkea.text = "IKEA App"
            }
            AppRemoteConfig.getInstance().shouldShowOnlineOutlet()
                    && AppRemoteConfig.getInstance().shouldShowIkeaFamily() ->             {
                if (dataBinding.includeHomeSwitch.layoutShopIkea.visibility == View.VISIBLE ) {
                    dataBinding.includeHomeSwitch.layoutIkeaFamily.text = "IKEA " + "Family"
                    dataBinding.includeHomeSwitch.layoutShopFood.text =
                        "Online " + "Outlet"
                    dataBinding.includeHomeSwitch.layoutShopIkea.text = "IKEA App"
                }
            }
        }
        // Sizes, bold face and clickability are set after the when, so they apply whichever branch
        // ran, including none.
        dataBinding.includeHomeSwitch.layoutShopIkea.textSize = 16.0f
        dataBinding.includeHomeSwitch.layoutIkeaFamily.textSize = 13.0f
        dataBinding.includeHomeSwitch.layoutShopFood.textSize = 13.0f
        dataBinding.includeHomeSwitch.layoutShopFood.setTypeface(dataBinding.includeHomeSwitch.layoutIkeaFamily.getTypeface(), Typeface.BOLD)
        dataBinding.includeHomeSwitch.layoutIkeaFamily.isClickable = true
        dataBinding.includeHomeSwitch.layoutShopFood.isClickable = false
    }

    /**
     * Logs a home page view every time the fragment starts, including when it returns from another
     * screen.
     */
    override fun onStart() {
        super.onStart()
        UsageTracker.i().viewHomePage()
    }

    /**
     * Login, family card and member settings may change while away, so the account tile and
     * greeting are refreshed on each resume. The last argument is true when login is disabled.
     */
    override fun onResume() {
        super.onResume()
        mAccountInformationViewModel!!.updateTile(
            UserService.getInstance().user.isLoggedIn,
            AppConfigManager.getInstance().isFamilyCardSupported(),
            AppConfigManager.getInstance().isMemberLight(),
            UserService.getInstance().user.isFamilyCardRegistered,
            !AppConfigManager.getInstance().isLoginEnabled()
        )
        mStoreInformationViewModel!!.updateUserFirstName(
            UserService.getInstance().user.firstName
        )
        updateDynamicTiles()
        // The shimmer runs only while resumed. onPause stops it, and the slider observers also
        // stop it when data or an error arrives.
        dataBinding.shimmerViewSliderContainer.startShimmerAnimation()
    }

    override fun onPause() {
        super.onPause()
        dataBinding.shimmerViewSliderContainer.stopShimmerAnimation()
    }

    /**
     * Undoes the registrations made in onCreateView for AppConfigManager, the location manager,
     * visiting hours, the kill switch and the network receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()


        context?.unregisterReceiver(mNetworkStateReceiver)
        AppConfigManager.getInstance().unregisterFavoriteStoreCallback(this)
        IkeaLocationManager.getInstance().unregisterCallback(this)
        VisitingHoursManager.getInstance().unregisterCallback(mVisitingHoursCallback)
        KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback)
    }

    /**
     * Runs before onCreateView. The cast requires the host to implement WelcomeScreenActions.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mWelcomeScreenActions = context as WelcomeScreenActions
        // With no arguments the method returns here and mFromNotificationCLick stays false.
        // Otherwise the flag comes from the FROM entry that newInstance writes.
        val bundle = arguments ?: return
        val from = bundle.getSerializable(FROM) as ApiHelper.From
        mFromNotificationCLick =
            JavaUtil.safeValue(from, ApiHelper.From.UNKNOWN) == ApiHelper.From.NOTIFICATION_CLICK
    }

    /**
     * Called from onResume, favourite store changes and kill switch updates.
     * executePendingBindings pushes the new tile flags to the views at once instead of on the next
     * frame.
     */
    private fun updateDynamicTiles() {
        val appConfigManager = AppConfigManager.getInstance()
        mTilesViewModel!!.isShowArTile =
            appConfigManager.isArSupportEnabled(requireContext())
        mTilesViewModel!!.isShowDigitalTicketTile =
            appConfigManager.isDigitalTicketSupported
        // Without this call the tile visibility would change only on the next frame.
        dataBinding.executePendingBindings()
    }

    /**
     * Tabs are added unselected, and only the one matching the stored index is selected. The
     * listener is attached first, so that select call fires onTabSelected, which loads the
     * carousel fragment. If toSelect falls outside 0..2, this loop selects no tab and shows no
     * carousel.
     */
    private fun setUpHeaderTab() {
        mTabLayout.addOnTabSelectedListener(this)
        val tabs = intArrayOf(
            com.selravik.vision.R.string.home_offers,
            com.selravik.vision.R.string.welcome_carousel_new_products,
            com.selravik.vision.R.string.welcome_carousel_popular
        )
        // onTabSelected stores the index one-based, so one is subtracted. Example: currentTabIndex
        // 2 gives toSelect 1, which selects the new products tab and shows
        // NewProductsPagerFragment.
        val toSelect: Int = mHomeViewModel!!.currentTabIndex - 1
        var tab: TabLayout.Tab
        for (index in tabs.indices) {
            val tabTitle = tabs[index]
            tab = mTabLayout.newTab()
            tab.setCustomView(com.selravik.vision.R.layout.verdana_bold_tab)
            val view: View = tab.customView!!
            val titleRef = view.findViewById<TextView>(com.selravik.vision.R.id.tab_text)!!
            titleRef.text = UiUtil2.simulateTextCapSentences(getString(tabTitle))
            mTabLayout.addTab(tab, false)
            // Selecting after addTab(tab, false) keeps TabLayout from auto-selecting the first tab
            // added.
            if (index == toSelect) {
                tab.select()
            }
        }
    }

    /**
     * The offers tab shows OfferFragment when isNwpSupported is true and CampaignFragment
     * otherwise. Each is looked up under its own tag, so an existing instance is reused.
     */
    private fun showOffers() {
        if (AppConfigManager.getInstance().isNwpSupported) {
            var fragment =
                childFragmentManager.findFragmentByTag(OFFER_FRAGMENT)
            if (fragment == null) {
                fragment = OfferFragment()
            }
            updateCarouselView(fragment, OFFER_FRAGMENT)
        } else {
            var fragment =
                childFragmentManager.findFragmentByTag(CAMPAIGN_FRAGMENT)
            if (fragment == null) {
                fragment = CampaignFragment()
            }
            updateCarouselView(fragment, CAMPAIGN_FRAGMENT)
        }
    }

    /**
     * Reuses the tagged child fragment when present, so coming back to the tab does not build a
     * new pager.
     */
    private fun showNewProducts() {
        var fragment =
            childFragmentManager.findFragmentByTag(NEW_PRODUCTS_FRAGMENT)
        if (fragment == null) {
            fragment = NewProductsPagerFragment()
        }
        updateCarouselView(fragment, NEW_PRODUCTS_FRAGMENT)
    }

    private fun showPopularProducts() {
        var fragment =
            childFragmentManager.findFragmentByTag(POPULAR_PRODUCTS_FRAGMENT)
        if (fragment == null) {
            fragment = PopularProductsPagerFragment()
        }
        updateCarouselView(fragment, POPULAR_PRODUCTS_FRAGMENT)
    }

    /**
     * replace removes whatever occupies carousel_content and adds the fragment under its tag,
     * which the show methods later look up.
     */
    private fun updateCarouselView(
        fragment: Fragment,
        fragmentTag: String
    ) {
        val ft = childFragmentManager.beginTransaction()
        ft.replace(com.selravik.inter.ma.com.R.id.carousel_content, fragment, fragmentTag)
        // commit is asynchronous, and the transaction is not added to the back stack.
        ft.commit()
    }

    /**
     * From TabLayout.OnTabSelected
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
    /**
     * Positions follow the order of the tabs array in setUpHeaderTab: 0 offers, 1 new products, 2
     * popular.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.position) {
            0 -> showOffers()
            1 -> showNewProducts()
            2 -> showPopularProducts()
        }
        // The index is stored one-based. Example: selecting position 2 stores 3, and the next
        // setUpHeaderTab computes 3 - 1 = 2 to reselect the popular tab.
        mHomeViewModel!!.currentTabIndex = tab.position + 1
    }

    /**
     * A new favourite store updates the store card and the other store-bound view model created in
     * onCreateView, then re-evaluates the AR and digital ticket tiles.
     */
    override fun onFavoriteStoreChanged(storeRef: StoreRef) {
        mStoreInformationViewModel!!.updateStore(storeRef)
        mTaskRabbitViewModel!!.updateStore(storeRef)
        updateDynamicTiles()
    }

    /**
     * Only the first visiting hours entry is used. An empty list passes null to the store card.
     */
    private val mVisitingHoursCallback: BaseManager.ManagerCallback<VisitingHoursModel> =
        BaseManager.ManagerCallback<VisitingHoursModel> { visitingHoursModels ->
            val frequentVisitingHours =
                if (visitingHoursModels.isEmpty()) null else visitingHoursModels[0]
            mStoreInformationViewModel!!.updateStoreFrequentVisitingHours(
                frequentVisitingHours
            )
        }

    /**
     * Opens the system Wi-Fi settings screen through the standard settings action.
     */
    override fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Opens the store picker in its STORE state, with false as the third argument.
     */
    override fun openStoreInformation() {
        startActivity(
            ApiHelper.StorePickerActivityApi
                .getStorePickerActivityIntent(
                    requireContext(),
                    ApiHelper.StorePickerActivityApi.PickerState.STORE,
                    false
                )
        )
    }

    /**
     * When config asks for the external family card URL, it is opened with ChromeCustomTabsHelper.
     * Otherwise AccountActivity starts in its FAMILY state with FROM_ACCOUNT as the origin.
     */
    override fun goToFamilyCard() {
        if (AppConfigManager.getInstance().shouldShowExternalFamilyCardUrl()) {
            ChromeCustomTabsHelper.openUrl(
                context,
                AppConfigManager.getInstance().externalFamilyCardUrl
            )
        } else {
            startActivity(
                AccountActivity.getAccountIntent(
                    context,
                    ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT,
                    ApiHelper.AccountActivityApi.AccountStartState.FAMILY
                )
            )
        }
    }

    /**
     * Opens AccountActivity in its LOGIN state with the same FROM_ACCOUNT origin as the family
     * card path.
     */
    override fun goToLogin() {
        startActivity(
            AccountActivity.getAccountIntent(
                context,
                ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT,
                ApiHelper.AccountActivityApi.AccountStartState.LOGIN
            )
        )
    }

    /**
     * Navigation to the shopping list is delegated to the host activity.
     */
    override fun goToShoppingList() {
        mWelcomeScreenActions.showShoppingList()
    }

    /**
     * The location argument is ignored; the store card is only told that the location changed.
     */
    override fun onLocationChanged(location: Location?) {
        mStoreInformationViewModel!!.onLocationUpdated()
    }

    /**
     * Entering a store updates only the store card. Unlike onFavoriteStoreChanged, it does not
     * touch the tiles.
     */
    override fun onEnteredStore(storeRef: StoreRef) {
        mStoreInformationViewModel!!.updateStore(storeRef)
    }

    /**
     * Declared inner so onReceive can reach the store view model. Every delivered broadcast
     * triggers a refresh, whatever the intent holds.
     */
    private inner class NetworkStateReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            mStoreInformationViewModel!!.updateNetworkState()
        }
    }

    /**
     * Returns whether a child fragment back stack entry was popped.
     */
    override fun hasState(): Boolean {
        return childFragmentManager.popBackStackImmediate()
    }

    /**
     * An empty config is logged and ignored. Otherwise the tiles and the share-to-app receiver
     * state are recomputed.
     */
    private val mKillSwitchCallback: BaseManager.ManagerCallback<KillSwitchConfig> =
        BaseManager.ManagerCallback {
            if (it.isEmpty()) {
                Timber.e("Empty killswitch")
                return@ManagerCallback
            }
            updateDynamicTiles()
            setupShareToApp()
        }

    /**
     * Banners come from the AppConfigManager flash banner data, and the adapter is set only for a
     * non-empty list. The touch listener is attached either way. A click looks up the banner by
     * position in that same list and passes its action, with the host's actions, to Apputils. Any
     * failure in that lookup or redirect is logged, not thrown.
     */
    private fun setBannerList() {
        val list =
            AppConfigManager.getInstance().getFlashBannerJson(mContext)
        if (list != null && list.size > 0) {
            // The cast requires the returned list to be an ArrayList at run time.
            val adapter=FlashBannerAdapter(list as ArrayList<BannerData?>)
            dataBinding.rvBanner.itemAnimator = DefaultItemAnimator()
            dataBinding.rvBanner.setHasFixedSize(true)
            dataBinding.rvBanner.adapter = adapter
        }
        // With nested scrolling off, the surrounding scroll container handles drags that start on
        // the banner list.
        ViewCompat.setNestedScrollingEnabled(dataBinding.rvBanner, false)
        dataBinding.rvBanner.addOnItemTouchListener(
            RecyclerTouchListener(
                mContext,
                dataBinding.rvBanner,
                object : RecyclerTouchListener.ClickListener {
                    override fun onClick(
                        view: View?,
                        position: Int
                    ) {
                        try {
                                // requireNonNull turns a null banner entry into an exception,
                                // which the catch below logs.
                                Apputils.redirectLinkFromBanners(
                                    mContext,(Objects.requireNonNull(list?.get(position)) as BannerData).action,
                                    mWelcomeScreenActions, false
                                )
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }

                    override fun onLongClick(view: View?, position: Int) {}
                })
        )
    }

    /**
     * Second step of the slider chain. It asks the view model for product searches for the given
     * sliders and observes the result on the view lifecycle. Each success with at least one
     * product is cached in SliderDataManager and appended as a row; a success with no products
     * adds nothing. If the view model returns null, nothing is observed.
     */
    private fun getSpecialDeepLinkSearchRequest(sliderList: List<SliderModel>) {
        viewModel.getSpecialDeepLinkSearch(sliderList)?.observe(
            viewLifecycleOwner,
            EventObserver<Resource<ProductModel>> { resource ->
                    when (resource.status) {
                        APIStatus.SUCCESS -> {
                            viewModel.shouldShimmerShowForSlider(false)

                            dataBinding.shimmerViewSliderContainer.stopShimmerAnimation()
                            resource.data?.let {
                                if (it.products.size > 0) {
                                    SliderDataManager.setProductSlider(it)
                                    bindMultipleSliders(it)
                                }
                            }
                        }
                        APIStatus.ERROR -> {
                            // invalidateAll makes every binding expression re-evaluate, so the
                            // layout picks up the cleared shimmer flag after a failed request.
                            dataBinding.invalidateAll()
                            viewModel.shouldShimmerShowForSlider(false)
                            dataBinding.shimmerViewSliderContainer.stopShimmerAnimation()

                        }
                        else -> {
                        }
                    }

            }
        )

    }

    /**
     * First step of the slider chain. It observes the slider list and, on success, passes only
     * active sliders, sorted, on to the product search. Missing data or an empty slider list stops
     * the chain, though the shimmer is still stopped.
     */
    private fun getMultiSliderRequest() {
        viewModel.multiSlider.observe(
            viewLifecycleOwner,
            EventObserver<Resource<SliderResponse>> { resource ->
                    when (resource.status) {
                        APIStatus.SUCCESS -> {
                            viewModel.shouldShimmerShowForSlider(false)
                            dataBinding.shimmerViewSliderContainer.stopShimmerAnimation()
                            resource.data?.let {
                                if (it.sliderData.size > 0) {


                                    // Keeps sliders whose isActive equals 1 and orders them by
                                    // sort, ascending. Example: A (sort 3, active), B (sort 1,
                                    // active) and C (sort 2, inactive) become [B, A].
                                    val sortedSliderModelList =
                                        it.sliderData.filter { it.isActive == 1 }.sortedBy { it.sort }

                                    getSpecialDeepLinkSearchRequest(sortedSliderModelList)
                                }
                            }
                        }
                        APIStatus.ERROR -> {
                            dataBinding.invalidateAll()
                            viewModel.shouldShimmerShowForSlider(false)
                            dataBinding.shimmerViewSliderContainer.stopShimmerAnimation()

                        }
                        else -> {
                        }
                    }

            }
        )

    }

    /**
     * Cached path. The data is already present, so the shimmer stops at once.
     */
    private fun bindSliders(
    ) {
        viewModel.shouldShimmerShowForSlider(false)
        dataBinding.shimmerViewSliderContainer.stopShimmerAnimation()

        // Appends one row per cached ProductModel, in the order the cache returns them.
        for (bigBannerListModel in SliderDataManager.getProductSlider()) {
            bindMultipleSliders(bigBannerListModel)

        }

    }

    /**
     * Inflates one slider row and marks products already in the shopping list. It then wires the
     * adapter's detail, similar items, cart and list actions, sets the title and view-all action,
     * and appends the row to llMultipleSlider. Each call adds another row.
     */
    private fun bindMultipleSliders(productSearch: ProductModel?) {

        // Null input, or a fragment no longer attached, ends the method before anything is
        // inflated. This matters because calls can arrive from asynchronous request results.
        if (productSearch == null) return
        if (!isAdded) return

        // The row is inflated without a parent. addView at the end of the method attaches it.
        val multiSliderDataBinding: ListRowMultipleSliderHomeBinding =
            ListRowMultipleSliderHomeBinding
                .inflate(this.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)

        val shoppingListRepository = ShoppingListRepository.getInstance()
        // Reads the repository's current LiveData value as a snapshot. If that value is null or
        // empty no product is marked, and this loop runs only once per row.
        val dbLiveObjItems: List<ShoppingListItemEntity>? = shoppingListRepository.shoppingListItems.value
        if (!dbLiveObjItems.isNullOrEmpty() && productSearch.products != null &&
            productSearch.products.size > 0
        ) {
            // Compares every product with every list entry and skips null entries and blank item
            // numbers.
            for (i in productSearch.products.indices) {
                for (j in dbLiveObjItems.indices) {
                    if (productSearch.products[i] == null) continue
                    if ((productSearch.products[i] as Product).itemNo == null) continue
                    // Trimming is used only for the emptiness checks, and equals compares the
                    // untrimmed strings ignoring case. Example: "abc12" and "ABC12" match, but
                    // "abc12 " and "abc12" do not.
                    if ((productSearch.products[i] as Product).itemNo.trim { it <= ' ' }.isNotEmpty()
                    ) {
                        if (dbLiveObjItems[j] == null) continue
                        if (dbLiveObjItems[j].productNo.trim { it <= ' ' }.isNotEmpty()
                        ) {
                            if ((productSearch.products[i] as Product).itemNo.equals(
                                    dbLiveObjItems[j].productNo, ignoreCase = true
                                )
                            ) {
                                (productSearch.products[i] as Product)
                                    .setProductAddedInWishlist(true)
                            }
                        }
                    }
                }
            }
        }

        // The adapter holds the same product objects, so flag changes on a product show up after
        // notifyDataSetChanged.
        val popularItemsAdapter = PopularItemsAdapter(
            productSearch.products,
            object : PopularItemsAdapter.PopularItemListener {
                override fun popularItemClick(retailItem: RetailItemCommunication) {
                    mWelcomeScreenActions.showProductDetail(retailItem)
                }

                // A null category id does nothing. Otherwise the product list opens for that
                // category with an empty second argument.
                override fun viewSimilarItems(categoryId: String?) {
                    if (categoryId != null) {
                        mWelcomeScreenActions.navigateToProductList(
                            categoryId,
                            "",
                            Analytics.ANALYTICS_PUSH.NONE
                        )
                    }
                }

                // Works only with a connection. It clears the result flag, starts the bouncing
                // animation and redraws, then checks the 999 cap against the cart's current
                // quantity for this item number. Offline, a network toast is shown instead.
                override fun addToShoppingCart(position: Int, product: Product) {
                    if (NetworkUtil.isConnectionAvailable(activity as Context)) {
                        product.setApiSuccessFailed(false)
                        product.setShowBouncingBallAnimation(true)
                        // notifyDataSetChanged redraws every row, so the animation flag set on the
                        // product becomes visible.
                        multiSliderDataBinding.rvPopularItems
                            .adapter!!.notifyDataSetChanged()
                        val itemNumber: String =
                            product.retailItemComm!!.itemNo!!
                        // Example: 998 units already in the cart give 1 + 998 = 999, which is
                        // allowed and goes to addProduct. 999 units give 1000 > 999, so the limit
                        // toast shows and the animation stops.
                        if (mQuantity + mShoppingCartManager!!
                                .getItemQuantityOfProductInCart(itemNumber) > 999
                        ) {
                            Timber.i(
                                "The order quantity for product is limited to %d units",
                                999
                            )
                            UiUtil2.showCustomToast(
                                resources
                                    .getString(com.selravik.vision.R.string.quantity_max_msg_cart),
                                activity as Context
                            )
                            product.setShowBouncingBallAnimation(false)
                            multiSliderDataBinding.rvPopularItems
                                .adapter!!.notifyDataSetChanged()
                        } else {
                            addProduct(multiSliderDataBinding, position, product)
                        }
                    } else {
                        ConnectionUIUtil.showNetworkToast(
                            activity as Context, false
                        )
                    }
                }

                // First fetches stock availability for the product at the favourite store.
                // getFavStore() must be non-null when this runs, or the assertion throws.
                override fun addToShoppingList(position: Int, product: Product) {
                    product.setApiSuccessFailed(false)
                    ProductService.getInstance()
                        .getProductAvailabilityAsync(
                            object : ServiceCallback<StockAvailabilityResponse?>() {
                                override  fun done(
                                    result: StockAvailabilityResponse?,
                                    exception: Exception?
                                ) {
                                    // Continues only with a non-null result that has entries and a
                                    // product with retailItemComm. Otherwise nothing more happens
                                    // for this tap.
                                    if (result != null && !result.getStockAvailability().isEmpty()
                                        && product.retailItemComm != null
                                    ) {
                                        Timber.i("New Stock info the available")
                                        product.retailItemComm!!.setStockAvailability(
                                            result
                                        )
                                        val itemNo: String =
                                            product.retailItemComm!!.itemNo!!
                                        val proRentalType: String =
                                            product.retailItemComm!!.itemType!!
                                        // The cap is checked per item number and item type.
                                        // Example: 999 units already in the list give 1 + 999 =
                                        // 1000 > 999, so only the limit toast appears.
                                        if (mQuantity + shoppingListRepository!!
                                                .getItemQuantity(itemNo, proRentalType) > 999
                                        ) {
                                            Timber.i(
                                                "The order quantity for product is limited to %d units",
                                                999
                                            )
                                            UiUtil2.showCustomToast(
                                                resources
                                                    .getString(com.selravik.vision.R.string.quantity_max_msg),
                                                activity as Context
                                            )
                                        } else {
                                            // The add passes the item's price and fixed labels for
                                            // tracking. Its callback may run after the fragment is
                                            // detached.
                                            ShoppingListRepository.getInstance()
                                                .addShoppingListItem(
                                                    product.retailItemComm!!,
                                                    mQuantity,
                                                    object : ServiceCallback<Void?>() {
                                                        override   fun done(
                                                            result: Void?,
                                                            exception: Exception?
                                                        ) {
                                                            // Marking the product and showing the snackbar
                                                            // happen only while the fragment is attached, since
                                                            // getString, requireActivity and the row views need
                                                            // it.
                                                            if (isAdded) {
                                                                product.setProductAddedInWishlist(
                                                                    true
                                                                )
                                                                multiSliderDataBinding.rvPopularItems
                                                                    .adapter!!
                                                                    .notifyDataSetChanged()
                                                                if (dataBinding != null) {
                                                                    val message: String = String.format(
                                                                        getString(
                                                                            com.selravik.vision.R.string.added_to_wishlist
                                                                        ),
                                                                        product.retailItemComm!!.productName
                                                                    )
                                                                    Apputils.showSnackbar(
                                                                        message, dataBinding.coordinatorLayout, requireActivity()
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    },
                                                    "home_page", "add", "Add to cart overlay", "Add to cart", product.retailItemComm!!.price.toDouble()
                                                )
                                            // Tracked as soon as the add is issued, without
                                            // waiting for its callback.
                                            UsageTracker.i()
                                                .addToSL(
                                                    true,
                                                    product.retailItemComm!!,
                                                    shoppingListRepository!!.getShoppingBagId(),
                                                    mQuantity
                                                )
                                        }
                                    }
                                }
                            },
                            AppConfigManager.getInstance().getFavStore()!!.storeNo,
                            product.retailItemComm
                        )
                }
            }
        )
        multiSliderDataBinding.rvPopularItems.itemAnimator = DefaultItemAnimator()
        multiSliderDataBinding.rvPopularItems.setHasFixedSize(true)
        multiSliderDataBinding.rvPopularItems.adapter = popularItemsAdapter
        popularItemsAdapter.notifyDataSetChanged()
        // The title, the stored search name and the view-all navigation all use the slider's
        // localized text.
        multiSliderDataBinding.tvPopularItems.text = productSearch.sliderData?.getLocalizedSliderText().toString() 
        // View all first stores the slider text as the search name, then opens the product list
        // through deep-link search with the slider's group name and data source.
        multiSliderDataBinding.tvViewAllPopularItems.setOnClickListener {
            AppPreferenceManager.getInstance()
                .setSearchName(productSearch.sliderData?.getLocalizedSliderText().toString())
            mWelcomeScreenActions.navigateToPLPViaDeepLinkSearch(
                true,
                productSearch.sliderData?.groupName,
                productSearch.sliderData?.dataSource,
                productSearch.sliderData?.getLocalizedSliderText().toString(),
                Analytics.ANALYTICS_PUSH.NONE
            )
        }
        // Rows stack in the order the calls arrive.
        dataBinding.llMultipleSlider.addView(multiSliderDataBinding.root)

    }

    /**
     * Asks the cart manager to add the product, passing the notification flag and tracking labels.
     * The callback does its work only while the fragment is attached.
     */
    private fun addProduct(
        multiSliderDataBinding: ListRowMultipleSliderHomeBinding, position: Int, product: Product
    ) {
        // The cart request reads the quantity from the item, so mQuantity is written to it as a
        // string before the call.
        product.retailItemComm!!.setQuantity(mQuantity.toString())
        try {
            val activity: Activity? = activity
            if (activity != null) {
                mShoppingCartManager!!.addItemToBag(
                    product.retailItemComm, mFromNotificationCLick,
                    object : ServiceCallback<Boolean?>() {
                        override   fun done(
                            result: Boolean?,
                            exception: Exception?
                        ) {
                            if (isAdded) {
                                // These fields must be set before updateShoppingCart runs, because
                                // its asynchronous callback reads them for tracking.
                                addProductId =
                                    product.retailItemComm!!.itemNo.toString()
                                addProductName =
                                    product.retailItemComm!!.productName.toString()
                                brand =
                                    product.retailItemComm!!.designerNameComm.toString()
                                mPrice =
                                    product.retailItemComm!!.price.toDouble()

                                product.setShowBouncingBallAnimation(false)
                                product.setApiSuccessFailed(true)
                                (multiSliderDataBinding.rvPopularItems
                                    .adapter!! as PopularItemsAdapter).notifyDataSetChanged()
                                // Handler() binds to the current thread's looper. After 1500 ms
                                // the success flag is cleared on the product, without redrawing
                                // the row.
                                Handler()
                                    .postDelayed(
                                        {
                                            product.setApiSuccessFailed(
                                                false
                                            )
                                        },
                                        1500
                                    )
                                // Only a non-null true result counts as success. Any other result
                                // shows the failure toast.
                                if (result != null && result) {
                                    updateShoppingCart()
                                    val gson = Gson()
                                    // An error body stored as JSON under bagerrorbody in the
                                    // bagpref preferences is read and parsed. The safe calls below
                                    // handle a null parse result.
                                    val sharedPreferences: SharedPreferences = requireContext()
                                        .getSharedPreferences("bagpref", Context.MODE_PRIVATE)
                                    val errorShoppingBag: ErrorShoppingBag? =
                                        gson.fromJson<ErrorShoppingBag?>(
                                            sharedPreferences.getString(
                                                "bagerrorbody", ""
                                            ), ErrorShoppingBag::class.java
                                        )
                                    // When the stored error code equals 10001, ignoring case, the
                                    // out-of-stock toast replaces the success snackbar.
                                    if (errorShoppingBag?.getmErrorCode() != null
                                        && errorShoppingBag.getmErrorCode()
                                            .equals("10001", true)
                                    ) {
                                        UiUtil2.showCustomToast(
                                            resources
                                                .getString(com.selravik.vision.R.string.error_message_out_of_stock),
                                            activity
                                        )
                                    } else if (dataBinding != null) {
                                        val message: String = String.format(
                                            getString(com.selravik.vision.R.string.product_added_successfully_in_cart),
                                            product.retailItemComm!!.productName
                                        )
                                        Apputils.showSnackbar(message, dataBinding.coordinatorLayout, activity)
                                    }
                                } else {
                                    // Shown for a false or null result.
                                    UiUtil2.showCustomToast(
                                        resources
                                            .getString(com.selravik.vision.R.string.failed_add_product_cart), activity
                                    )
                                }
                            }
                        }
                    },
                    "add", "home_page", "Add to cart overlay", "Add to cart"
                )
            }
        } catch (e: Exception) {
            // Any exception from starting the add is only logged.
            Timber.e("Some Exception Occured!")
        }
    }

    /**
     * Details of the last product added to the cart. addProduct sets them and updateShoppingCart's
     * callback reads them.
     */
    private var addProductId = ""
    private var addProductName = ""
    private var brand = ""
    /**
     * Fetches the cart after a successful add and sends BloomConfig.cartUpdateTrack the last added
     * product, the total cart quantity, a per-line list and the receipt's online total.
     */
    private fun updateShoppingCart() {
        val productListBloomModelList =
            ArrayList<Any>()
        try {
            val activity: Activity? = activity
            if (activity != null) {
                mShoppingCartManager!!
                    .fetchShoppingCart(object : ServiceCallback<ShoppingCartModel?>() {
                        override   fun done(
                            result: ShoppingCartModel?,
                            exception: Exception?
                        ) {
                            // A null cart result ends the callback without sending anything.
                            val shoppingCartModel: ShoppingCartModel = result ?: return
                            val list: Collection<Any?>? = shoppingCartModel.getProductList()
                            // The receipt and its online total must be present when the callback
                            // runs, or the non-null assertions throw.
                            val totalPrice: Double = mShoppingCartManager!!.getReceipt()!!.getOnlineTotal()!!
                                .toDouble()
                            // An empty or missing product list still sends the event, with an
                            // empty line list.
                            if (list == null || list.isEmpty()) {
                                BloomConfig.cartUpdateTrack(
                                    "add", "Add to cart overlay",
                                    "Add to cart",
                                    AppConfigManager.getCurrencySymbol(), "home_page",
                                    mPrice,
                                    addProductId, mShoppingCartManager!!.getTotalQuantityOfProductInCart(), addProductName,
                                    ArrayList<Any>(), totalPrice
                                )
                            } else {
                                val arrayList = ArrayList(list)

                                // Each cart line becomes itemNo, quantity and price strings.
                                // Example: two lines produce two ProductListBloomModel entries. A
                                // line that is not a RetailItemCommunication throws on the cast,
                                // is printed and skipped, and the remaining lines are still sent.
                                for (i in arrayList.indices) {
                                    try {
                                        val productListBloomModel =
                                            ProductListBloomModel(
                                                (arrayList[i] as RetailItemCommunication).itemNo.toString(),
                                                (arrayList[i] as RetailItemCommunication).quantity.toString(),
                                                (arrayList[i] as RetailItemCommunication).price.toString()
                                            )
                                        productListBloomModelList.add(productListBloomModel)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                                BloomConfig.cartUpdateTrack(
                                    "add", "Add to cart overlay",
                                    "Add to cart",
                                    AppConfigManager.getCurrencySymbol(), "home_page",
                                    mPrice,
                                    addProductId, mShoppingCartManager!!.getTotalQuantityOfProductInCart(),
                                    addProductName, productListBloomModelList,
                                    mShoppingCartManager!!.getReceipt()!!.getOnlineTotal().toDouble()
                                )
                            }
                        }
                    })
            }
        } catch (e: IllegalStateException) {
            // Only IllegalStateException raised while starting the fetch is caught, and it is
            // logged.
            Timber.e("Activity is null")
        }
    }

    companion object {
        private const val FROM = "FROM"

        // Instance Factory
        @JvmStatic
        fun newInstance(from: ApiHelper.From): HomeFragment {
            // Creates a fresh bundle and delegates. The other overload writes the FROM entry
            // again.
            val bundle = Bundle()
            bundle.putSerializable(FROM, from)
            return newInstance(bundle, from)
        }

        /**
         * Writes FROM into the caller's bundle, replacing any existing entry, and sets that bundle
         * as the arguments that onAttach reads.
         */
        @JvmStatic
        fun newInstance(
            bundle: Bundle,
            from: ApiHelper.From
        ): HomeFragment {
            bundle.putSerializable(FROM, from)
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Every cart and list add from a slider row uses this single unit, so each 999 check compares
     * 1 plus the quantity already present.
     */
    private val mQuantity = 1
}
