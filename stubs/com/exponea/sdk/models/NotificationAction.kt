// Stand-in for the Exponea SDK's push notification action (the SDK is not served); the stand-in SDK tracks none.
package com.exponea.sdk.models

class NotificationAction(actionType: String, actionName: String?, url: String?)
