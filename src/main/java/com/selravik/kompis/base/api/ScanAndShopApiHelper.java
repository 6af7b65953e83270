/*
 * Builds an explicit intent that opens the scan-and-shop local product details activity, carrying
 * the range items holder and the screen it was opened from as extras. The nested class holds the
 * extra key, the activity class name and the static factory, and the outer class cannot be
 * instantiated.
 */
package com.selravik.kompis.base.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import timber.log.Timber;

/**
 * Intents for the scan-and-shop screens, addressed by component name like those in
 * {@link ApiHelper}.
 */
public final class ScanAndShopApiHelper {

    private ScanAndShopApiHelper() {
    }

    public static class LocalProductsDetails {

        /**
         * Extra keys read by the local product details activity.
         */
        public static final String EXTRA_LOCAL_COMBINATION = "LOCAL_COMBINATION";

        /**
         * The activity is named only by this string, so renaming or moving that class breaks the
         * intent without a compile error.
         */
        private static final String LOCAL_PRODUCT_DETAILS_ACTIVITY =
                "com.selravik.storeapp.scanandshop.LocalProductDetailsActivity";

        public static Intent getLocalProductsDetails(final Context context,
                                                     final LocalRangeItemsHolder localRangeItemsHolder,
                                                     final ApiHelper.From from) {
            final Intent intent = new Intent();
            // Pairing the calling app's own package with the class name resolves the activity
            // inside this app.
            intent.setComponent(new ComponentName(context.getPackageName(), LOCAL_PRODUCT_DETAILS_ACTIVITY));
            intent.putExtra(EXTRA_LOCAL_COMBINATION, localRangeItemsHolder);
            intent.putExtra(ApiHelper.FROM, from);
            Timber.d("get intent: %s", intent.getComponent());
            return intent;
        }
    }
}
