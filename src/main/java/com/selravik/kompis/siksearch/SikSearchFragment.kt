/*
 * Runs a product search screen in which typing fires an instant-search request at most once per
 * 300 ms and shows its results in a RecyclerView. Recent searches from IkeaAppManager and popular
 * searches from the view model appear as chips that start a search in one tap. Chip taps, the
 * keyboard search action and adapter row taps go to the host activity through SearchNavigation or
 * WelcomeScreenActions, which onAttach captures. The watcher and the adapter share one
 * instantSearchList, so results are written into it in place and then the adapter is notified.
 * View model events drive back navigation and the clear-recent-searches dialog.
 */
package com.selravik.kompis.siksearch

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.chip.Chip
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.util.BaseViewModelFactory
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.IkeaDialogFragment
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.fragments.ToolbarViewModel
import com.selravik.kompis.siksearch.adapter.InstantSearchAdapter
import com.selravik.kompis.siksearch.model.InstantSearchData
import com.selravik.kompis.util.APIStatus
import com.selravik.kompis.util.EventObserver
import com.peldavex.store.databinding.FragmentSikSearchBinding

/**
 * Implements InstantSearchListener so that rows in InstantSearchAdapter report label, product and
 * category taps back here for navigation.
 */
class SikSearchFragment : BaseFragment(), InstantSearchAdapter.InstantSearchListener {

    // Stores text change and responsible for Search functionality
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        // Gate for the request window: it is false from the first edit until the 300 ms delay
        // ends, so edits in between schedule no extra request.
        private var shouldCallApi = true
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // Non-empty text shows the instant-search panel and, if the gate is open, schedules one
        // request. Empty text hides the panel without touching the gate.
        override fun afterTextChanged(search: Editable) {
            if (search.toString().isNotEmpty()) {
                viewModel.shouldInstantSearchShow(true)
                if (shouldCallApi) {
                    shouldCallApi = false
                    // A Handler built without a Looper binds to the calling thread. The watcher
                    // runs on the UI thread, so the delayed block also runs there.
                    val handler = Handler()
                    // The query is read from search when the delay ends, not when it was
                    // scheduled. Typing "s", "so" and "sof" within 300 ms sends one request for
                    // "sof".
                    handler.postDelayed({
                        // The gate reopens before the view check, so a delay that ends after the
                        // view is gone still lets later edits schedule requests.
                        shouldCallApi = true
                        // viewLifecycleOwner throws when the fragment has no view, so the request
                        // is only made while the fragment is added and its view exists.
                        if (isAdded && view != null) {
                            viewModel.getInstantSearch(search.toString())
                                .observe(viewLifecycleOwner, EventObserver {
                                    when (it.status) {
                                        APIStatus.SUCCESS -> {
                                            // Null data shows the server-error toast. A non-null
                                            // result replaces the list contents even when that
                                            // result is empty.
                                            it.data?.let { model ->
                                                if (model.result.isNotEmpty()) {
                                                    // The list is cleared and refilled, never replaced,
                                                    // because the adapter holds this same ArrayList
                                                    // instance.
                                                    instantSearchList.clear()
                                                    instantSearchList.addAll(model.result)
                                                    // Hands the adapter the query that produced these
                                                    // rows before it redraws.
                                                    instantSearchAdapter?.getSearchText(
                                                        search.toString()
                                                    )
                                                    instantSearchAdapter!!.notifyDataSetChanged()
                                                } else {
                                                    instantSearchList.clear()
                                                    instantSearchAdapter!!.notifyDataSetChanged()
                                                }
                                            }
                                                ?: UiUtil2.showCustomToast(
                                                    com.selravik.vision.R.string.internal_server_error,
                                                    requireActivity()
                                                )
                                        }
                                        // On failure the toast depends on connectivity: a
                                        // server-error toast if a connection exists, otherwise the
                                        // network toast.
                                        APIStatus.ERROR -> {
                                            if (NetworkUtil.isConnectionAvailable(activity))
                                                UiUtil2.showCustomToast(
                                                    com.selravik.vision.R.string.internal_server_error,
                                                    requireActivity()
                                                )
                                            else
                                                ConnectionUIUtil.showNetworkToast(
                                                    activity,
                                                    false
                                                )
                                        }
                                        else -> {
                                            /**NOP here*/
                                        }
                                    }
                                })
                        }
                    }, 300)
                }
            } else {
                viewModel.shouldInstantSearchShow(false)
            }
        }
    }
    /**
     * Tag used when showing the clear-recent-searches dialog through the fragment manager.
     */
    private val DIALOG_FRAG_TAG = "DIALOG_FRAG_SIK_SEARCH_TAG"

    /**
     * Set in onCreateView and dereferenced with !! in later callbacks, so those callbacks need the
     * view to have been created.
     */
    var dataBinding: FragmentSikSearchBinding? = null

    // Store instance of Activity
    var activity: Context? = null

    // True if soft Keyboard is opened, false otherwise.
    private var mKeyboardOpened = true
    /**
     * Set in onAttach from the host context; receives every search query this screen starts.
     */
    private var mSearchNavigation: SearchNavigation? = null
    /**
     * Set in onAttach and cleared in onDetach; used to open product and product-list screens.
     */
    private var mWelcomeScreenActions: WelcomeScreenActions? = null


    /**
     * Backing list for instantSearchAdapter, filled only by the text watcher's success branch.
     */
    var instantSearchList: ArrayList<InstantSearchData> = ArrayList()

    var instantSearchAdapter: InstantSearchAdapter? = null

    /**
     * Created on first access and scoped to this fragment through ViewModelProviders and a factory
     * that builds SikSearchViewmodel.
     */
    val viewModel: SikSearchViewmodel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory {
            SikSearchViewmodel()
        }).get(SikSearchViewmodel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // root itself.
        dataBinding = DataBindingUtil.inflate(
            inflater,
            com.selravik.inter.ma.com.R.layout.fragment_sik_search, container, false
        )
        // Binding to the view lifecycle lets LiveData used in the layout update only while the
        // view exists.
        dataBinding!!.lifecycleOwner = viewLifecycleOwner
        dataBinding!!.viewModel = viewModel
        dataBinding!!.toolbarViewModel = ToolbarViewModel()

        // The keyboard's search action sends the trimmed text. Returning true consumes the action,
        // and other actions return false so default handling runs.
        dataBinding!!.searchProductsTextView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchNavigation?.search(dataBinding!!.searchProductsTextView.text.toString().trim())
                return@setOnEditorActionListener true
            }
            false
        }

        // Setting listener to update search results dynamically.
        dataBinding!!.searchProductsTextView.addTextChangedListener(mTextWatcher)

        // Setting listener to listen when text view gets focus,status of softkeyboard'll also updated accordingly.
        dataBinding!!.searchProductsTextView.setOnFocusChangeListener { _, hasFocus ->
            mKeyboardOpened = hasFocus
        }

        // Populating recent searches
        if (IkeaAppManager.getRecentSearch() != null) {
            // Each stored recent search becomes a chip. It is inflated with attachToRoot false,
            // then added explicitly so it can be cast to Chip first.
            for (s in IkeaAppManager.getRecentSearch()!!) {
                val chip = inflater.inflate(
                    com.selravik.inter.ma.com.R.layout.list_row_chips,
                    dataBinding!!.chipGroup,
                    false
                ) as Chip
                chip.text = s
                dataBinding!!.chipGroup.addView(chip)
                chip.setOnClickListener {
                    mSearchNavigation!!.search(s)
                }
            }
        }
        // The adapter is created over the shared list with the field's current text as its initial
        // query.
        instantSearchAdapter = InstantSearchAdapter(
            instantSearchList,
            dataBinding!!.searchProductsTextView.text.toString(),
            this
        )

        // Initiate List for search category
        dataBinding!!.rvInstantSearch.apply {
            itemAnimator = DefaultItemAnimator()
            // Fixed size tells RecyclerView that changes to the items do not change its own size.
            setHasFixedSize(true)
            adapter = instantSearchAdapter

        }

        // Populating popular searches
        viewModel.getPopularSearch()
            .observe(viewLifecycleOwner, EventObserver {
                // Popular searches load once per view creation. Each result item becomes a chip
                // that searches for its text.
                when (it.status) {
                    APIStatus.SUCCESS -> {
                        it.data?.let { model ->
                            for (publicSearches in model.result) {
                                val chip = (inflater.inflate(
                                    com.selravik.inter.ma.com.R.layout.inflator_popular_search,
                                    dataBinding!!.chipPopularItems, false
                                ) as Chip)
                                chip.text = publicSearches.text
                                dataBinding!!.chipPopularItems.addView(chip)
                                chip.setOnClickListener {
                                    mSearchNavigation!!.search(
                                        publicSearches.text
                                    )
                                }
                            }
                            // The loaded flag is set in the success, null-data and error branches,
                            // so the view model always leaves the loading state once a final
                            // status arrives.
                            viewModel.isPopularSearchLoaded(true)
                        } ?: run {
                            viewModel.isPopularSearchLoaded(true)
                            UiUtil2.showCustomToast(
                                com.selravik.vision.R.string.internal_server_error,
                                requireActivity()
                            )
                        }
                    }
                    APIStatus.ERROR -> {
                        viewModel.isPopularSearchLoaded(true)
                        if (NetworkUtil.isConnectionAvailable(activity))
                            UiUtil2.showCustomToast(
                                com.selravik.vision.R.string.internal_server_error,
                                requireActivity()
                            )
                        else
                            ConnectionUIUtil.showNetworkToast(activity, false)
                    }
                    else -> {
                        /**NOP here*/
                    }
                }
            })

        // The view model raises this event to ask for confirmation before recent searches are
        // cleared.
        viewModel.clearRecentSearch.observe(viewLifecycleOwner, EventObserver {
            showDialogForClearRecentSearch()
        })
        return dataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back handling is two-step: the first press on a non-empty field empties it and hides the
        // keyboard, and a press on an empty or blank field leaves the screen.
        viewModel.navigateBack.observe(viewLifecycleOwner, EventObserver {
            // If search field contains text, then clear it and hide keyboard
            // else
            // Navigate back to previous screen.
            if (TextUtils.isEmpty(dataBinding!!.searchProductsTextView.text.toString().trim())) {
                val activity = getActivity() as AppCompatActivity?
                activity!!.onBackPressed()
            } else {
                // Clearing the text fires afterTextChanged with empty text, which also hides the
                // instant-search panel.
                dataBinding!!.searchProductsTextView.text!!.clear()
                UiUtil2.hideKeyBoard(requireActivity(), dataBinding!!.searchProductsTextView)
            }
        })
    }

    /**
     * Builds a dialog with Clear as the primary button and Cancel as the secondary, plus a message
     * and an empty fourth argument.
     */
    private fun showDialogForClearRecentSearch() {
        val ikeaDialogFragment = IkeaDialogFragment.newInstance(
            getString(com.selravik.vision.R.string.clear),
            getString(com.selravik.vision.R.string.cancel),
            getString(com.selravik.vision.R.string.clear_recent_search_msg),
            ""
        )
        // Only the secondary button dismisses the dialog explicitly here, while the primary clears
        // the stored searches and re-evaluates all binding expressions.
        ikeaDialogFragment.setIkeaClickListener(object : IkeaDialogFragment.IkeaClickListener {
            override fun onPrimaryBtnClick(activity: Activity?) {
                IkeaAppManager.clearRecentSearch()
                dataBinding!!.invalidateAll()
            }

            override fun onSecondaryBtnClick(activity: Activity?) {
                ikeaDialogFragment.dismiss()
            }

            override fun onCancel() {

            }
        })
        ikeaDialogFragment.showPopup(fragmentManager, DIALOG_FRAG_TAG)

    }

    /**
     * Both host interfaces are cast here. A missing WelcomeScreenActions throws the plain cast
     * exception, and a missing SearchNavigation is rethrown with a message naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context
        mWelcomeScreenActions = context as WelcomeScreenActions
        try {
            mSearchNavigation = context as SearchNavigation
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement SearchNavigation")
        }
    }

    override fun searchLabelClick(searchLabel: String) {
        mSearchNavigation?.search(searchLabel)
    }

    /**
     * Ids that start with "s" lose that first character and are sent with "SPR", so "s123" becomes
     * "123". Any other id is sent unchanged with "ART", and an empty id does nothing.
     */
    override fun productClick(itemId: String) {

        if (itemId.isNullOrEmpty()) {
            return
        } else if (itemId.startsWith("s")) {
            val endingPosition: Int = itemId.length
            val productSearchId = itemId.substring(1, endingPosition)
            mWelcomeScreenActions!!.navigateToProduct(productSearchId, "SPR")

        } else {
            mWelcomeScreenActions!!.navigateToProduct(itemId, "ART")
        }
    }

    /**
     * Opens the product list for the tapped category with Analytics.ANALYTICS_PUSH.NONE.
     */
    override fun categoryClick(categoryId: String, categoryName: String) {
        mWelcomeScreenActions!!.navigateToProductList(
            categoryId, categoryName,
            Analytics.ANALYTICS_PUSH.NONE
        )
    }

    override fun onPause() {
        super.onPause()
        // Hide soft keyboard on pause.
        UiUtil2.hideKeyBoard(requireActivity(), dataBinding!!.searchProductsTextView)
    }

    /**
     * Drops the context and welcome-screen references captured in onAttach once the fragment
     * leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        activity = null
        mWelcomeScreenActions = null
    }
}
