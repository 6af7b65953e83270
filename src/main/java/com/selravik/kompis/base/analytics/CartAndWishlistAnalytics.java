/*
 * Logs cart and wishlist changes to Firebase by copying the item fields into a Bundle as strings.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;

public class CartAndWishlistAnalytics {
    /**
     * All values, including quantity and price, are stored as strings. A cart add from a
     * notification goes through NotificationAnalytics as "add_to_cart_from_notification". Any
     * other cart add is sent as "add_to_cart". When isCart is false the event is "add_to_wishlist"
     * whatever isNotification is.
     */
    public static void trackAddToCartOrWishlist(final String quantity, final String itemCategory, final String itemName, final String itemId, final String itemBrand, final String itemVariant, String notificationId, final String value, final String price, final String currency, final boolean isCart, final boolean isNotification) {
        final Bundle bundle = new Bundle();
        bundle.putString("quantity", quantity);
        bundle.putString("item_category", itemCategory);
        bundle.putString("item_name", itemName );
        bundle.putString("item_id", itemId);
        bundle.putString("item_brand", itemBrand);
        bundle.putString("item_variant", itemVariant);
        bundle.putString("value", value);
        bundle.putString("price", price);
        bundle.putString("currency", currency);

        if (isCart) {
            if (isNotification) {
                NotificationAnalytics.trackNotification(bundle, "add_to_cart_from_notification");
            } else {
                FirebaseAnalyticsController.getInstance().firebaseTrack("add_to_cart", bundle);
            }
        }else{
            FirebaseAnalyticsController.getInstance().firebaseTrack("add_to_wishlist", bundle);
            }
        }

    /**
     * Uses the same nine string keys as the add method, under the event name "remove_from_cart".
     */
    public static void trackRemoveFromCart( final String quantity,  final String itemCategory,  final String itemName,  final String itemId,
                                            final String itemBrand,  final String itemVariant,  String notificationId,  final String value,
                                            final String price,  final String currency) {
        final Bundle bundle = new Bundle();
        bundle.putString("quantity", quantity);
        bundle.putString("item_category", itemCategory);
        bundle.putString("item_name", itemName);
        bundle.putString("item_id", itemId);
        bundle.putString("item_brand", itemBrand);
        bundle.putString("item_variant", itemVariant);
        bundle.putString("value", value);
        bundle.putString("price", price);
        bundle.putString("currency", currency);
        FirebaseAnalyticsController.getInstance().firebaseTrack("remove_from_cart", bundle);
    }

}
