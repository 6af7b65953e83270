/*
 * Hosts the manual search screen and, once a search finishes, replaces it with the product result.
 * It observes the completed-search LiveData of its ManuallySearchFragment. Holders of any type
 * other than SCI open a product details fragment in the same container, while SCI holders start a
 * separate activity for local product details.
 */
package com.selravik.vision.scan;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ScanAndShopApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.vision.R;

public class ManuallyEnterSearchActivity extends BaseLocaleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.manually_search_content);

        ManuallySearchFragment fragment = new ManuallySearchFragment();
        fragment.getCompletedSearch().observe(this, pair -> {
            // A null flag still counts as success; only an explicit false is ignored.
            if (pair != null && !Boolean.FALSE.equals(pair.first)) {
                LocalRangeItemsHolder localRangeItemsHolder = pair.second;
                if (!"SCI".equalsIgnoreCase(localRangeItemsHolder.getType())) {
                    // Reading the first item needs a non-empty list, and the fragment only posts
                    // holders whose item list is not empty.
                    setFragment(ProductDetailsFragment.newInstance(
                            localRangeItemsHolder.getHolderItems().get(0).getItemCommunication(),
                            ApiHelper.From.SCAN_SHOP
                    ));
                } else {
                    startActivity(ScanAndShopApiHelper.LocalProductsDetails.getLocalProductsDetails(this, localRangeItemsHolder, ApiHelper.From.SCAN_SHOP));
                }
            }
        });
        setFragment(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items other than home are reported as handled without reaching the superclass. Home
        // closes the activity.
        if (item.getItemId() != android.R.id.home) {
            return true;
        }
        finish();
        return super.onOptionsItemSelected(item);
    }

    private void setFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Nothing is put on the back stack, so back leaves the activity instead of returning to
        // the search.
        FragmentTransaction transaction = manager.beginTransaction().disallowAddToBackStack();
        transaction.replace(R.id.content, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }
}
