/*
 * Maps a JSON string from remote config onto an Exponea SDK configuration, identifies or
 * anonymizes the current customer, registers the Firebase push token with Exponea, and sends
 * cart_update, search, view_item and view_category events. Each event builds its property map
 * inline. Each map ends with the same context keys (app version, OS name and version, source,
 * language and currency symbol), so a new context key must be added to every map. Prices pass
 * through the shared df formatter. Besides BRAND, df is the only state this object holds; customer
 * identity and sessions are kept by the SDK.
 */
package com.selravik.kompis.base.bloomreach

import android.os.Build
import com.exponea.sdk.Exponea
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.PropertiesList
import com.exponea.sdk.util.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppRemoteConfig
import java.text.DecimalFormat

object BloomConfig {

    /**
     * Sent as the brand property in cart_update and view_item events.
     */
    private const val BRAND: String = "IKEA"
    /**
     * Formats prices with exactly three decimals in the default locale, so 12.5 becomes 12.500 and
     * 3.14159 becomes 3.142, or 12,500 in a locale that uses a decimal comma. Because it is a
     * public var, replacing it changes the price format of every event sent afterwards.
     */
    var df: DecimalFormat = DecimalFormat("0.000")

    /**
     * Turns the remote-config JSON into a BloomObject and builds an ExponeaConfiguration from it.
     * Session tracking and push handling are automatic, the push token is re-sent only when it
     * changes, and default customer properties are off.
     */
    fun bloomConfigAndMapping(): ExponeaConfiguration {
        // Gson returns null for a null or empty string and leaves missing fields null. The field
        // reads below and the !! checks therefore throw a NullPointerException when the remote
        // config lacks the object, baseUrl or projectToken.
        val bloomObject = Gson().fromJson(
            AppRemoteConfig.getInstance().bloomReachConfigJson,
            BloomObject::class.java
        )
        val baseUrl = bloomObject.baseUrl
        val projectToken = bloomObject.projectToken
        // A configured value abc becomes the header text Token abc; a missing field is not checked
        // and gives Token null.
        val authorization = "Token ${bloomObject.authorization}"
        val configuration = ExponeaConfiguration(
            projectToken = projectToken!!,
            authorization = authorization,
            baseURL = baseUrl!!,
            automaticSessionTracking = true,
            automaticPushNotification = true,
            tokenTrackFrequency = ExponeaConfiguration.TokenFrequency.ON_TOKEN_CHANGE,
            allowDefaultCustomerProperties = false
        )
        return configuration
    }

    /**
     * Tells Exponea who the current user is, using the registered ID type with either the user ID
     * or the email as its value.
     */
    fun identifyCustomers() {

        // Only when login is enabled and the user is not logged in are the user ID and language
        // sent. In every other case, including login disabled, the email is the ID and the profile
        // fields go with it.
        if (AppConfigManager.getInstance().isLoginEnabled && !UserService.getInstance().user.isLoggedIn) {
            Exponea.identifyCustomer(
                CustomerIds()
                    .withId("registered", UserService.getInstance().user.userId),
                PropertiesList(
                    hashMapOf("language" to "${AppConfigManager.getInstance().languageCode}")
                )
            )
        } else {
            // The names and language go through string templates, so a null value is sent as the
            // text null; email and phone are passed as they are.
            Exponea.identifyCustomer(
                CustomerIds()
                    .withId("registered", UserService.getInstance().user.email),
                PropertiesList(
                    hashMapOf(
                        "email" to UserService.getInstance().user.email,
                        "first_name" to "${UserService.getInstance().user.firstName}",
                        "last_name" to "${UserService.getInstance().user.lastName}",
                        "phone" to UserService.getInstance().user.mobileNumber,
                        "language" to "${AppConfigManager.getInstance().languageCode}",
                    )
                )
            )
        }
    }

    /**
     * Sends one cart_update event and picks the branch by an exact, case-sensitive match on
     * pageType. plp_page, pip_page, home_page, cart_page and wishlist_page all build the same keys
     * with product_list turned into an array. Any other page type falls through to the last
     * branch.
     */
    fun cartUpdateTrack(
        action: String, buttonType: String, buttonCopy: String, localCurr: String,
        pageType: String, price: Double, prodId: String, quantity: Int, title: String, product_list: ArrayList<Any>,
        totalPrice: Double
    ) {

        if (pageType.equals("plp_page")) {
            // Price and total_price both go through df, so a price of 199.0 is sent as 199.000.
            // total_quantity stays an Int, and localCurr fills both local-currency keys.
            val properties = PropertiesList(
                hashMapOf(
                    "action" to action,
                    "brand" to BRAND,
                    "button_type" to buttonType,
                    "button_copy" to buttonCopy,
                    "page_type" to pageType,
                    "product_id" to prodId,
                    "product_list" to product_list.toArray(),
                    "title" to title,
                    "price" to df.format(price),
                    "total_quantity" to quantity,
                    "total_price" to df.format(totalPrice),
                    "total_price_local_currency" to localCurr,
                    "price_local_currency" to localCurr,
                    "app_version" to "1.0.31",
                    "os_name" to "Android",
                    "source" to "app",
                    "os_version" to Build.VERSION.RELEASE,
                    "language" to "${AppConfigManager.getInstance().languageCode}",
                    "local_currency" to AppConfigManager.getCurrencySymbol()
                )
            )
            Exponea.trackEvent(properties, eventType = "cart_update")
        } else if (pageType.equals("pip_page")) {
            // Has the same keys and values as the plp_page branch, written in another order; a
            // HashMap keeps no insertion order, so the order makes no difference.
            val properties = PropertiesList(
                hashMapOf(
                    "action" to action,
                    "brand" to BRAND,
                    "button_type" to buttonType,
                    "button_copy" to buttonCopy,
                    "page_type" to pageType,
                    "price" to df.format(price),
                    "product_id" to prodId,
                    "product_list" to product_list.toArray(),
                    "total_quantity" to quantity,
                    "title" to title,
                    "total_price_local_currency" to localCurr,
                    "price_local_currency" to localCurr,
                    "total_price" to df.format(totalPrice),
                    "app_version" to "1.0.31",
                    "os_name" to "Android",
                    "source" to "app",
                    "os_version" to Build.VERSION.RELEASE,
                    "language" to "${AppConfigManager.getInstance().languageCode}",
                    "local_currency" to AppConfigManager.getCurrencySymbol()
                )
            )
            Exponea.trackEvent(properties, eventType = "cart_update")
        } else if (pageType.equals("home_page")) {
            // Same map as the plp_page branch again, so a key change here must be repeated in
            // every branch.
            val properties = PropertiesList(
                hashMapOf(
                    "action" to action,
                    "brand" to BRAND,
                    "button_type" to buttonType,
                    "button_copy" to buttonCopy,
                    "page_type" to pageType,
                    "product_id" to prodId,
                    "price" to df.format(price),
                    "product_list" to product_list.toArray(),
                    "title" to title,
                    "total_quantity" to quantity,
                    "total_price" to df.format(totalPrice),
                    "total_price_local_currency" to localCurr,
                    "price_local_currency" to localCurr,
                    "app_version" to "1.0.31",
                    "os_name" to "Android",
                    "source" to "app",
                    "os_version" to Build.VERSION.RELEASE,
                    "language" to "${AppConfigManager.getInstance().languageCode}",
                    "local_currency" to AppConfigManager.getCurrencySymbol()
                )
            )
            Exponea.trackEvent(properties, eventType = "cart_update")
        }
        else if (pageType.equals("cart_page") || pageType.equals("wishlist_page")) {
            // cart_page and wishlist_page share this branch, which builds the same map as the
            // branches above.
            val properties = PropertiesList(
                hashMapOf(
                    "action" to action, "brand" to BRAND, "button_type" to buttonType,
                    "button_copy" to buttonCopy, "page_type" to pageType, "product_id" to prodId,
                    "product_list" to product_list.toArray(), "title" to title,
                    "price" to df.format(price), "total_quantity" to quantity,
                    "total_price" to df.format(totalPrice), "total_price_local_currency" to localCurr,
                    "price_local_currency" to localCurr, "app_version" to "1.0.31",
                    "os_name" to "Android", "source" to "app",
                    "os_version" to Build.VERSION.RELEASE,
                    "language" to "${AppConfigManager.getInstance().languageCode}",
                    "local_currency" to AppConfigManager.getCurrencySymbol()
                )
            )
            Exponea.trackEvent(properties, eventType = "cart_update")
        }else {
            // Fallback for every other page type, including an empty string. Here product_list
            // goes into the map as the ArrayList itself rather than through toArray.
            val properties = PropertiesList(
                hashMapOf(
                    "action" to action, "brand" to BRAND, "button_type" to buttonType,
                    "button_copy" to buttonCopy, "page_type" to pageType,
                    "price" to df.format(price), "product_id" to prodId,
                    "total_quantity" to quantity, "title" to title, "product_list" to product_list,
                    "total_price" to df.format(totalPrice),
                    "total_price_local_currency" to localCurr, "price_local_currency" to localCurr,
                    "app_version" to "1.0.31", "os_name" to "Android",
                    "source" to "app", "os_version" to Build.VERSION.RELEASE,
                    "language" to "${AppConfigManager.getInstance().languageCode}",
                    "local_currency" to AppConfigManager.getCurrencySymbol()
                )
            )
            Exponea.trackEvent(properties, eventType = "cart_update")
        }
    }

    /**
     * The result count arrives as a String and is sent unchanged, so its format is up to the
     * caller.
     */
    fun searchEventTrack(
        searchTerm: String, noOfResult: String
    ) {
        val properties = PropertiesList(
            hashMapOf(
                "search_query" to searchTerm, "number_of_results" to noOfResult,
                "app_version" to "1.0.31", "os_name" to "Android",
                "source" to "app", "os_version" to Build.VERSION.RELEASE,
                "language" to "${AppConfigManager.getInstance().languageCode}",
                "local_currency" to AppConfigManager.getCurrencySymbol()
            )
        )
        Exponea.trackEvent(properties, eventType = "search")
    }

    /**
     * Sends view_item for a product page, with page_type always pip_page and unitPrice formatted
     * by df. The hfb, pa and pra names and numbers are passed through as given strings.
     */
    fun viewItemTrack(
        mProductId: String,
        ProductName: String,
        unitPrice: Double,
        hfb_name: String,
        hfb_no: String,
        pa_name: String,
        pa_no: String,
        pra_name: String,
        pra_no: String,
    ) {
        val properties = PropertiesList(
            hashMapOf(
                "product_id" to mProductId,
                "title" to ProductName,
                "brand" to BRAND,
                "page_type" to "pip_page",
                "price" to df.format(unitPrice),
                "app_version" to "1.0.31",
                "hfb_name" to hfb_name,
                "hfb_no" to hfb_no,
                "pa_name" to pa_name,
                "pa_no" to pa_no,
                "pra_name" to pra_name,
                "pra_no" to pra_no,
                "os_name" to "Android",
                "source" to "app",
                "os_version" to Build.VERSION.RELEASE,
                "language" to "${AppConfigManager.getInstance().languageCode}",
                "local_currency" to AppConfigManager.getCurrencySymbol()
            )
        )
        Exponea.trackEvent(properties, eventType = "view_item")
    }

    /**
     * Sends the bloom reach view_category event for a product list
     */
    fun viewCategoryTrackPLP(
        category_id: String, category_name: String, category_level_1: String,
        category_level_2: String, categories_ids: Array<String>, categories_path: String, listed_products: List<Any>
    ) {
        // Default map, kept when both category levels are set or when level 1 is empty; it
        // includes category_level_2 even when that string is empty.
        var properties = PropertiesList(
            hashMapOf(
                "category_id" to category_id, "category_name" to category_name,
                "category_level_1" to category_level_1, "category_level_2" to category_level_2,
                "categories_ids" to categories_ids, "categories_path" to categories_path,
                "listed_products" to listed_products,
                "app_version" to "1.0.31", "os_name" to "Android",
                "source" to "app", "os_version" to Build.VERSION.RELEASE,
                "language" to "${AppConfigManager.getInstance().languageCode}",
                "local_currency" to AppConfigManager.getCurrencySymbol()
            )
        )
        // Top-level category case: with level 1 set to chairs and level 2 empty, the map is
        // rebuilt without the category_level_2 key.
        if (category_level_1.length > 0 && category_level_2.length == 0) {
            properties = PropertiesList(
                hashMapOf(
                    "category_id" to category_id, "category_name" to category_name,
                    "category_level_1" to category_level_1,
                    "categories_ids" to categories_ids, "categories_path" to categories_path,
                    "listed_products" to listed_products,
                    "app_version" to "1.0.31", "os_name" to "Android",
                    "source" to "app", "os_version" to Build.VERSION.RELEASE,
                    "language" to "${AppConfigManager.getInstance().languageCode}",
                    "local_currency" to AppConfigManager.getCurrencySymbol()
                )
            )
        }
        // categories_ids is sent as the given Array and listed_products as the given List, without
        // conversion.
        Exponea.trackEvent(properties, eventType = "view_category")
    }

    /**
     * Sends view_category for a listing reached from browse; filter and sort values are included
     * only when the listing is not a top-level category.
     */
    fun viewCategoryTrackPLPFilterFromBrowse(
        category_id: String, category_name: String, category_level_1: String,
        category_level_2: String, categories_ids: Array<String>, categories_path: String, listed_products: List<Any>,
        mFilterName: ArrayList<String>, mSortName: String
    ) {
        var properties = PropertiesList(
            hashMapOf(
                "category_id" to category_id, "category_name" to category_name,
                "category_level_1" to category_level_1,
                "categories_ids" to categories_ids, "categories_path" to categories_path,
                "app_version" to "1.0.31", "os_name" to "Android",
                "source" to "app", "os_version" to Build.VERSION.RELEASE,
                "language" to "${AppConfigManager.getInstance().languageCode}",
                "local_currency" to AppConfigManager.getCurrencySymbol()
            )
        )
        // Top-level category case (level 1 set, level 2 empty): the event leaves out
        // category_level_2, listed_products, filter_by and sort_by.
        if (category_level_1.length > 0 && category_level_2.length == 0) {
            properties = PropertiesList(
                hashMapOf(
                    "category_id" to category_id, "category_name" to category_name,
                    "category_level_1" to category_level_1,
                    "categories_ids" to categories_ids, "categories_path" to categories_path,
                    "app_version" to "1.0.31", "os_name" to "Android",
                    "source" to "app", "os_version" to Build.VERSION.RELEASE,
                    "language" to "${AppConfigManager.getInstance().languageCode}",
                    "local_currency" to AppConfigManager.getCurrencySymbol()
                )
            )
        } else {
            // Every other case, including both levels empty, sends the full map, with filter_by
            // holding the filter-name list as given and sort_by the sort name.
            properties = PropertiesList(
                hashMapOf(
                    "category_id" to category_id, "category_name" to category_name,
                    "category_level_1" to category_level_1, "category_level_2" to category_level_2,
                    "categories_ids" to categories_ids, "categories_path" to categories_path,
                    "listed_products" to listed_products, "filter_by" to mFilterName,
                    "sort_by" to mSortName,
                    "app_version" to "1.0.31", "os_name" to "Android",
                    "source" to "app", "os_version" to Build.VERSION.RELEASE,
                    "language" to "${AppConfigManager.getInstance().languageCode}",
                    "local_currency" to AppConfigManager.getCurrencySymbol()
                )
            )
        }
        Exponea.trackEvent(properties, eventType = "view_category")
    }

    /**
     * Requests the Firebase messaging token asynchronously and returns at once; Exponea receives
     * the token only once the listener runs.
     */
    fun getTokenForPush() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    try {
                        // task.result throws if the token request failed, and the !! below throws
                        // on a null token. Both end in the catch, which only prints the stack
                        // trace, so no token is tracked.
                        val deviceToken: String? = task.result
                        Logger.i(this@BloomConfig, "Push notifications token: $deviceToken")
                        Exponea.trackPushToken(deviceToken!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Delegates to Exponea.anonymize; nothing else is cleared here.
     */
    fun anonymizeCustomer() {
        Exponea.anonymize()
    }

}
