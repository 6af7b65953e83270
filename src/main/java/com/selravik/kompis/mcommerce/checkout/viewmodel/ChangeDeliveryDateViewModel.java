/*
 * Backs a sheet for picking a new delivery time window for one delivery option. It loads the
 * available windows from the checkout network service and shows them in a list. When a window is
 * tapped, it sends that window back and publishes the resulting sales order on the shared
 * checkout. The list's RecyclerView initializer both creates the adapter and starts the first
 * load, so results only arrive once the view has been bound. Three observable flags drive the
 * progress, error and no-more-times states, and two LiveData values signal a snackbar error and
 * that the sheet should close.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.ChangeDeliveryDateAdapter;
import com.selravik.kompis.mcommerce.checkout.changedelivery.ChangeDeliveryDateListItem;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public class ChangeDeliveryDateViewModel extends ViewModel implements ChangeDeliveryDateAdapter.AdapterCallback {

    /**
     * Set to true only for non-fatal failures of the put request; fatal failures go to
     * ActiveCheckout instead and never reach this value.
     */
    private final MutableLiveData<Boolean> mSnackbarError = new MutableLiveData<>();
    /**
     * Starts true because binding the list immediately starts a load through the initializer.
     */
    private final ObservableBoolean        mShowProgressBar = new ObservableBoolean(true);
    private final ObservableBoolean        mShowNoMoreTimes = new ObservableBoolean(false);
    private final ObservableBoolean        mShowError       = new ObservableBoolean(false);
    private final MutableLiveData<Boolean> mDismissFragment = new MutableLiveData<>();

    /**
     * Runs when data binding attaches the list. The adapter is assigned before the request starts,
     * so the success callback, which runs later on the main thread, finds it set.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
        Timber.d("Additional products initializer triggered");
        final LinearLayoutManager llm = new LinearLayoutManager(view.getContext());
        this.mChangeDeliveryDateAdapter = new ChangeDeliveryDateAdapter(view.getContext(), this);
        this.requestDeliveryTimeWindows();
        view.setAdapter(this.mChangeDeliveryDateAdapter);
        view.setLayoutManager(llm);
        view.setNestedScrollingEnabled(false);
    };
    private       ChangeDeliveryDateAdapter mChangeDeliveryDateAdapter;
    private       DeliveryOption            mDeliveryOption;
    private Disposable mTimeWindowsDisposable;
    private Disposable mPutTimeWindowDisposable;

    /**
     * Gives the dismiss signal a defined false value before any selection completes.
     */
    public ChangeDeliveryDateViewModel(final DeliveryOption deliveryOption) {
        this.mDeliveryOption = deliveryOption;
        this.mDismissFragment.setValue(false);

    }

    /**
     * View-taking overload so a layout click can trigger the same load; the view itself is not
     * used.
     */
    public void requestDeliveryTimeWindows(final View view) {
        this.requestDeliveryTimeWindows();
    }

    /**
     * Without a delivery option nothing can be requested, so the whole checkout is put into a
     * fatal error instead of the local error state. Otherwise the flags are reset to loading
     * before subscribing. Results are observed on the main thread because they update the adapter
     * and bound observables.
     */
    private void requestDeliveryTimeWindows() {
        if (this.mDeliveryOption == null) {
            Timber.e("DeliveryOption is null");
            ActiveCheckout.getInstance().setFatalError(new CheckoutError(null));
            return;
        }
        this.setShowError(false);
        this.setShowNoMoreTimes(false);
        this.setShowProgressBar(true);
        this.mTimeWindowsDisposable = MCommCheckoutNetworkService.getInstance()
                .requestDeliveryTimeWindows(this.mDeliveryOption)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRequestDeliveryTimeWindowsDone, this::onRequestDeliveryTimeWindowsError);
    }

    private void onRequestDeliveryTimeWindowsError(final Throwable throwable) {
        Timber.w(throwable, "Problem getting delivery time windows");
        this.setShowProgressBar(false);
        this.setShowError(true);
    }

    /**
     * The no-more-times footer is shown after every successful load, including one that returns an
     * empty list.
     */
    private void onRequestDeliveryTimeWindowsDone(final List<ChangeDeliveryDateListItem> changeDeliveryDateListItems) {
        this.setShowProgressBar(false);
        this.mChangeDeliveryDateAdapter.update(changeDeliveryDateListItems);
        this.setShowNoMoreTimes(true);
    }

    private void setShowProgressBar(final boolean showProgressBar) {
        this.mShowProgressBar.set(showProgressBar);
    }

    private void setShowNoMoreTimes(final boolean showNoMoreTimes) {
        this.mShowNoMoreTimes.set(showNoMoreTimes);
    }

    private void setShowError(final boolean showError) {
        this.mShowError.set(showError);
    }

    /**
     * Disposing both subscriptions stops late network results from calling back into a cleared
     * view model; each field is nulled after its null check.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        this.setShowProgressBar(false);
        Timber.d("onCleared");
        if (this.mTimeWindowsDisposable != null) {
            this.mTimeWindowsDisposable.dispose();
        }
        this.mTimeWindowsDisposable = null;

        if (this.mPutTimeWindowDisposable != null) {
            this.mPutTimeWindowDisposable.dispose();
        }
        this.mPutTimeWindowDisposable = null;

    }

    /**
     * Clears the shared sales order before the put and hides the footer while the request runs.
     * Success stores the new holder; failure leaves it null.
     */
    @Override
    public void onItemClicked(final DeliveryTimeWindowHolder deliveryTimeWindowHolder) {
        this.setShowProgressBar(true);
        this.setShowNoMoreTimes(false);
        ActiveCheckout.getInstance().setSalesOrderHolder(null);
        this.mPutTimeWindowDisposable = MCommCheckoutNetworkService.getInstance()
                .putDeliveryTimeWindow(deliveryTimeWindowHolder)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPutDeliveryTimeWindowDone, this::onPutDeliveryTimeWindowError);
    }

    /**
     * A CheckoutError marked fatal escalates to ActiveCheckout and skips the snackbar. Any other
     * failure, including throwables that are not CheckoutErrors, only raises the snackbar, and the
     * sheet stays open with its list.
     */
    private void onPutDeliveryTimeWindowError(final Throwable throwable) {
        Timber.w(throwable, "Problem getting delivery time windows");
        this.setShowProgressBar(false);
        this.setShowNoMoreTimes(true);
        if (throwable instanceof CheckoutError && ((CheckoutError) throwable).isFatalError()) {
            ActiveCheckout.getInstance().setFatalError(throwable);
            return;
        }
        this.mSnackbarError.setValue(true);
    }

    /**
     * Publishes the new sales order to the shared checkout first, then asks the sheet to close.
     */
    private void onPutDeliveryTimeWindowDone(final SalesOrderHolder salesOrderHolder) {
        this.setShowProgressBar(false);
        ActiveCheckout.getInstance().setSalesOrderHolder(salesOrderHolder);
        this.mDismissFragment.setValue(true);
    }

    public MutableLiveData<Boolean> getDismissFragment() {
        return this.mDismissFragment;
    }

    public RecyclerViewInitializer getInitializer() {
        return this.mRecyclerViewInitializer;
    }

    public ObservableBoolean getShowError() {
        return this.mShowError;
    }

    public ObservableBoolean getShowNoMoreTimes() {
        return this.mShowNoMoreTimes;
    }

    public ObservableBoolean getShowProgressBar() {
        return this.mShowProgressBar;
    }

    public LiveData<Boolean> getSnackbarError() {
        return this.mSnackbarError;
    }
}
