/*
 * Hosts the checkout screen. onCreate gets three view models from ViewModelProviders, wires the
 * delivery step, the user details step, the price list and the summary, information and support
 * views, then observes the config and the ActiveCheckout singleton. On a fresh start,
 * startCheckout fills ActiveCheckout either with the delivery price the repository already holds
 * or with a network result fetched by postal code. The sales order observer then feeds the
 * deliveries, and once the order carries a delivery address it hands over to the confirmation
 * screen. Fatal errors end the checkout through a dialog.
 */
package com.selravik.kompis.mcommerce.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.checkout.ui.ObservableBinder;
import com.selravik.kompis.mcommerce.checkout.ui.ProductSummaryBottomSheet;
import com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.confirmation.ConfirmationHolder;
import com.selravik.kompis.mcommerce.confirmation.MCommerceConfirmationActivity;
import com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding;
import com.selravik.kompis.mcommerce.databinding.CheckoutContactSupportBinding;
import com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsBinding;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * The native checkout of the shopping list's online part. Its steps are the deliveries, which
 * may move to other time windows, and the user details; the order summary, useful information and
 * customer support follow. It ends with the confirmation of the order.
 */
public class MCommerceCheckoutActivity extends BaseLocaleActivity {

    /**
     * Intent key for the postal code, read by startCheckout only when no reusable delivery price
     * exists.
     */
    private static final String EXTRA_POSTAL_CODE = "EXTRA_POSTAL_CODE";

    /**
     * Collects the observable callbacks made in setUpDeliveryStep; onDestroy unbinds them all.
     */
    private final ObservableBinder mObservableBinder = new ObservableBinder();
    private final ContactSupportViewModel mContactSupportViewModel = new ContactSupportViewModel();
    /**
     * Starts empty and is replaced on each config update; the useful-information click reads it at
     * click time.
     */
    private ArrayList<ReassuranceHolder> mReassurances = new ArrayList<>();
    /**
     * Stays null until the config arrives, and showConfirmation passes it on as it is at that
     * moment.
     */
    private String mSupportNumber;
    /**
     * Only assigned when startCheckout goes to the network; onDestroy disposes it only when the
     * activity is finishing.
     */
    private Disposable mDeliveryPriceDisposable;
    private View mProgress;

    public static Intent getMCommerceCheckoutIntent(final Context context, final String postalCode) {
        final Intent intent = new Intent(context, MCommerceCheckoutActivity.class);
        intent.putExtra(EXTRA_POSTAL_CODE, postalCode);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcommerce_checkout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.checkout_title);
        }
        mProgress = findViewById(R.id.checkout_progress);

        // Created first because the delivery view model's factory receives it.
        final UserDetailsViewModel userDetailsViewModel = ViewModelProviders.of(this,
                new UserDetailsViewModel.Factory(getApplication())).get(UserDetailsViewModel.class);
        final DeliveryInformationViewModel deliveryViewModel = ViewModelProviders.of(this,
                new DeliveryInformationViewModel.Factory(getApplication(), userDetailsViewModel)).get(DeliveryInformationViewModel.class);
        final OrderPriceViewModel orderPriceViewModel = ViewModelProviders.of(this,
                new OrderPriceViewModel.Factory(getApplication())).get(OrderPriceViewModel.class);

        setUpDeliveryStep(deliveryViewModel);
        setUpUserDetailsStep(userDetailsViewModel);
        orderPriceViewModel.getInitializer().initialize(findViewById(R.id.checkout_order_price_list));
        findViewById(R.id.checkout_order_summary).setOnClickListener(view -> {
            final ProductSummaryBottomSheet sheet = ProductSummaryBottomSheet.newInstance(R.string.checkout_order_summary);
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        });
        final View usefulInformation = findViewById(R.id.checkout_useful_information);
        usefulInformation.setOnClickListener(view -> startActivity(
                MCommerceCheckoutReassuranceActivity.getCheckoutReassuranceIntent(this, mReassurances)));
        final CheckoutContactSupportBinding contactSupportBinding = CheckoutContactSupportBinding.inflate(
                getLayoutInflater(), (ViewGroup) findViewById(R.id.checkout_contact_support_holder), true);
        contactSupportBinding.setContactSupport(mContactSupportViewModel);
        contactSupportBinding.getRoot().setVisibility(View.GONE);

        // A null config is ignored. The support block is only ever switched to visible here, so
        // once a config with a number has been seen it stays shown. The useful-information row is
        // hidden whenever the reassurance list is empty.
        MComConfigRepository.getInstance().getConfig(this).observe(this, config -> {
            if (config == null) {
                return;
            }
            userDetailsViewModel.setConfig(config);
            final String supportNumber = config.getCustomerSupportNumber();
            mSupportNumber = supportNumber;
            if (!TextUtils.isEmpty(supportNumber)) {
                mContactSupportViewModel.update(getString(R.string.mcom_confirmation_contact_support_text, supportNumber),
                        supportNumber, true);
                contactSupportBinding.getRoot().setVisibility(View.VISIBLE);
            }
            mReassurances = config.getReassurances();
            usefulInformation.setVisibility(mReassurances.isEmpty() ? View.GONE : View.VISIBLE);
        });

        final ActiveCheckout activeCheckout = ActiveCheckout.getInstance();
        // Every non-null order hides the progress and refreshes the deliveries. An order that
        // comes back with a delivery address leads straight to the confirmation, which finishes
        // this screen.
        activeCheckout.getSalesOrderHolderLiveData().observe(this, salesOrderHolder -> {
            if (salesOrderHolder != null) {
                mProgress.setVisibility(View.GONE);
                deliveryViewModel.updateItems(salesOrderHolder);
                if (salesOrderHolder.getDeliveryAddressHolder() != null) {
                    showConfirmation(salesOrderHolder);
                }
            }
        });
        // Errors go to showFatalError, which ignores null.
        activeCheckout.getFatalError().observe(this, this::showFatalError);

        // Only on first creation. After a configuration change the observers above receive what
        // ActiveCheckout already holds instead of starting over.
        if (savedInstanceState == null) {
            // The user details wait for the deliveries to be confirmed.
            userDetailsViewModel.setEnabled(false);
            startCheckout();
        }
    }

    /**
     * Starts from the delivery price the shopping list already has, or asks for it again.
     */
    private void startCheckout() {
        final ActiveCheckout activeCheckout = ActiveCheckout.getInstance();
        // Cleared first so that an order or error left from an earlier checkout isn't delivered to
        // the new observers.
        activeCheckout.clear();
        final SalesOrderHolder knownOrder = DeliveryPriceRepository.getInstance().getSalesOrderHolder();
        // An instanceof check is false for null, so a missing order, a non-DeliveryPriceHolder
        // order or one without a session user all fall through to the network request.
        if (knownOrder instanceof DeliveryPriceHolder && ((DeliveryPriceHolder) knownOrder).getSessionUser() != null) {
            activeCheckout.setDeliveryPriceHolder((DeliveryPriceHolder) knownOrder);
            return;
        }
        final String postalCode = getIntent().getStringExtra(EXTRA_POSTAL_CODE);
        // With no postal code, a CheckoutError with a null message is reported; showFatalError
        // then shows the session-ended text.
        if (TextUtils.isEmpty(postalCode)) {
            activeCheckout.setFatalError(new CheckoutError(null));
            return;
        }
        final User user = UserService.getInstance().getUser();
        // Full family members send a null number; everyone else sends their local family number.
        final String familyNumber = user.isFullFamilyMember() ? null : user.getLocalIkeaFamilyNumber();
        // Hidden again either by the sales order observer or by showFatalError.
        mProgress.setVisibility(View.VISIBLE);
        // Both outcomes go into ActiveCheckout rather than to this instance, so a recreated
        // activity still gets them through its observers.
        mDeliveryPriceDisposable = MCommCheckoutNetworkService.getInstance().getDeliveryPrice(postalCode, familyNumber)
                .subscribe(activeCheckout::setDeliveryPriceHolder, activeCheckout::setFatalError);
    }

    /**
     * The order with its address registered is confirmed: its confirmation replaces the checkout.
     */
    private void showConfirmation(final SalesOrderHolder order) {
        // Non-null, because the only caller checks the delivery address first.
        final AddressHolder address = order.getDeliveryAddressHolder();
        startActivity(MCommerceConfirmationActivity.getMCommerceConfirmationIntent(this, new ConfirmationHolder(
                address.getEmailAddress(), mSupportNumber, order.getOrderId(), address.getFirstName(),
                address.getLastName(), address.getAddressLine1(), address.getPostalCode(), address.getCity(),
                address.getMobileNumber(), order.getDeliveryOptions())));
        // Finishing removes the checkout, so going back from the confirmation does not return to
        // it.
        finish();
    }

    private void setUpDeliveryStep(final DeliveryInformationViewModel viewModel) {
        final CheckoutCategoryHeaderBinding header = CheckoutCategoryHeaderBinding.inflate(getLayoutInflater(),
                (ViewGroup) findViewById(R.id.checkout_delivery_header), true);
        header.setLifecycleOwner(this);
        header.setCheckoutCategory(viewModel);
        // Numbers the step in its header; the user details step uses "2".
        header.setIndex("1");

        final View expanded = findViewById(R.id.checkout_delivery_expanded);
        final RecyclerView collapsed = findViewById(R.id.checkout_delivery_options_collapsed);
        // The full list and the collapsed list each get their own initializer from the view model.
        viewModel.getInitializer().initialize(findViewById(R.id.checkout_delivery_options));
        viewModel.getInitializerCollapsed().initialize(collapsed);
        final TextView numberOfDeliveries = findViewById(R.id.checkout_number_of_deliveries);
        final TextView deliveryPrice = findViewById(R.id.checkout_delivery_price);
        findViewById(R.id.checkout_what_is_included).setOnClickListener(viewModel::onWhatIsIncludedClicked);
        findViewById(R.id.checkout_delivery_continue).setOnClickListener(viewModel::onContinueClicked);

        // Exactly one of the expanded and collapsed views is visible at a time, following the view
        // model's flag.
        mObservableBinder.bind(viewModel.isShowCollapsed(), () -> {
            final boolean isCollapsed = viewModel.isShowCollapsed().get();
            expanded.setVisibility(isCollapsed ? View.GONE : View.VISIBLE);
            collapsed.setVisibility(isCollapsed ? View.VISIBLE : View.GONE);
        });
        mObservableBinder.bind(viewModel.getNumberOfDeliveries(), () -> numberOfDeliveries.setText(
                getString(R.string.checkout_number_of_deliveries, viewModel.getNumberOfDeliveries().get())));
        // A null price clears the text instead of formatting the resource with null.
        mObservableBinder.bind(viewModel.getDeliveryPrice(), () -> deliveryPrice.setText(
                viewModel.getDeliveryPrice().get() == null ? null
                        : getString(R.string.checkout_delivery_price, viewModel.getDeliveryPrice().get())));
    }

    private void setUpUserDetailsStep(final UserDetailsViewModel viewModel) {
        final CheckoutUserDetailsBinding binding = CheckoutUserDetailsBinding.inflate(getLayoutInflater(),
                (ViewGroup) findViewById(R.id.checkout_user_details_holder), true);
        binding.setLifecycleOwner(this);
        binding.setUserDetails(viewModel);
        binding.setIndex("2");
        // Each non-null recoverable error shows as a long snackbar anchored on the user details
        // step.
        viewModel.getRecoverableError().observe(this, error -> showRecoverableError(error, binding.getRoot()));
    }

    private void showRecoverableError(final CheckoutError error, final View anchor) {
        if (error == null) {
            return;
        }
        // An empty or missing server message falls back to the generic unknown-error text.
        final String message = TextUtils.isEmpty(error.getErrorMessage()) ? getString(R.string.unknown_error) : error.getErrorMessage();
        Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A checkout that can't go on is closed after the user has read why.
     */
    private void showFatalError(final CheckoutError error) {
        // Skips null values and activities that are already closing, where showing a dialog is not
        // wanted.
        if (error == null || isFinishing()) {
            return;
        }
        Timber.w(error, "Checkout ended by a fatal error");
        mProgress.setVisibility(View.GONE);
        final String message = TextUtils.isEmpty(error.getErrorMessage())
                ? getString(R.string.checkout_session_ended) : error.getErrorMessage();
        // The dialog can't be cancelled, so its OK button is the only way out, and it always
        // finishes the activity.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
                .show();
    }

    @Override
    protected void onDestroy() {
        // Releases the callbacks that hold references to this activity's views.
        mObservableBinder.unbind();
        // On a configuration change the request is left running, so its result still reaches
        // ActiveCheckout.
        if (mDeliveryPriceDisposable != null && isFinishing()) {
            mDeliveryPriceDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The Up button, shown with the cross icon, closes the checkout without a dialog.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
