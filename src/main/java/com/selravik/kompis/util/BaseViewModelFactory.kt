/*
 * Factory that returns whatever its creator lambda builds, cast unchecked to the requested
 * ViewModel type.
 */
package com.selravik.kompis.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<T>(val creator: () -> T) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {

        return creator.invoke() as VM
    }
}
