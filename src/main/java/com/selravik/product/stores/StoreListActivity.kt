/*
 * Lists the stores with the product's stock in each, and saves the tapped store as the favourite.
 * onCreate reads the product from the extras and asks StoreManager for the stores. When they
 * arrive, showStores marks the favourite, asks the repository for the item's stock in the stores,
 * attaches each store's availability by store number, and hands the list to the adapter. Each row
 * turns today's cash-and-carry message into a stock status, text and colour. A tap saves the store
 * and closes the screen.
 */
package com.selravik.product.stores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.activities.BaseLocaleActivity
import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.data.source.local.LocalDataSource
import com.selravik.kompis.base.data.source.remote.RemoteDataSource
import com.selravik.kompis.base.data.source.repository.Repository
import com.selravik.kompis.base.data.source.repository.RepositoryImpl
import com.selravik.kompis.base.databindings.DataBindingBaseAdapter
import com.selravik.kompis.base.databindings.DataBindingViewHolder
import com.selravik.kompis.base.model.stores.StockCIAAvailability
import com.selravik.kompis.base.model.stores.StoreCIARequestModel
import com.selravik.kompis.base.model.stores.StoreRef
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService.STOCK_STATUS
import com.selravik.kompis.base.store.StoreManager
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.product.R
import com.selravik.product.databinding.ActivityStoreListBinding
import com.selravik.product.databinding.ListRowStoresBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

/**
 * Lists the stores with the stock of the product in each; the store the user taps becomes the
 * favourite store and the screen closes.
 */
class StoreListActivity : BaseLocaleActivity() {

    private lateinit var binding: ActivityStoreListBinding
    private val repository: Repository = RepositoryImpl(RemoteDataSource(), LocalDataSource())
    private val adapter = StoreAdapter()
    private var item: RetailItemCommunication? = null

    /**
     * The callback ignores its result and error and reads actualStores from StoreManager, so the
     * list shows whatever stores the manager holds at that point.
     */
    private val storesCallback = object : ServiceCallback<ArrayList<StoreRef>>() {
        override fun done(result: ArrayList<StoreRef>?, error: Exception?) {
            showStores(StoreManager.getInstance().actualStores)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_list)
        // A missing extra leaves item null, and the stock request then carries a null item number.
        item = intent.getSerializableExtra(EXTRA_ITEM) as RetailItemCommunication?
        binding.retailItemCommunication = item
        binding.closeButton.setOnClickListener { finish() }
        binding.storeList.adapter = adapter
        // The spinner stays until the stores and their stock are known, or until the store list
        // turns out empty.
        binding.spinnerVisible = true
        StoreManager.getInstance().getStores(storesCallback)
    }

    override fun onDestroy() {
        storesCallback.markInvalid()
        super.onDestroy()
    }

    private fun showStores(stores: List<StoreRef>) {
        // With no stores, no stock request is made and the empty message replaces the list.
        if (stores.isEmpty()) {
            binding.spinnerVisible = false
            binding.emptyMessage = getString(R.string.store_list_empty)
            return
        }
        val favStoreId = AppConfigManager.getInstance().favStoreId
        // Each store is assigned, so only the store whose number equals the favourite id ends up
        // selected.
        stores.forEach { it.isStoreSelected = it.storeNo == favStoreId }
        val request = StoreCIARequestModel(item?.itemNo, STOCK_API_NAME, STOCK_EXPAND, null)
        // lifecycleScope cancels this coroutine when the activity is destroyed, so the binding is
        // not touched after that.
        lifecycleScope.launch {
            val result = repository.getStoreStockForItems(AppConfigManager.getInstance().retailCode,
                AppConfigManager.getInstance().languageCode, request)
            if (result is Result.Success) {
                // Each availability names its store by the class unit code.
                val availabilities = result.data.availabilities.orEmpty()
                    .associateBy { it.classUnitKey?.classUnitCode }
                stores.forEach { it.stockCIAAvailability = availabilities[it.storeNo] }
            } else {
                // On an error the stores are still listed, with no availability attached, and a
                // message explains that stock is unavailable.
                Timber.w((result as Result.Error).exception, "Unable to get the stock in the stores")
                binding.emptyMessage = getString(R.string.stock_availabilty_service_disable_message)
            }
            binding.spinnerVisible = false
            adapter.setStores(stores)
        }
    }

    private fun onStoreSelected(store: StoreRef) {
        try {
            // A failed save is only logged; the screen closes either way.
            AppConfigManager.getInstance().saveFavStore(store)
        } catch (e: IOException) {
            Timber.w(e, "Unable to save the favourite store")
        }
        finish()
    }

    /**
     * setStores replaces the whole list and redraws every row.
     */
    private inner class StoreAdapter : DataBindingBaseAdapter<StoreViewHolder>() {

        private var stores: List<StoreRef> = emptyList()

        fun setStores(stores: List<StoreRef>) {
            this.stores = stores
            notifyDataSetChanged()
        }

        override fun getObjForPosition(position: Int): Any = stores[position]

        override fun getLayoutIdForPosition(position: Int): Int = R.layout.list_row_stores

        override fun getItemCount(): Int = stores.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder =
            StoreViewHolder(ListRowStoresBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    private inner class StoreViewHolder(private val rowBinding: ListRowStoresBinding) :
        DataBindingViewHolder<StoreRef>(rowBinding.root) {

        override fun bind(store: StoreRef) {
            // A full chain ending in "LOW_IN_STOCK" gives LOW_STOCK; a null anywhere in the chain,
            // or an unknown message, gives NOT_INFO, which falls to the else branch below.
            val stockStatus = getStockStatus(store.stockCIAAvailability)
            rowBinding.storeRef = store
            rowBinding.stockInfoText = getString(
                when (stockStatus) {
                    STOCK_STATUS.IN_STOCK -> R.string.store_list_in_stock
                    STOCK_STATUS.LOW_STOCK -> R.string.low_in_stock
                    STOCK_STATUS.NOT_STOCK -> R.string.out_of_stock
                    else -> R.string.no_stock_info
                }
            )
            // The colour and drawable follow the same status as the text.
            UiUtil2.setStockTextColorAndDrawable(this@StoreListActivity, rowBinding.stockInfo, stockStatus)
            rowBinding.executePendingBindings()
            // The listener is set on each bind, so a recycled row selects the store it now shows.
            rowBinding.root.setOnClickListener { onStoreSelected(store) }
        }
    }

    companion object {
        /** The product whose stock is listed. */
        private const val EXTRA_ITEM = "RetailItemCommunication"
        private const val STOCK_API_NAME = "cia"
        /** Asks for the stock in every store. */
        private const val STOCK_EXPAND = "StoresList"

        /**
         * Today's stock of the cash-and-carry option, read from its message type.
         */
        private fun getStockStatus(availability: StockCIAAvailability?): STOCK_STATUS =
            when (availability?.buyingOption?.cashCarry?.availability?.probability?.thisDay?.messageType) {
                "HIGH_IN_STOCK" -> STOCK_STATUS.IN_STOCK
                "LOW_IN_STOCK" -> STOCK_STATUS.LOW_STOCK
                "OUT_OF_STOCK" -> STOCK_STATUS.NOT_STOCK
                else -> STOCK_STATUS.NOT_INFO
            }
    }
}
