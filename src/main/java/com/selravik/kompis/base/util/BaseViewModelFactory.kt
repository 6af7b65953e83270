/*
 * Lets a ViewModelProvider build a view model from a supplied lambda, ignoring the requested
 * class.
 */
package com.selravik.kompis.base.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T): ViewModelProvider.Factory{
    @Suppress("UNCHECKED_CAST")
    override fun <V : ViewModel> create(modelClass: Class<V>): V {
        return creator.invoke() as V
    }

}
