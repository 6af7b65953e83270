/*
 * Gson-mapped delivery price response that adds a session user id and cookie to the sales order
 * fields it inherits, and turns both into a DeliveryPriceHolder.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;

import timber.log.Timber;

class DeliveryPriceModel extends SalesOrderModel {

    @SerializedName("userId")
    private String mSessionUserId;

    /**
     * Read from a JSON key named "Set-Cookie" in the response body.
     */
    @SerializedName("Set-Cookie")
    private String mUserCookie;

    /**
     * Returns null when either session value is null or empty, or when the inherited sales order
     * conversion yields null; otherwise the session pair is attached to the converted order.
     */
    public static DeliveryPriceHolder convertToLocalObject(@NonNull final DeliveryPriceModel deliveryPriceModel) {

        final String sessionUserId = deliveryPriceModel.getSessionUserId();
        final String sessionCookie = deliveryPriceModel.getSessionCookie();

        // Checked first, so a response without session data is rejected before any sales order
        // conversion runs.
        if (TextUtils.isEmpty(sessionUserId) || TextUtils.isEmpty(sessionCookie)) {
            Timber.e("Unable to parse user id / cookie, deliveryPriceModel: %s", deliveryPriceModel);
            return null;
        }

        final ActiveCheckout.SessionUserHolder sessionUserHolder = new ActiveCheckout.SessionUserHolder(sessionUserId, sessionCookie);

        final SalesOrderHolder salesOrderHolder = SalesOrderModel.convertToLocalObject(deliveryPriceModel);

        if (salesOrderHolder == null) {
            return null;
        }

        return salesOrderHolder.convertToDeliveryPriceHolder(sessionUserHolder);

    }

    private String getSessionCookie() {
        return mUserCookie;
    }

    private String getSessionUserId() {
        return mSessionUserId;
    }

}
