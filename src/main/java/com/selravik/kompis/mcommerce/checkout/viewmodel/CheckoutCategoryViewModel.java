/*
 * Shared base for the checkout step view models. Each step exposes a title resource, an enabled
 * flag, a completed flag that doubles as the collapsed state, an expandable-arrow flag and a
 * LiveData for recoverable errors. Subclasses in this package write the package-visible fields
 * directly, and another step is unlocked through setEnabled.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;

import timber.log.Timber;

public abstract class CheckoutCategoryViewModel extends AndroidViewModel {

    final         ObservableBoolean     mIsCompleted            = new ObservableBoolean(false);
    final         ObservableBoolean     mShowExpandableArrow    = new ObservableBoolean(false);
    final         MutableLiveData<CheckoutError> mRecoverableError       = new MutableLiveData<>();
    private final ObservableBoolean     mIsEnabled              = new ObservableBoolean(true);

    CheckoutCategoryViewModel(final Application application) {
        super(application);
    }

    abstract public int getCategoryTitle();

    public LiveData<CheckoutError> getRecoverableError() {
        return this.mRecoverableError;
    }

    public ObservableBoolean isEnabled() {
        return this.mIsEnabled;
    }

    /**
     * Collapsed and completed are the same observable, so marking a step complete collapses it.
     */
    public ObservableBoolean isShowCollapsed() {
        return this.mIsCompleted;
    }

    public ObservableBoolean isShowExpandableArrow() {
        return this.mShowExpandableArrow;
    }

    public void setEnabled(final boolean isEnabled) {
        this.mIsEnabled.set(isEnabled);
    }

    /**
     * Reopens the step even when it is disabled, unlike the arrow toggle.
     */
    public void onEditClicked(final View view) {
        Timber.d("onEditClicked");
        this.mIsCompleted.set(false);
    }

    /**
     * Flips between collapsed and expanded only while the step is enabled; on a disabled step the
     * arrow does nothing.
     */
    public void onExpandableArrowClicked(final View view) {
        if(this.mIsEnabled.get()) {
            this.mIsCompleted.set(!this.mIsCompleted.get());
        }
    }
}
