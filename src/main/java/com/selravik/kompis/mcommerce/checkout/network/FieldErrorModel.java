/*
 * Gson-mapped validation error that names a field, a message and a type, each left null when its
 * key is absent.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

class FieldErrorModel {

    @SerializedName("Field")
    private String mField;

    @SerializedName("Message")
    private String mMessage;

    @SerializedName("Type")
    private String mType;

    String getField() {
        return mField;
    }

    String getMessage() {
        return mMessage;
    }

    String getType() {
        return mType;
    }

}
