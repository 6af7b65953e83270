/*
 * Holds two address forms and enables the register button only while the delivery form is valid
 * and, when the billing form is shown, that form is valid too. One callback, attached to the main
 * fields of both forms and to the billing toggle, reruns that check. A logged-in user's details
 * are copied into the delivery form, and the postal code comes from the delivery price.
 * Registering sends the addresses to the checkout network service, stores the returned sales order
 * in ActiveCheckout and marks the step complete. An error goes to the form fields, to the checkout
 * as fatal, or out as recoverable.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.app.Application;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.core.text.HtmlCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.DeliveryAddressError;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Checkout step of the delivery address and, optionally, a separate billing address. Registering
 * the details sends them to the checkout session, which answers with the sales order to pay.
 */
public class UserDetailsViewModel extends CheckoutCategoryViewModel {

    /**
     * Key passed to AppConfigManager to look up the privacy policy URL.
     */
    private static final String PRIVACY_POLICY_KEY = "PrivacyPolicy";

    private final UserDetailsInputFieldsViewModel mDeliveryAddressModel = new UserDetailsInputFieldsViewModel();
    private final BillingAddressInputFieldsViewModel mBillingAddressModel = new BillingAddressInputFieldsViewModel();
    /**
     * True while a register request runs. onRegisterDetailsClicked also checks it to block a
     * second request.
     */
    private final ObservableBoolean mShowProgress = new ObservableBoolean(false);
    /**
     * Starts false and is set by updateRegisterButton at the end of the constructor.
     */
    private final ObservableBoolean mRegisterDetailsButtonEnabled = new ObservableBoolean(false);
    private final ObservableBoolean mShowBillingAddress = new ObservableBoolean(false);
    private final String mPrivacyPolicyUrl;
    /**
     * Keeps the latest request so that onCleared can dispose it and stop a result from arriving
     * after the view model is cleared.
     */
    private Disposable mRegisterDisposable;

    /**
     * Any change of a field re-checks whether the details can be registered.
     */
    private final Observable.OnPropertyChangedCallback mInputChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable sender, final int propertyId) {
            updateRegisterButton();
        }
    };

    UserDetailsViewModel(final Application application) {
        super(application);
        mPrivacyPolicyUrl = AppConfigManager.getInstance().getInformationUrl(PRIVACY_POLICY_KEY);
        // Only the delivery form is prefilled, so the billing form starts empty.
        prefill(mDeliveryAddressModel, UserService.getInstance().getUser());
        // The delivery goes to the postal code its price was given for.
        mDeliveryAddressModel.postalCode.set(DeliveryPriceRepository.getInstance().getPostalCode());
        // businessName is not in this list, so typing in it does not change the button state.
        for (final UserDetailsInputFieldsViewModel model : new UserDetailsInputFieldsViewModel[]{mDeliveryAddressModel, mBillingAddressModel}) {
            for (final ObservableField<String> field : new ObservableField[]{model.firstName, model.surname, model.email,
                    model.postalCode, model.address, model.phone, model.city}) {
                field.addOnPropertyChangedCallback(mInputChangedCallback);
            }
        }
        // Showing or hiding the billing form changes which forms must be valid.
        mShowBillingAddress.addOnPropertyChangedCallback(mInputChangedCallback);
        // Runs once here because the prefilled values were set before the callbacks were attached.
        updateRegisterButton();
    }

    /**
     * A logged-out user leaves the form as it is. The postal code is not copied from the user,
     * because the constructor takes it from the delivery price.
     */
    private static void prefill(final UserDetailsInputFieldsViewModel model, final User user) {
        if (!user.isLoggedIn()) {
            return;
        }
        model.firstName.set(user.getFirstName());
        model.surname.set(user.getLastName());
        model.email.set(user.getEmail());
        model.phone.set(user.getMobileNumber());
        model.address.set(user.getAddress());
        model.city.set(user.getCity());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mRegisterDisposable != null) {
            mRegisterDisposable.dispose();
        }
    }

    /**
     * Applies the configured field rules to both address forms.
     */
    public void setConfig(final MComConfigHolder config) {
        // A missing config or field list keeps the rules that both forms already have.
        if (config == null || config.getUserDetailFields() == null) {
            return;
        }
        mDeliveryAddressModel.updateFieldConfigRules(config.getUserDetailFields());
        mBillingAddressModel.updateFieldConfigRules(config.getUserDetailFields());
    }

    private void updateRegisterButton() {
        // Example: with a valid delivery form and the billing form hidden, this gives true even if
        // the billing fields are empty. Once billing is shown, it gives false until that form is
        // valid too.
        mRegisterDetailsButtonEnabled.set(mDeliveryAddressModel.hasValidInputFields()
                && (!mShowBillingAddress.get() || mBillingAddressModel.hasValidInputFields()));
    }

    @Override
    public int getCategoryTitle() {
        return R.string.checkout_user_details_title;
    }

    public UserDetailsInputFieldsViewModel getDeliveryAddressModel() {
        return mDeliveryAddressModel;
    }

    public UserDetailsInputFieldsViewModel getBillingAddressModel() {
        return mBillingAddressModel;
    }

    public ObservableBoolean isShowProgress() {
        return mShowProgress;
    }

    public ObservableBoolean isRegisterDetailsButtonEnabled() {
        return mRegisterDetailsButtonEnabled;
    }

    public ObservableBoolean isShowBillingAddress() {
        return mShowBillingAddress;
    }

    /**
     * Empty without a privacy policy link, which hides the text.
     */
    public Spanned getPrivacyPolicyText() {
        // Returns null rather than empty text when no URL is configured.
        if (TextUtils.isEmpty(mPrivacyPolicyUrl)) {
            return null;
        }
        return HtmlCompat.fromHtml(getApplication().getString(R.string.checkout_privacy_policy_text),
                HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public void onPrivacyPolicyClicked(final View view) {
        if (!TextUtils.isEmpty(mPrivacyPolicyUrl)) {
            ChromeCustomTabsHelper.openUrl(view.getContext(), mPrivacyPolicyUrl);
        }
    }

    public void onToggleBillingAddress(final View view) {
        // Flipping this flag fires mInputChangedCallback, which updates the button state.
        mShowBillingAddress.set(!mShowBillingAddress.get());
    }

    public void onRegisterDetailsClicked(final View view) {
        // A tap while a request is running is ignored.
        if (mShowProgress.get()) {
            return;
        }
        // Old field errors are cleared before the new request, so only errors from this answer are
        // shown.
        mDeliveryAddressModel.clearErrors();
        mBillingAddressModel.clearErrors();
        mShowProgress.set(true);
        // The billing address is sent only while its form is shown and is null otherwise. Results
        // are delivered on the main thread because they set observable UI state.
        mRegisterDisposable = MCommCheckoutNetworkService.getInstance()
                .putDeliveryAddress(toDeliveryAddress(mDeliveryAddressModel),
                        mShowBillingAddress.get() ? toDeliveryAddress(mBillingAddressModel) : null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailsRegistered, this::onRegisterDetailsError);
    }

    private static MCommCheckoutNetworkService.DeliveryAddress toDeliveryAddress(final UserDetailsInputFieldsViewModel model) {
        // Values are read as they stand at the time of the tap. businessName is sent as well, even
        // though it is neither prefilled nor watched.
        return new MCommCheckoutNetworkService.DeliveryAddress(model.firstName.get(), model.surname.get(),
                model.address.get(), model.city.get(), model.email.get(), model.phone.get(),
                model.postalCode.get(), model.businessName.get());
    }

    private void onDetailsRegistered(final SalesOrderHolder salesOrderHolder) {
        Timber.d("User details registered: %s", salesOrderHolder);
        mShowProgress.set(false);
        // The order is stored before the step is marked complete, so it is already in
        // ActiveCheckout when completion is signalled.
        ActiveCheckout.getInstance().setSalesOrderHolder(salesOrderHolder);
        mIsCompleted.set(true);
    }

    private void onRegisterDetailsError(final Throwable throwable) {
        Timber.w(throwable, "Problem registering user details");
        mShowProgress.set(false);
        // Address errors go to the delivery form only, even when a billing address was sent.
        if (throwable instanceof DeliveryAddressError) {
            mDeliveryAddressModel.setErrors(((DeliveryAddressError) throwable).getInputFieldErrors());
        } else if (throwable instanceof CheckoutError && ((CheckoutError) throwable).isFatalError()) {
            ActiveCheckout.getInstance().setFatalError(throwable);
        } else {
            // Any throwable that is not a CheckoutError is wrapped in a new CheckoutError built
            // with null and false, so observers always receive a CheckoutError.
            mRecoverableError.setValue(throwable instanceof CheckoutError ? (CheckoutError) throwable
                    : new CheckoutError(null, false));
        }
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        public Factory(final Application application) {
            mApplication = application;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> modelClass) {
            // The only constructor is package-private and takes the Application, which this
            // factory supplies.
            return (T) new UserDetailsViewModel(mApplication);
        }
    }
}
