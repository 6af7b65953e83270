/*
 * Takes the serialized LocalRangeItemsHolder from the launching intent and shows a
 * LocalProductDetailsFragment for it in the window's content container. If that extra is absent,
 * it logs an error and finishes without building any UI beyond the layout. An optional origin
 * extra is read only for the debug log.
 */
package com.selravik.storeapp.scanandshop;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import timber.log.Timber;

/**
 * Activity that shows the product details from launched intent data.
 */
public class LocalProductDetailsActivity extends BaseLocaleActivity {

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.local_products_activity);

        LocalRangeItemsHolder localRangeItemsHolder;
        localRangeItemsHolder = (LocalRangeItemsHolder) getIntent().getSerializableExtra("LOCAL_COMBINATION");

        if (localRangeItemsHolder == null) {
            Timber.e(new IllegalStateException("No LocalRangeItemsHolder object"));
            finish();
            return;
        }

        // UNKNOWN is passed as the default for a missing origin, and the value is used only in the
        // log line below.
        ApiHelper.From from = JavaUtil.safeValue(
                (ApiHelper.From) getIntent().getSerializableExtra("FROM"),
                ApiHelper.From.UNKNOWN);

        Timber.d("LocalRangeItemsHolder %s , came from %s", localRangeItemsHolder.getType(), from.name());
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The fragment is built from the same holder instance that was checked for null above.
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, LocalProductDetailsFragment.newInstance(localRangeItemsHolder))
                .commit();
    }
}
