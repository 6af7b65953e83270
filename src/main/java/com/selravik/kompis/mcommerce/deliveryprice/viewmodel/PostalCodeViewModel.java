/*
 * Backs the postal code entry screen: it validates the typed code, asks the checkout network
 * service for a delivery price, and exposes observable fields for text, error, icon, button and
 * progress state to data binding. calculateDeliveryPrice trims the code and checks it against an
 * optional pattern, then subscribes to the price request. Success stores the result, the code and
 * validity in DeliveryPriceRepository and signals dismissal through a LiveData flag. Failure
 * clears the repository and builds an error message, optionally ending with a tappable support
 * number. The pattern, help data, support number and location state come in through setters.
 */
package com.selravik.kompis.mcommerce.deliveryprice.viewmodel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.db.PostalCodeHelp;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryPriceHolder;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

import timber.log.Timber;

public class PostalCodeViewModel extends ViewModel {

    public final ObservableField<String> postalCodeText = new ObservableField<>();
    public final ObservableField<String> postalCodeHelpText = new ObservableField<>();
    /**
     * Spannable so the error can carry bold, color and click spans on the support number.
     */
    private final ObservableField<SpannableString> mErrorText;
    /**
     * Drawable resource id shown at the end of the input: a GPS icon or a clear cross.
     */
    private final ObservableInt mDrawableEnd;
    /**
     * True exactly when the input is non-empty; setIsLocationServiceEnabled also reads it as "text
     * present".
     */
    private final ObservableBoolean mButtonEnabled;
    private final ObservableBoolean mShowIcon;
    private final ObservableBoolean mShowPostalCodeHelp;
    private final ObservableBoolean mShowProgress;
    /**
     * Set to true once a price has been stored, telling the screen to close.
     */
    private final MutableLiveData<Boolean> mDismissFragment;
    /**
     * When null, any non-empty code is accepted.
     */
    private Pattern mPostalCodePattern;
    private String mPostalCodeHelpUrl;
    private boolean mIsLocationServiceEnabled;
    /**
     * Handle to the in-flight price request, disposed when the view model is cleared.
     */
    private Disposable mDeliveryCostDisposable;
    /**
     * When set, error messages end with this number made bold, red and clickable.
     */
    private String mCustomerSupportNumber;

    {
        // Created in the initializer block, which runs before the constructor body, so
        // setErrorText and mDismissFragment are usable there.
        mDrawableEnd = new ObservableInt(R.drawable.ic_gps_fixed);
        mDismissFragment = new MutableLiveData<>();
        mShowProgress = new ObservableBoolean(false);
        mButtonEnabled = new ObservableBoolean(false);
        mShowIcon = new ObservableBoolean(false);
        mShowPostalCodeHelp = new ObservableBoolean(false);
        mErrorText = new ObservableField<>(new SpannableString(""));
    }

    PostalCodeViewModel() {
        setErrorText("");
        mDismissFragment.setValue(false);
        // At the time of instantiation, the last entered postal code should be located in the repository
        postalCodeText.set(DeliveryPriceRepository.getInstance().getPostalCode());
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");

        // Disposing stops the request callbacks from updating this view model and the repository
        // after it is cleared.
        if (mDeliveryCostDisposable != null) {
            mDeliveryCostDisposable.dispose();
        }
        mDeliveryCostDisposable = null;
    }

    /**
     * Clears the error text and updates the button and icon state
     *
     * @param s the entered text
     */
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Any edit clears a previous error.
        setErrorText("");

        // Update button state
        mButtonEnabled.set(s.length() > 0);

        // Update icon
        if (s.length() > 0) {
            // Non-empty text shows a clear cross; empty text shows the GPS icon only when location
            // is enabled, otherwise no icon.
            mShowIcon.set(true);
            mDrawableEnd.set(R.drawable.ic_cross_vector);
        } else if (mIsLocationServiceEnabled) {
            mShowIcon.set(true);
            mDrawableEnd.set(R.drawable.ic_gps_fixed);
        } else {
            mShowIcon.set(false);
        }
    }

    /**
     * Sets the text below the input box
     *
     * @param errorText the text to show
     */
    public void setErrorText(final String errorText) {
        // Wraps plain text with no spans, replacing any clickable support number from an earlier
        // error.
        this.mErrorText.set(new SpannableString(errorText));
    }

    /**
     * Opens a custom chrome tab with the postal code help url
     */
    public void openPostalCodeHelpUrl(final View view) {
        // Without a help URL the tap does nothing.
        if (StringUtil.isEmpty(mPostalCodeHelpUrl)) {
            return;
        }
        ChromeCustomTabsHelper.openUrl(view.getContext(), mPostalCodeHelpUrl);
    }

    /**
     * Calculates the delivery price for the current postal code
     * If the response is successful, we should take the user back to the delivery price and observe the repository
     * If the response is not a success, show an error message
     *
     * @param view the view used to get the context
     */
    public void calculateDeliveryPrice(final View view) {
        String postalCode = this.postalCodeText.get();
        Context context = view.getContext();
        Timber.d("Postal code: %s", postalCode);

        // An empty code or missing context returns without showing an error.
        if (TextUtils.isEmpty(postalCode) || context == null) {
            return;
        }

        // The trimmed code is written back, so " 12345 " shows and is sent as "12345".
        postalCode = postalCode.trim();
        this.postalCodeText.set(postalCode);

        if (!validPostCode(postalCode)) {
            setErrorText(context.getString(R.string.postal_code_not_valid));
            return;
        } else {
            setErrorText("");
        }

        // Progress stays visible until doFinally hides it after either success or error.
        mShowProgress.set(true);

        // Full family members send no family number; everyone else sends their local family
        // number, which may itself be null.
        String familyNumber = UserService.getInstance().getUser().isFullFamilyMember() ? null : UserService
                .getInstance().getUser().getLocalIkeaFamilyNumber();

        // Effectively final copy of the reassigned local, needed to capture it in the lambda.
        String finalPostalCode = postalCode;
        mDeliveryCostDisposable = MCommCheckoutNetworkService.getInstance().getDeliveryPrice(postalCode, familyNumber)
                .doFinally(() -> {
                    mShowProgress.set(false);
                })
                .subscribe(deliveryPriceHolder -> onDeliveryCostReceived(finalPostalCode, deliveryPriceHolder),
                        throwable -> handleDeliveryPriceError(context, throwable));
    }

    private void handleDeliveryPriceError(final Context context, final Throwable throwable) {
        Timber.w(throwable, "Unable to get delivery cost");
        // Remove any old data related to delivery price
        DeliveryPriceRepository instance = DeliveryPriceRepository.getInstance();
        // Clearing the holder and marking the price invalid also cancels any pending expiry timer,
        // so no stale price stays visible.
        instance.setSalesOrderHolder(null);
        instance.setDeliveryPriceValid(false);

        String errorMessage;
        if (throwable instanceof CheckoutError) {
            // If we've got a checkout error, display the error message
            errorMessage = ((CheckoutError) throwable).getErrorMessage();
            // A checkout error without text falls back to the generic unknown error string.
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = context.getString(R.string.unknown_error);
            }
        } else {
            // Otherwise display a helpful message
            errorMessage = context.getString(R.string.postal_code_error_cant_deliver);
        }
        // Without a support number the message is shown as plain text.
        if (TextUtils.isEmpty(mCustomerSupportNumber)) {
            setErrorText(errorMessage);
        } else {
            // Produces "error. more-info-text number"; because the number is last, its span is the
            // final number-length characters.
            String message = String.format("%s. %s %s", errorMessage, context.getString(R.string
                    .error_for_more_info), mCustomerSupportNumber);
            SpannableString spannableMessage = new SpannableString(message);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull final View widget) {
                    UiUtil2.handleCall(mCustomerSupportNumber, widget.getContext());
                }
            };
            // Highlight the support number at the end of the message and make it callable
            int spanStart = message.length() - mCustomerSupportNumber.length();
            int spanEnd = message.length();
            spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMessage.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableMessage.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                    .red)), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Set directly instead of through setErrorText, which would drop the spans.
            this.mErrorText.set(spannableMessage);
        }
    }

    private boolean validPostCode(final CharSequence postCode) {
        if (mPostalCodePattern == null) {
            return true;
        }
        // matches() requires the whole code to match the pattern, not just part of it.
        return mPostalCodePattern.matcher(postCode).matches();
    }

    /**
     * Handle delivery cost response and update view. If we got here we have a delivery cost for the current postal
     * code
     *
     * @param salesOrderHolder the delivery price response
     */
    private void onDeliveryCostReceived(final String postalCode, final DeliveryPriceHolder salesOrderHolder) {
        Timber.d("Got delivery cost: %s", salesOrderHolder);
        // Store the new data and dismiss view
        DeliveryPriceRepository instance = DeliveryPriceRepository.getInstance();
        instance.setSalesOrderHolder(salesOrderHolder);
        // Marking the price valid starts the repository's expiry timer when a timeout is set.
        instance.setDeliveryPriceValid(true);
        // Stored so the next instance of this view model starts with this code.
        instance.setPostalCode(postalCode);
        mDismissFragment.setValue(true);
    }

    public void setIsLocationServiceEnabled(final boolean isLocationServiceEnabled) {
        mIsLocationServiceEnabled = isLocationServiceEnabled;
        // No reason setting the location if we already have text
        if (mButtonEnabled.get()) {
            return;
        }

        if (mIsLocationServiceEnabled) {
            mShowIcon.set(true);
            mDrawableEnd.set(R.drawable.ic_gps_fixed);
        } else {
            mShowIcon.set(false);
        }
    }

    public void setPostalCodeHelp(final PostalCodeHelp postalCodeHelp) {
        // Null help hides the help row and clears the URL, so openPostalCodeHelpUrl does nothing.
        if (postalCodeHelp == null) {
            mPostalCodeHelpUrl = null;
            postalCodeHelpText.set(null);
            mShowPostalCodeHelp.set(false);
            return;
        }
        postalCodeHelpText.set(postalCodeHelp.getPostalCodeHelpText());
        mPostalCodeHelpUrl = postalCodeHelp.getPostalCodeHelpUrl();
        // Help is shown only when both the URL and the text are non-empty.
        mShowPostalCodeHelp.set(!StringUtil.isEmpty(mPostalCodeHelpUrl) && !StringUtil.isEmpty(postalCodeHelp
                .getPostalCodeHelpText()));
    }

    public MutableLiveData<Boolean> getDismissFragment() {
        return mDismissFragment;
    }

    public ObservableInt getDrawableEnd() {
        return mDrawableEnd;
    }

    public ObservableField<SpannableString> getErrorText() {
        return mErrorText;
    }

    public ObservableBoolean isButtonEnabled() {
        return mButtonEnabled;
    }

    public ObservableBoolean isShowIcon() {
        return mShowIcon;
    }

    public ObservableBoolean isShowPostalCodeHelp() {
        return mShowPostalCodeHelp;
    }

    public ObservableBoolean isShowProgress() {
        return mShowProgress;
    }

    public void setCustomerSupportNumber(final String customerSupportNumber) {
        mCustomerSupportNumber = customerSupportNumber;
    }

    public void setPostalCodePattern(final Pattern postalCodePattern) {
        mPostalCodePattern = postalCodePattern;
    }

    /**
     * Ignores the requested class and always builds this view model, casting it unchecked.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            return (T) new PostalCodeViewModel();
        }
    }
}
