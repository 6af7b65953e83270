/*
 * Describes one slider entry as Gson reads it from the JSON keys in the annotations, with the
 * title chosen at call time from the app's current language code.
 */
package com.selravik.kompis.base.slidermodel

import com.google.gson.annotations.SerializedName
import com.selravik.kompis.base.AppConfigManager

class SliderModel {

    @SerializedName("id")
    var id: Int?=null

    @SerializedName("sort")
    var sort: Int?=null

    @SerializedName("type")
    var type: String?=null

    @SerializedName("title_en")
    var titleEn: String?=null

    @SerializedName("title_ar")
    var titleAr: String?=null

    @SerializedName("title_fr")
    var titleFr: String?=null

    @SerializedName("count")
    var count: Int?=null

    @SerializedName("data_source")
    var dataSource: String?=null

    @SerializedName("isActive")
    var isActive: Int?=null

    @SerializedName("index")
    var index: Int?=null

    @SerializedName("group_name")
    var groupName: String?=null

    /**
     * The language code is compared ignoring case, so "EN" picks titleEn; a code other than en, ar
     * or fr gives an empty string, while a matching but unset title gives null.
     */
    fun getLocalizedSliderText(): String? {
        return if (AppConfigManager.getInstance().languageCode.equals("en",true)){
            this.titleEn
        } else if (AppConfigManager.getInstance().languageCode.equals("ar",true)) {
            this.titleAr
        } else if (AppConfigManager.getInstance().languageCode.equals("fr",true)) {
            this.titleFr
        } else {
            ""
        }
    }


}
