/*
 * Keeps recent searches, recently viewed items, top categories and the product slider response in
 * ModelPreferences under keys prefixed with the current language code, so each language has its
 * own set. Lists go through putList and getList. The two catalog responses are stored as JSON and
 * returned only if they match the current retail and language codes and are young enough. init
 * must run first, since ModelPreferences' fields stay null until then and its object reads and
 * writes throw.
 */
package com.selravik.kompis.base

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.selravik.kompis.base.model.SliderResponseModel
import com.selravik.kompis.base.model.TopCategoryModel
import com.selravik.kompis.base.products.model.RetailItemCommunication
import timber.log.Timber

/**
 * Manager for cached recent searches, recently viewed items and catalog responses,
 * stored per language. Catalog caches are valid for 4 hours.
 */
object IkeaAppManager {

    /**
     * Each suffix is appended directly to the language code, e.g. language code "en" gives the key
     * "enrecent_viewed".
     */
    private const val RECENT_VIEWED = "recent_viewed"
    private const val RECENT_SEARCH = "recent_search"
    private const val TOP_CATEGORY = "top_category"
    private const val MULTIPLE_SLIDER = "multiple_slider"

    /**
     * Initialize Ikea App manager.
     */
    @JvmStatic
    fun init(context: Context) {
        ModelPreferences.init(context)
    }

    /**
     * Update recent search keywords
     */
    @JvmStatic
    fun saveRecentSearch(recentSearches: List<String>) {
        // putList keeps only the last 50 entries, and an empty or null list deletes the key.
        ModelPreferences.putList(AppConfigManager.getInstance().languageCode + RECENT_SEARCH, recentSearches)
    }

    @JvmStatic
    fun getRecentSearch(): List<String> {
        // A missing key or an undecodable value yields an empty list, never null.
        return ModelPreferences.getList(
            AppConfigManager.getInstance().languageCode + RECENT_SEARCH, object : TypeToken<List<String?>>() {}.type
        )
    }

    fun clearRecentSearch() {
        // Clearing works because putList removes the key for an empty list.
        saveRecentSearch(ArrayList())
    }

    @JvmStatic
    fun saveRecentViewed(recentViewed: List<RetailItemCommunication>) {
        ModelPreferences.putList(AppConfigManager.getInstance().languageCode + RECENT_VIEWED, recentViewed)
    }

    @JvmStatic
    fun getRecentViewed(): List<RetailItemCommunication> {
        return ModelPreferences.getList(
            AppConfigManager.getInstance().languageCode + RECENT_VIEWED,
            object : TypeToken<List<RetailItemCommunication?>?>() {}.type
        )
    }

    fun clearRecentViewed() {
        saveRecentViewed(ArrayList())
    }

    @JvmStatic
    fun updateTopCategoryResponse(model: TopCategoryModel?) {
        // A null model is stored as JSON null and reads back as null, which the validity check
        // rejects.
        ModelPreferences.putObject(AppConfigManager.getInstance().languageCode + TOP_CATEGORY, model)
    }

    @JvmStatic
    fun getTopCategoryResponse(): TopCategoryModel? {
        val response = ModelPreferences.getObject<TopCategoryModel>(
            AppConfigManager.getInstance().languageCode + TOP_CATEGORY, object : TypeToken<TopCategoryModel?>() {}.type
        )
        // Age comes from the model's own mLastUpdatedTime, which the update method writes
        // unchanged.
        if (isValidCache(response)) {
            return response
        }
        return null
    }

    @JvmStatic
    fun updateSliderResponse(sliderResponseModel: SliderResponseModel?) {
        ModelPreferences.putObject(AppConfigManager.getInstance().languageCode + MULTIPLE_SLIDER, sliderResponseModel)
    }

    @JvmStatic
    val multipleSlider: SliderResponseModel?
        get() {
            val response = ModelPreferences.getObject<SliderResponseModel>(
                AppConfigManager.getInstance().languageCode + MULTIPLE_SLIDER,
                object : TypeToken<SliderResponseModel?>() {}.type
            )
            if (isValidCacheSlider(response)) {
                return response
            }
            return null
        }

    /**
     * Check if the cached object is valid, based on the below combination.
     * (CountryCode == Cname) && (LanguageCode == Lname) && age < 4hrs.
     *
     * @param model Cached Object.
     * @return Valid state of cache.
     */
    private fun isValidCache(model: TopCategoryModel?): Boolean {
        // The limit is 14,400,000 ms: a model stamped at T passes until T+14,399,999 ms and fails
        // at exactly four hours. Codes are compared through the WithDefault getters, while the key
        // prefix uses languageCode.
        val isValid: Boolean = (model != null && !model.catalogList.isEmpty()
                && AppConfigManager.getInstance().retailCodeWithDefault == model.mCountryCode
                && AppConfigManager.getInstance().languageCodeWithDefault == model.mLanguageCode
                && System.currentTimeMillis() - model.mLastUpdatedTime < (4L * 60 * 60 * 1000))
        Timber.d("Check if valid catalog cache: %b", isValid)
        return isValid
    }

    private fun isValidCacheSlider(model: SliderResponseModel?): Boolean {
        // Same rules as isValidCache, except the non-empty check is on data instead of
        // catalogList.
        val isValid: Boolean = (model != null && model.data != null && !model.data!!.isEmpty()
                && AppConfigManager.getInstance().retailCodeWithDefault == model.mCountryCode
                && AppConfigManager.getInstance().languageCodeWithDefault == model.mLanguageCode
                && System.currentTimeMillis() - model.mLastUpdatedTime < (4L * 60 * 60 * 1000))
        Timber.d("Check if valid slider cache: %b", isValid)
        return isValid
    }
}
