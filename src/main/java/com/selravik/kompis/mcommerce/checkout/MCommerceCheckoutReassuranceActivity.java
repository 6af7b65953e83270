/*
 * Screen that shows checkout reassurance entries: callers build its Intent through
 * getCheckoutReassuranceIntent, which stores the list under one extra key, and onCreate reads that
 * list back, binds it to the layout through a ReassuranceViewModel and sets up a toolbar whose
 * home button closes the screen.
 */
package com.selravik.kompis.mcommerce.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.databinding.ActivityCheckoutReassuranceBinding;

import java.util.ArrayList;

import timber.log.Timber;

public class MCommerceCheckoutReassuranceActivity extends BaseLocaleActivity {

    private static final String EXTRA_KEY_REASSURANCE = "EXTRA_KEY_REASSURANCE";

    public static Intent getCheckoutReassuranceIntent(final Context context, final ArrayList<ReassuranceHolder> reassuranceHolders) {
        Intent intent = new Intent(context, MCommerceCheckoutReassuranceActivity.class);
        // ArrayList is Serializable, so the list goes in as a Serializable extra and each
        // ReassuranceHolder must serialize as well.
        intent.putExtra(EXTRA_KEY_REASSURANCE, reassuranceHolders);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        ArrayList<ReassuranceHolder> reassuranceHolders = (ArrayList<ReassuranceHolder>) getIntent().getSerializableExtra(EXTRA_KEY_REASSURANCE);

        // Without the extra, the activity finishes before inflating any layout; the return stops a
        // null list from reaching the view model.
        if (reassuranceHolders == null) {
            Timber.e("Activity started without any reassurance data");
            finish();
            return;
        }

        ActivityCheckoutReassuranceBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout_reassurance);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up button shows a cross icon and, through onOptionsItemSelected, simply finishes
            // the screen.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.useful_information);
        }

        binding.setReassurance(new ReassuranceViewModel(reassuranceHolders));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }

        // Reports every item as handled, home or not.
        return true;
    }
}
