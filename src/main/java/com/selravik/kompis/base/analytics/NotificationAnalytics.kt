/*
 * Event-name constants and helpers that forward notification and filter events to
 * Analytics.firebaseTrack. Only the action-string overload builds its own Bundle; the other two
 * pass the caller's Bundle and event unchanged.
 */
package com.selravik.kompis.base.analytics

import android.os.Bundle

object NotificationAnalytics {

    const val NOTIFICATION_RECEIVE = "notification_received"

    const val PIP_OPEN_FROM_NOTIFICATION = "pip_open_from_notification"
    const val ADD_TO_CART_FROM_NOTIFICATION = "add_to_cart_from_notification"
    const val PLP_OPEN_FROM_NOTIFICATION = "plp_open_from_notification"
    const val PLP_FILTER = "plp_filter"

    /**
     * The action is stored under notification_action, and the event comes from the caller, for
     * example NOTIFICATION_RECEIVE.
     */
    @JvmStatic
    fun trackNotification(action: String, event: String) {
        val params = Bundle()
        params.putString(Notification.Parameter.NOTIFICATION_ACTION, action)
        Analytics.firebaseTrack(event, params)
    }

    @JvmStatic
    fun trackNotification(bundle: Bundle, event: String) {
        Analytics.firebaseTrack(event, bundle)
    }

    /**
     * Behaves the same as the Bundle overload of trackNotification.
     */
    @JvmStatic
    fun trackFilter(bundle: Bundle, event: String) {
        Analytics.firebaseTrack(event, bundle)
    }

    private object Notification {
        object Parameter {
            const val NOTIFICATION_ACTION = "notification_action"
        }
    }

}
