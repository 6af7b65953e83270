/*
 * Provides stateless helpers used across screens: picking a product thumbnail URL from an image
 * list, showing a styled long snackbar, hiding the soft keyboard, converting dp to pixels, and
 * routing a banner or notification action string to a destination. The routing method matches the
 * action by substring in a fixed order. It then calls a WelcomeScreenActions callback, starts an
 * activity directly, or opens the link in a custom tab. Nothing is kept between calls; the object
 * holds only constants and a comparator.
 */
package com.selravik.kompis.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.Snackbar
import com.selravik.kompis.InternalWeBViewActivity
import com.selravik.kompis.OnlineOutletActivity
import com.selravik.kompis.SearchActivity
import com.selravik.kompis.base.activities.WelcomeScreenActions
import com.selravik.kompis.base.analytics.Analytics
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.browse.model.Filter
import com.selravik.kompis.base.browse.model.Sort
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.model.RetailItemImage
import com.selravik.kompis.base.util.ChromeCustomTabsHelper
import com.selravik.kompis.base.util.UiUtil2
import java.util.Comparator
import timber.log.Timber

object Apputils {

    /**
     * Together with PRODUCT_OPTION_SORT_NO, this decides which image entry counts as the
     * thumbnail; both values are compared ignoring case.
     */
    const val PRODUCT_OPTION_IMAGE_SIZE = "S3"
    const val PRODUCT_OPTION_SORT_NO = "1"
    /**
     * Orders filters by isSelected, descending: o2 is compared to o1 and true ranks above false,
     * so selected filters sort before unselected ones.
     */
    @JvmStatic
    val filterComparator: Comparator<Filter> =
            Comparator { o1: Filter, o2: Filter -> o2.isSelected.compareTo(o1.isSelected) }

    /* returns the URL of the item's thumbnail image, or an empty string if there is none */
    @JvmStatic
    fun getThumbnailImageURL(mItem: RetailItemCommunication?): String {
        // Stays empty when the item, its image list or that list's entries are null, or when no
        // entry matches.
        var imageURL = ""
        if (mItem?.retailItemImageList?.retailItemImage != null) {
            // There is no break, so if several entries match both size and sort number, the last
            // one in the list wins.
            for (item: RetailItemImage in mItem.retailItemImageList!!.retailItemImage) {
                if (item.imageSize.equals(PRODUCT_OPTION_IMAGE_SIZE, true) && item.sortNo.equals(PRODUCT_OPTION_SORT_NO,
                                true)) {
                    imageURL = item.imageUrl!!
                }
            }
        }
        return imageURL
    }

    @JvmStatic
    fun showSnackbar(
            information: String,
            view: View,
            context: Context?
    ) {
        // With a null context nothing is shown, because the style helper needs a context.
        context?.let {
            val snackbar = Snackbar.make(view, information, Snackbar.LENGTH_LONG)
            UiUtil2.setIkeaSnackbarStyle(it, snackbar)
            snackbar.show()
        }
    }

    @JvmStatic
    fun isSortSelected(sort: Sort): Boolean {
        // Depends on Value's equality: the result is true when any entry of sort.values equals
        // Value(false).
        val selectedValueIndex = sort.values.indexOf(Value(false))
        return selectedValueIndex >= 0
    }

    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun dpToPx(
            context: Context,
            dp: Int
    ): Int {
        val resources: Resources = context.resources
        // Scales by the display density; for example, 8 dp at density 2.0 gives 16.0, which rounds
        // to 16.
        val px: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                resources.displayMetrics
        )
        return Math.round(px)
    }

    /**
     * Do deep link redirection
     */
    @JvmStatic
    fun redirectLinkFromBanners(
            context: Context?, action: String?, mWelcomeScreenActions: WelcomeScreenActions?, fromNotificationClick: Boolean
    ) {
        // Only the product-list, special, product page and search-result branches pass this
        // analytics value on.
        val screenName = if (fromNotificationClick) Analytics.ANALYTICS_PUSH.NOTIFICATION_CLICK else Analytics.ANALYTICS_PUSH.NONE
        // Branches are tried top to bottom on substrings, so the first keyword found decides; an
        // action containing both cart and plp opens the cart.
        when {
            // The action, and the callbacks in the branches that use !!, are dereferenced without
            // null checks, so callers reaching those branches must pass non-null values.
            action!!.contains("cart") -> {
                mWelcomeScreenActions!!.showShoppingCart()
            }
            action.contains("browse") -> {
                mWelcomeScreenActions!!.showBrowseProducts()
            }

            action.contains("plp") -> {
                // Takes the text between the first and any second '='; for example, plp=abc yields
                // abc. The action needs at least one '='.
                val data = action.split("=").toTypedArray()
                mWelcomeScreenActions!!.navigateToProductList(
                        data[1], "",
                        screenName
                )
            }
            action.contains("special") -> {
                val data = action.split("=").toTypedArray()
                mWelcomeScreenActions!!.navigateToPLPViaDeepLinkSearch(true, data[1], "", "", screenName)
            }
            action.contains("productpage") -> {
                val data = action.split("=").toTypedArray()
                // The same token is passed as both the second and fourth arguments, with the fixed
                // string "gena" between them.
                mWelcomeScreenActions!!.navigateToPLPViaDeepLinkSearch(true, data[1], "gena", data[1], screenName)
            }
            action.contains("pip") -> {
                // Expects two '&'-separated key=value parts; for example, pip?a=123&b=456 gives
                // data1[1]=123 and data2[1]=456, which are passed as (456, 123).
                val data = action.split("&").toTypedArray()
                val data1 = data[0].split("=").toTypedArray()
                val data2 = data[1].split("=").toTypedArray()
                // Unlike most branches, this one uses safe calls, so a null callback object skips
                // navigation.
                if (fromNotificationClick) {
                    mWelcomeScreenActions?.navigateToProductFromNotificationClick(
                            data2[1],
                            data1[1]
                    )
                } else {
                    mWelcomeScreenActions?.navigateToProduct(data2[1], data1[1])
                }
            }
            action.contains("profile") -> {
                mWelcomeScreenActions!!.showProfileScreen()
            }
            action.contains("searchresult") -> {
                val data = action.split("=").toTypedArray()
                val intent = Intent(
                        context, SearchActivity::class.java
                )
                // The search screen receives the token after '=' as searchText, along with the
                // analytics value.
                intent.putExtra("searchText", data[1])
                intent.putExtra("enum_for_analytics", screenName)
                context?.startActivity(intent)
            }
            action.contains("ikeaoutlet") -> {
                val intent = Intent(
                        context, OnlineOutletActivity::class.java
                )
                context?.startActivity(intent)
            }
            // This branch is reached only when none of the earlier keywords matched.
            action.contains("homaizi://url=") -> {
                // Open the URL following the prefix in the internal web view
                val uri = action.replace("homaizi://url=".toRegex(), "")
                // A missing activity is only logged at debug level; other failures, including a
                // null context hitting the !! below, are logged as errors.
                try {
                    val intent = Intent(
                            context, InternalWeBViewActivity::class.java
                    )
                    intent.putExtra("OPEN_URL", uri)
                    context!!.startActivity(intent)
                } catch (anf: ActivityNotFoundException) {
                    Timber.d("No activity found")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            else -> {
                var actionUrl = action
                // Any other action is treated as a web link: UsageTracker appends a tracking id
                // before the link opens in a custom tab.
                actionUrl = UsageTracker.i().appendTrackingIdToLinkToCampaignLink(actionUrl)
                ChromeCustomTabsHelper.openUrl(context, actionUrl)
            }
        }
    }
}
