// Stand-in for the Exponea (Bloomreach) Android SDK, which no registry serves: only the members the app
// calls. A marketing and push SDK; this one sends nothing over the network and keeps nothing.
package com.exponea.sdk

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.NotificationAction
import com.exponea.sdk.models.NotificationData
import com.exponea.sdk.models.PropertiesList
import com.exponea.sdk.util.Logger

object Exponea {

    var loggerLevel: Logger.Level? = null

    fun init(context: Context, configuration: ExponeaConfiguration) {
    }

    /** Answers whether the app may post notifications; asks the user nothing. */
    fun requestPushAuthorization(context: Context, listener: (Boolean) -> Unit) {
        listener(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    /** True for a message sent through Exponea (its data has source "xnpe_platform"); shows nothing. */
    fun handleRemoteMessage(
        applicationContext: Context,
        messageData: Map<String, String>?,
        manager: NotificationManager,
        showNotification: Boolean = true
    ): Boolean = messageData?.get("source") == "xnpe_platform"

    fun handleNewToken(context: Context, token: String) {
    }

    fun trackPushToken(token: String) {
    }

    fun trackClickedPush(data: NotificationData?, actionData: NotificationAction?) {
    }

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
    }

    fun trackEvent(properties: PropertiesList, eventType: String?) {
    }

    fun anonymize() {
    }
}
