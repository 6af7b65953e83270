/*
 * Shows the order confirmation screen for a ConfirmationHolder that callers pass through
 * getMCommerceConfirmationIntent. onCreate reads the holder back and closes the screen at once if
 * it is missing. Otherwise it inflates the data-bound layout, sets up a toolbar whose close icon
 * finishes the activity, and binds five view models built from the holder's fields. Tapping the
 * order summary text opens a product summary bottom sheet.
 */
package com.selravik.kompis.mcommerce.confirmation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ui.ProductSummaryBottomSheet;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel;
import com.selravik.kompis.mcommerce.databinding.ActivityMainConfirmationBinding;

import timber.log.Timber;

/**
 * Confirmation Activity for the MCommerce flow. Displays general information about the order.
 * It Delegates the interaction with {@link androidx.databinding.DataBindingUtil}
 * <br>Makes use of {@link ConfirmationUserDetailsViewModel} and {@link ConfirmationOrderDetailsViewModel}
 * to delegate access to data to the layout.
 */

public class MCommerceConfirmationActivity extends BaseLocaleActivity {
    /**
     * Only the factory below writes this key and only onCreate reads it, so both sides stay in
     * step.
     */
    private static final String EXTRA_KEY_SALES_ORDER = "EXTRA_KEY_SALES_ORDER";

    public static Intent getMCommerceConfirmationIntent(Context context, ConfirmationHolder holder) {
        Intent intent = new Intent(context, MCommerceConfirmationActivity.class);
        intent.putExtra(EXTRA_KEY_SALES_ORDER, holder);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing or null extra finishes the screen before any layout is inflated, so no view
        // model is built from null fields.
        ConfirmationHolder holder = (ConfirmationHolder) getIntent().getSerializableExtra(EXTRA_KEY_SALES_ORDER);
        if (holder == null) {
            Timber.e("Activity started without any confirmationHolder");
            finish();
            return;
        }

        ActivityMainConfirmationBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main_confirmation);
        // The layout must contain a Toolbar with the id toolbar, because it is set as the action
        // bar before getSupportActionBar is read.
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The cross icon replaces the back arrow; taps on it arrive as android.R.id.home in
            // onOptionsItemSelected.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.mcom_confirmation_title);
        }

        ConfirmationUserDetailsViewModel userDetailsViewModel = new ConfirmationUserDetailsViewModel(this, holder.getEmail(), holder.getContactSupportNumber());
        ConfirmationOrderDetailsViewModel orderDetailsViewModel = new ConfirmationOrderDetailsViewModel(holder.getOrderId());
        // Unlike the others, this view model comes from ViewModelProviders, so it is scoped to
        // this activity and kept across configuration changes. The rest are rebuilt on each
        // onCreate.
        OrderPriceViewModel orderPriceViewModel = ViewModelProviders.of(this, new OrderPriceViewModel.Factory(getApplication())).get(OrderPriceViewModel.class);
        ConfirmationDeliveryInformationViewModel deliveryInfoViewModel = new ConfirmationDeliveryInformationViewModel(holder);
        ContactSupportViewModel contactSupportViewModel = new ContactSupportViewModel();
        // The support number is used twice: it is formatted into the visible string and also
        // passed raw as its own argument.
        contactSupportViewModel.update(getString(R.string.mcom_confirmation_contact_support_text, holder.getContactSupportNumber()), holder.getContactSupportNumber(), false);

        binding.setUserDetails(userDetailsViewModel);
        binding.setOrderDetails(orderDetailsViewModel);
        binding.setOrderPrice(orderPriceViewModel);
        binding.setDeliveryInformation(deliveryInfoViewModel);
        binding.setContactSupport(contactSupportViewModel);

        TextView sheetOpener = findViewById(R.id.order_summary_text_view);
        sheetOpener.setOnClickListener(view -> {
            FragmentManager fm = Util.getFragmentManager(view);
            // No sheet is shown when no FragmentManager can be found for the tapped view.
            if (fm == null) {
                return;
            }
            // Each tap creates a new sheet titled with the order summary string.
            ProductSummaryBottomSheet deliveryOptionsBottomSheet = ProductSummaryBottomSheet.newInstance(R.string.mcom_confirmation_order_summary);
            deliveryOptionsBottomSheet.show(fm, deliveryOptionsBottomSheet.getTag());
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only home finishes the activity, but true is returned for every item, so no item is
        // passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
