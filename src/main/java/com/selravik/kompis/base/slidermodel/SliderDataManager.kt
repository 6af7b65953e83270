/*
 * Keeps one process-wide list of slider product groups that callers append to, read and clear; the
 * getter returns the backing list itself, so edits made through it reach every caller.
 */
package com.selravik.kompis.base.slidermodel

import com.selravik.kompis.base.browse.model.Product
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.products.model.RetailItemCommunication

import kotlin.jvm.JvmStatic

object SliderDataManager {

    @JvmStatic
    private var productList = ArrayList<ProductModel>()

    @JvmStatic
    fun setProductSlider(productModel: ProductModel){
        // Appends without checking for duplicates, so adding the same group twice lists it twice.
        SliderDataManager.productList.add(productModel)
    }

    @JvmStatic
    fun getProductSlider(): MutableList<ProductModel> {
        return productList
    }

    @JvmStatic
    fun clearProductSlider(){
        SliderDataManager.productList.clear()
    }

    @JvmStatic
    fun clearProductSliderItemWishList(mRetailComm: RetailItemCommunication){
        for (i in SliderDataManager.getProductSlider().indices)
            for (j in SliderDataManager.getProductSlider()[i].products.indices)
            // Matching ignores case and unflags every copy of the item in every group.
            if (SliderDataManager.productList[i].products[j].itemNo.equals(mRetailComm.itemNo,true)){
                SliderDataManager.productList[i].products[j].isProductAddedInWishlist = false
            }
    }

}
