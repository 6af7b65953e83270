// Stand-in for the Exponea SDK's push notification data (the SDK is not served); the stand-in SDK tracks none.
package com.exponea.sdk.models

class NotificationData(attributes: Map<String, Any>)
