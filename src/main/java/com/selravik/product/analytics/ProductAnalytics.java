/*
 * Sends product-page events to Firebase through Analytics.firebaseTrack, each carrying the product
 * id as the item id parameter. It logs views, views opened from a notification and shares, and a
 * share also tags the content type as product.
 */
package com.selravik.product.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.NotificationAnalytics;

/**
 * Analytics events of the product page. Products are named by their complete id, "type,number".
 */
public class ProductAnalytics {

    /**
     * Only static methods are used, so no instance is ever created.
     */
    private ProductAnalytics() {
    }

    public static void productViewed(final String completeId) {
        Analytics.firebaseTrack(FirebaseAnalytics.Event.VIEW_ITEM, itemBundle(completeId));
    }

    public static void productViewedFromNotification(final String completeId) {
        Analytics.firebaseTrack(NotificationAnalytics.PIP_OPEN_FROM_NOTIFICATION, itemBundle(completeId));
    }

    public static void productShared(final String completeId) {
        final Bundle bundle = itemBundle(completeId);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "product");
        Analytics.firebaseTrack(FirebaseAnalytics.Event.SHARE, bundle);
    }

    private static Bundle itemBundle(final String completeId) {
        // A new bundle is built for each call, so productShared can add its own parameter without
        // affecting other events.
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, completeId);
        return bundle;
    }
}
