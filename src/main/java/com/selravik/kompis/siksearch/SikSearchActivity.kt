/*
 * Hosts the search flow. A search fragment fills the content container on creation, and the
 * SearchNavigation callbacks swap in browse or product-detail fragments, mostly on the back stack,
 * so the back button walks back through them before the activity closes. Camera entry points
 * (barcode, scan-and-shop, visual search) pass permission and hardware checks before launching
 * VisionActivity; when permission is granted later, onPermissionGranted resumes by request code.
 * Scan-and-shop availability arrives through a callback registered only between onStart and
 * onStop, and shopping list or cart requests end the activity with a typed result for its caller.
 */
package com.selravik.kompis.siksearch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.exponea.sdk.R
import com.selravik.kompis.BaseActivity
import com.selravik.kompis.analytics.AppAnalytics
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.campaign.model.Campaign
import com.selravik.kompis.base.managers.BaseManager
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.CustomPopUp
import com.selravik.kompis.base.util.JavaUtil
import com.selravik.kompis.base.util.PermissionUtil
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.browse.BrowseFragment
import com.selravik.product.ProductDetailsFragment
import com.selravik.storeapp.scanandshop.ScanAndShopFragment
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager
import com.selravik.vision.scan.VisionActivity
import com.peldavex.store.databinding.ActivitySikSearchBinding

import timber.log.Timber

/**
 * Search activity class
 */
class SikSearchActivity : BaseActivity(), SearchNavigation, WelcomeScreenActions {
    /**
     * Set by startVisionActivity before any permission prompt and read back with !! when the
     * IMAGE-mode grant arrives, so that branch relies on startVisionActivity having run first.
     */
    private var mRequestedScanMode: String? = null
    private var mIsVisualSearchEnabled = false
    /**
     * Starts false and changes only when the scan-and-shop callback fires, so a scanner tap before
     * any config arrives uses BARCODE mode.
     */
    private var mScanAndShopEnabled = false
    private lateinit var binding: ActivitySikSearchBinding

    /**
     * Only the first config in the list counts, and an empty list turns scan-and-shop off.
     * safeValue is given a fresh ScanAndShopConfig as the fallback for that first entry.
     */
    private val mScanAndShopCallback =
        BaseManager.ManagerCallback<ScanAndShopConfig> { data: MutableList<ScanAndShopConfig> ->
            if (data.isNotEmpty()) {
                val scanAndShopConfig: ScanAndShopConfig = JavaUtil.safeValue(data[0], ScanAndShopConfig())
                mScanAndShopEnabled = scanAndShopConfig.isEnabled
            } else {
                mScanAndShopEnabled = false
            }
        }

    /*
     * Activity Life Cycle Methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySikSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Locked closed, the right drawer is not opened by swiping; openRightDrawer opens it from
        // code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // The search fragment is the base content and has no back stack entry, so backing out of
        // it finishes the activity.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, SikSearchFragment(), null).commit()
        // Read once here, so a config change is not seen until the activity is created again.
        mIsVisualSearchEnabled = AppConfigManager.getInstance().isVisualSearchEnabled
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the default exit animation with a fade-out on every finish path, including the ones
     * that return shopping list and cart results.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    /*
         * Activity Life Cycle Methods
         */

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop so the manager holds no callback to this activity
        // while it is stopped; updates arrive only while it is started.
        ScanAndShopConfigManager.getInstance().registerCallback(mScanAndShopCallback)
    }

    override fun onStop() {
        super.onStop()
        ScanAndShopConfigManager.getInstance().unregisterCallback(mScanAndShopCallback)
    }

    /*
     * SearchNavigation implementation
     */
    override fun search(searchTerm: String) {
        Timber.d("Navigate real search");
        val fragment = BrowseFragment.newInstance(
            true,
            false,
            false,
            searchTerm,
            Analytics.ANALYTICS_PUSH.NONE,
            null
        )
        // The back stack entry lets back return from the results to the search fragment.
        supportFragmentManager.beginTransaction().addToBackStack(null)
            .replace(R.id.content, fragment).commit()
    }

    override fun scanAction() {
        openScannerActivity()
    }

    override fun visualSearch() {
        openVisualSearchActivity();
    }

    override fun showProductCategory(categoryId: String, isSeasonal: Boolean) {
    }

    override fun showProductDetail(itemCommunication: RetailItemCommunication) {
    }

    override fun searchProductAction(searchText: String?) {
    }

    override fun productSelectedAction(
        itemCommunication: RetailItemCommunication?,
        index: Int,
        fromSearch: Boolean
    ) {
        // A null item is ignored, but a non-null item with a null itemNo or itemType throws at the
        // !! below.
        if (itemCommunication == null) {
            return
        }
        val itemNo = itemCommunication.itemNo!!
        val itemType = itemCommunication.itemType!!
        navigateToProduct(itemNo, itemType)
    }

    override fun showBrowseProducts() {
    }

    override fun showCampaignList() {
    }

    override fun showNewProductsList() {
    }

    override fun showOfferList() {
    }

    override fun showPopularProductsList() {
    }

    override fun showProfileScreen() {
    }

    /**
     * Ends the activity with RESULT_OK and a "type" extra of "shopping_list", so the caller, not
     * this activity, opens the list; showShoppingCart does the same with "shopping_cart".
     */
    override fun showShoppingList() {
        Timber.d("Go to shopping list")
        val intent = Intent()
        intent.putExtra("type", "shopping_list")
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showShoppingCart() {
        Timber.d("Go to shopping cart")
        val intent = Intent()
        intent.putExtra("type", "shopping_cart")
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Product details go through updateContentFragment with a back stack entry tagged by the
     * fragment's class name, so back returns to the previous listing.
     */
    override fun navigateToProduct(productId: String, productType: String) {
        Timber.d("Navigate to product.")
        val fragment: Fragment = ProductDetailsFragment.newInstance(
            0,
            productId,
            productType,
            ApiHelper.From.UNKNOWN
        )
        updateContentFragment(fragment, true)
    }

    override fun navigateToProductList(
        categoryId: String,
        categoryName: String,
        actionCLick: Analytics.ANALYTICS_PUSH?
    ) {
        Timber.d("Navigate to product list.")
        val fragment: Fragment = BrowseFragment.newInstance(categoryId, categoryName, actionCLick)
        updateContentFragment(fragment, true)
    }

    override fun navigateToPLPViaSearchLabel(
        searchLabel: String,
        groupName: String,
        inspirationalImage: String,
        isGenaPage: Boolean
    ) {
        Timber.d("Navigate to product list via search label.")

    }

    override fun navigateToPLPViaDeepLinkSearch(
        isSpecialDeepLinkSearch: Boolean,
        specialString: String?,
        dataSource: String?,
        specialDeepLinkTitle: String?,
        actionCLick: Analytics.ANALYTICS_PUSH?
    ) {
        Timber.d("Navigate to product list via special deep link")
    }

    override fun showCampaignDetail(campaign: Campaign) {
    }

    override fun navigateToProductFromNotificationClick(productId: String, productType: String) {
        TODO("Not yet implemented")
    }

    override fun navigateToCategory(categoryId: String, isSeasonal: Boolean) {
        Timber.d("Navigate to category.")
        val fragment = BrowseFragment.newInstance(
            false,
            false,
            isSeasonal,
            null,
            Analytics.ANALYTICS_PUSH.NONE,
            categoryId
        )
        // Unlike updateContentFragment, this method and search() commit with no fragment tag and a
        // null back stack name.
        supportFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace(R.id.content, fragment).commit()
    }

    override fun navigateToStore(storeId: String) {
        Timber.d("Navigate to store picker.")

        // The intent is built with applicationContext, and the store picker opens as a separate
        // activity on top of this one.
        startActivity(
            ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(
                applicationContext,
                storeId
            )
        )
    }

    /**
     * Order matters: an open drawer is closed first and consumes the press, then a fragment is
     * popped, and with an empty back stack the activity finishes. Example: search, then tap a
     * product, leaves two entries, so three presses pop product details, pop the results, then
     * finish.
     */
    override fun onBackPressed() {
        if (isRightDrawerOpen) {
            closeRightDrawer()
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun openScannerActivity() {
        openScannerActivity(null);
    }

    /**
     * The mode comes from the scan-and-shop flag. Camera permission is checked before hardware:
     * without it the permission dialog opens under the mode's requestCode and onPermissionGranted
     * resumes from there. With it, scanning needs both a back camera and barcode enabled in
     * AppConfigManager, or an error popup is shown. The view parameter is not used.
     */
    fun openScannerActivity(view: View?) {
        AppAnalytics.scannerButtonClicked()
        val scanMode =
            if (mScanAndShopEnabled) VisionActivity.SCAN_MODE.SCAN_COLLECT else VisionActivity.SCAN_MODE.BARCODE
        val context: Context = this

        if (!PermissionUtil.checkGrantedPermission(context, Manifest.permission.CAMERA)) {
            // mRequestedScanMode is not updated on this path; the BARCODE grant reruns this
            // method, and the SCAN_COLLECT grant opens the scan-and-shop fragment directly.
            PermissionUtil.showIkeaScanPermissionDialog(this, scanMode.requestCode);
            return;
        }
        val isBarCodeEnabled = AppConfigManager.getInstance().isBarCodeEnabled
        val hasBackFacingCamera = UiUtil2.hasBackCamera(context)
        if (hasBackFacingCamera && isBarCodeEnabled) {
            startVisionActivity(scanMode)
        } else {
            Timber.d(
                "hasBackCamera: %b, isBarCodeEnabled: %b",
                hasBackFacingCamera,
                isBarCodeEnabled
            )
            val msg = getString(com.selravik.vision.R.string.scan_hardware_error)
            showCameraErrorPopUp(msg)
        }
    }

    private fun openVisualSearchActivity() {
        openVisualSearchActivity(null)
    }

    /**
     * hasBackFacingCamera is only logged. The launch depends solely on the flag read in onCreate,
     * and when it is off the only trace is a logged IllegalStateException, with nothing shown to
     * the user. Camera permission is left to startVisionActivity.
     */
    fun openVisualSearchActivity(view: View?) {
        AppAnalytics.visualSearchButtonClicked()

        val hasBackFacingCamera = UiUtil2.hasBackCamera(this)
        Timber.d(
            "hasBackCamera: %b, isVisualSearchEnabled: %b",
            hasBackFacingCamera,
            mIsVisualSearchEnabled
        )
        if (!mIsVisualSearchEnabled) {
            val message = "Visual launchSearch not enabled"
            Timber.e(java.lang.IllegalStateException(message))
            return
        }
        startVisionActivity(VisionActivity.SCAN_MODE.IMAGE)
    }

    /**
     * Records the mode name, then launches VisionActivity for a result under
     * ApiHelper.VisionApi.SCAN_RESULT if the camera permission is held; otherwise it shows the
     * permission dialog under the mode's requestCode.
     */
    private fun startVisionActivity(scanMode: VisionActivity.SCAN_MODE) {
        mRequestedScanMode = scanMode.name // Keep track of it before requesting permission.
        val context: Context = this
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startActivityForResult(
                ApiHelper.VisionApi.getVisionStartIntent(context, mRequestedScanMode!!),
                ApiHelper.VisionApi.SCAN_RESULT
            )
        } else {
            PermissionUtil.showIkeaScanPermissionDialog(this, scanMode.requestCode)
        }
    }

    private fun showCameraErrorPopUp(msg: String) {
        CustomPopUp.CustomPopUpBuilder(
            this,
            getString(com.selravik.kompis.auth.R.string.ok),
            msg
        ).build().show()
    }

    /**
     * Resumes a camera action keyed by the request code of the mode that asked. BARCODE reruns
     * openScannerActivity with its hardware checks, IMAGE launches VisionActivity with the stored
     * mode name without rechecking, and SCAN_COLLECT shows ScanAndShopFragment with no back stack
     * entry of its own. Other permissions are ignored.
     */
    override fun onPermissionGranted(permission: String, requestCode: Int) {
        when (permission) {
            Manifest.permission.CAMERA -> {
                when (requestCode) {

                    VisionActivity.SCAN_MODE.BARCODE.requestCode -> {
                        openScannerActivity()
                    }
                    VisionActivity.SCAN_MODE.IMAGE.requestCode -> {
                        val context: Context = this
                        startActivityForResult(
                            ApiHelper.VisionApi.getVisionStartIntent(context, mRequestedScanMode!!),
                            ApiHelper.VisionApi.SCAN_RESULT
                        )
                    }
                    VisionActivity.SCAN_MODE.SCAN_COLLECT.requestCode -> {
                        updateContentFragment(ScanAndShopFragment(), false)
                    }
                    else -> {
                        Timber.e(java.lang.IllegalStateException("Not implemented yet"))
                    }
                }
            }
            else -> return
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // One request code is acted on here, and then only by logging; every other code is logged
        // as ignored after super has handled it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location permission request
        if (requestCode == 345) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Timber.d("Location granted")
            }
        } else {
            Timber.w("Ignoring request code: %d", requestCode)
        }
    }

    /**
     * The fragment's simple class name serves as both its tag and the back stack entry name; with
     * addToBackStack false, back cannot return to the replaced fragment.
     */
    private fun updateContentFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.content, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.simpleName)
        }
        transaction.commit()
    }

    /*
     * Drawer Methods
     */

    private val isRightDrawerOpen: Boolean
        get() = binding.drawerLayout.isDrawerOpen(Gravity.END)

    fun openRightDrawer() {
        binding.drawerLayout.openDrawer(Gravity.END)
    }

    fun closeRightDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.END)
    }

    /**
     * commitAllowingStateLoss lets this run even after the activity's state is saved, at the cost
     * that the change may be lost if the activity is restored. A null fragment throws at the !!.
     */
    fun setRightFragmentInContainer(fragment: Fragment?) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(com.selravik.vision.R.id.right_nav_container, fragment!!).commitAllowingStateLoss()
    }

}
