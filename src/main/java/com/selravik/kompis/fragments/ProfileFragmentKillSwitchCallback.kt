/*
 * Logs an error through Timber when a kill switch config update arrives as an empty list;
 * non-empty updates cause no action.
 */
package com.selravik.kompis.fragments

import com.selravik.kompis.base.config.model.KillSwitchConfig
import com.selravik.kompis.base.managers.BaseManager

import timber.log.Timber

class ProfileFragmentKillSwitchCallback : BaseManager.ManagerCallback<KillSwitchConfig> {
    override fun onDataChanged(data: List<KillSwitchConfig>) {
        if (data.isEmpty()) {
            Timber.e("Empty kill switch")
        }
    }
}
