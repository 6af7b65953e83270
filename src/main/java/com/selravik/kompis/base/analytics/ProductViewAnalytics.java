/*
 * Builds Firebase bundles for product views using the library's standard item parameter keys. It
 * logs them through the FirebaseAnalyticsController singleton as the predefined view-item and
 * view-item-list events.
 */
package com.selravik.kompis.base.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class ProductViewAnalytics {

    //view_item Event
    public static void trackViewItem(String name,
                                     String brand,
                                     String variant,
                                     String category,
                                     String id,
                                     String imageURL){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, brand);
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, variant);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);

        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    //view_item_list Event
    public static void trackViewItemList(String category){

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);

        FirebaseAnalyticsController.getInstance().firebaseTrack(FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }
}
