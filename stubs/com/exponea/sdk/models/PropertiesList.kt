// Stand-in for the Exponea SDK's event properties (the SDK is not served); the stand-in SDK sends none.
package com.exponea.sdk.models

class PropertiesList(properties: HashMap<String, Any>)
