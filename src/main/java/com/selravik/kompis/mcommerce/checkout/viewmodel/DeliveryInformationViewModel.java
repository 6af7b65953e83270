/*
 * Drives the delivery-information step of checkout. updateItems takes a sales order and records it
 * in the shared DeliveryPriceRepository, marked valid. It then fans the order's delivery options
 * out to two adapters, one for the full list and one for the collapsed summary, and updates the
 * price text and delivery count. Continue, or receiving a delivery price, completes the step and
 * enables the next step's view model given at construction. The nested Factory lets
 * ViewModelProvider build the view model with that next step.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.DeliveryOptionsAdapter;
import com.selravik.kompis.mcommerce.checkout.ui.WhatIsIncludedBottomSheet;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import java.util.List;

import timber.log.Timber;

public class DeliveryInformationViewModel extends CheckoutCategoryViewModel {
    private final CheckoutCategoryViewModel               mNextCategoryViewModel;
    /**
     * The two adapters differ only in their boolean. The one built with true is attached by
     * mRecyclerViewInitializerCollapsed; the other is attached by mRecyclerViewInitializer.
     */
    private final DeliveryOptionsAdapter                  mDeliveryOptionsAdapter          = new DeliveryOptionsAdapter(false);
    private final DeliveryOptionsAdapter                  mDeliveryOptionsCollapsedAdapter = new DeliveryOptionsAdapter(true);
    private final RecyclerViewInitializer                 mRecyclerViewInitializer         = view -> {
        final LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        view.setAdapter(this.mDeliveryOptionsAdapter);
        view.setLayoutManager(llm);
    };
    private final RecyclerViewInitializer                 mRecyclerViewInitializerCollapsed         = view -> {
        final LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        view.setAdapter(this.mDeliveryOptionsCollapsedAdapter);
        view.setLayoutManager(llm);
    };
    /**
     * Null until updateItems runs; onWhatIsIncludedClicked ignores taps while it is null.
     */
    private       List<DeliveryOption>                    mDeliveryOptions;
    /**
     * Starts at 1 and is replaced by the option count on each updateItems, e.g. 2 when the order
     * has two delivery options.
     */
    private final ObservableInt                           mNumberOfDeliveries              = new ObservableInt(1);
    private final ObservableField<String>                 mDeliveryPriceWithCurrencySymbol = new ObservableField<>();

    /**
     * Package-private; outside the package, instances come from Factory. The arrow starts hidden.
     */
    DeliveryInformationViewModel(final Application application, final CheckoutCategoryViewModel nextCategoryViewModel) {
        super(application);
        this.mShowExpandableArrow.set(false);
        this.mNextCategoryViewModel = nextCategoryViewModel;
    }

    public void onContinueClicked(final View view) {
        Timber.d("onContinueClicked");
        this.goToNextStep();
    }

    /**
     * Needs both a fragment manager reachable from the view and loaded options; if either is
     * missing, the tap is ignored.
     */
    public void onWhatIsIncludedClicked(final View view) {
        final FragmentManager fm = Util.getFragmentManager(view);
        if (fm != null && this.mDeliveryOptions != null) {
            final WhatIsIncludedBottomSheet whatIsIncludedBottomSheet = WhatIsIncludedBottomSheet.newInstance(this.mDeliveryOptions);
            whatIsIncludedBottomSheet.show(fm, whatIsIncludedBottomSheet.getTag());
        }
    }

    @Override
    public int getCategoryTitle() {
        return R.string.checkout_delivery_info_title;
    }

    /**
     * Stores the price on the shared checkout, then completes the step the same way Continue does.
     */
    public void onDeliveryPrice(final DeliveryPriceHolder deliveryPrice) {
        Timber.d("Got delivery price: %s", deliveryPrice);
        ActiveCheckout.getInstance().setDeliveryPriceHolder(deliveryPrice);
        this.goToNextStep();
    }

    /**
     * Completing also collapses this step, because completed and collapsed share one flag. The
     * arrow is hidden only when there is a next step to enable.
     */
    private void goToNextStep() {
        Timber.d("Complete view and enable next view model");
        this.mIsCompleted.set(true);
        if (this.mNextCategoryViewModel != null) {
            this.mNextCategoryViewModel.setEnabled(true);
            this.mShowExpandableArrow.set(false);
        }
    }

    /**
     * The repository is updated and flagged valid before the UI state. salesOrderHolder must be
     * non-null and must carry a non-null delivery options list, since size() is called on it.
     */
    public void updateItems(final SalesOrderHolder salesOrderHolder) {
        final DeliveryPriceRepository instance = DeliveryPriceRepository.getInstance();
        instance.setSalesOrderHolder(salesOrderHolder);
        instance.setDeliveryPriceValid(true);

        this.mDeliveryPriceWithCurrencySymbol.set(salesOrderHolder.getDeliveryCostWithCurrency());
        this.mDeliveryOptions = salesOrderHolder.getDeliveryOptions();
        final List<DeliveryOption> deliveryOptions = this.mDeliveryOptions;
        this.mNumberOfDeliveries.set(deliveryOptions.size());
        this.mDeliveryOptionsAdapter.update(deliveryOptions);
        this.mDeliveryOptionsCollapsedAdapter.update(deliveryOptions);
    }

    public ObservableField<String> getDeliveryPrice() {
        return this.mDeliveryPriceWithCurrencySymbol;
    }

    public RecyclerViewInitializer getInitializer() {
        return this.mRecyclerViewInitializer;
    }

    public RecyclerViewInitializer getInitializerCollapsed() {
        return this.mRecyclerViewInitializerCollapsed;
    }

    public ObservableInt getNumberOfDeliveries() {
        return this.mNumberOfDeliveries;
    }

    /**
     * Supplies the application and the next step to the constructor. create ignores modelClass and
     * always returns a DeliveryInformationViewModel through an unchecked cast.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application                 mApplication;
        private final CheckoutCategoryViewModel mNextCategory;

        public Factory(final Application application, final CheckoutCategoryViewModel nextCategory) {
            this.mApplication = application;
            this.mNextCategory = nextCategory;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> modelClass) {
            return (T) new DeliveryInformationViewModel(this.mApplication, this.mNextCategory);
        }
    }
}
