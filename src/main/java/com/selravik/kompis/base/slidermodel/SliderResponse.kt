/*
 * Wraps the slider_data array of a slider response as a list of SliderModel.
 */
package com.selravik.kompis.base.slidermodel

import com.google.gson.annotations.SerializedName

data class SliderResponse(

    @SerializedName("slider_data")
    var sliderData: ArrayList<SliderModel> = ArrayList<SliderModel>()
)
