/*
 * Passes product data between screens through two LiveData channels. productModel holds the latest
 * value for any observer, while productList wraps each value in a new Event. isSortSelected checks
 * whether a sort has any selected value.
 */
package com.selravik.kompis.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.browse.model.Sort
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.util.Event

class PLPShareViewModel : ViewModel() {

    private val _productList = MutableLiveData<Event<ProductModel>>()
    var productList: LiveData<Event<ProductModel>> = _productList

    private val _productModel = MutableLiveData<ProductModel>()
    var productModel: LiveData<ProductModel> = _productModel

    fun sharedProductModel(productModel: ProductModel) {
        _productModel.value = productModel
    }

    fun sharedProductList(productModel: ProductModel) {
        _productList.value = Event(productModel)
    }

    fun isSortSelected(sort: Sort): Boolean {
        // The sort counts as selected when indexOf finds a value equal to Value(true) under
        // Value's equality.
        val sortIndex = sort.values.indexOf(Value(true))
        return if (sortIndex >= 0) {
            true
        }
        else false
    }

}
