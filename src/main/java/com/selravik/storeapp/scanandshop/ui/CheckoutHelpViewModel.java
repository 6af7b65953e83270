/*
 * Walks the user through a fixed sequence of checkout help screens defined by the nested enum, and
 * exposes the current screen's animation path and string resources to data binding. Each click of
 * next either moves to the following screen or, on the last one, reports completion through a
 * LiveData. Every bindable getter reads from the screen at the current index.
 */
package com.selravik.storeapp.scanandshop.ui;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.selravik.storeapp.scanandshop.R;

public class CheckoutHelpViewModel extends BaseObservable {

    private final MutableLiveData<Boolean> mCheckoutHelpCompleted = new MutableLiveData<>();

    private int mCurrentHelpItem = 0;
    private final int mIndexOfLastHelpScreen;

    public CheckoutHelpViewModel() {
        // The last index comes from the enum size, so with the two screens declared it is 1.
        mIndexOfLastHelpScreen = HelpScreens.values().length - 1;
    }

    public void onNextClick(View callbackobject) {
        // On the last screen the index is left unchanged and true is posted. Another click there
        // posts true again.
        if (mCurrentHelpItem == mIndexOfLastHelpScreen) {
            mCheckoutHelpCompleted.postValue(true);
            return;
        }

        mCurrentHelpItem++;
        // One notifyChange refreshes every bindable getter, because each of them depends on the
        // current index.
        notifyChange();
    }

    @Bindable
    public String getHeaderImage() {
        return getCurrentHelpScreen().mHeaderImage;
    }

    @Bindable
    public int getTitle() {
        return getCurrentHelpScreen().mTitle;
    }

    @Bindable
    public int getBody() {
        return getCurrentHelpScreen().mBody;
    }

    @Bindable
    public boolean isAdditionalBodyValid() {
        return allowedToDisplayAdditionalBody();
    }

    @Bindable
    public int getAdditionalBody() {
        // When there is no secondary text, this falls back to R.string.ok, so the binding still
        // gets a real resource id rather than 0.
        return allowedToDisplayAdditionalBody() ? getCurrentHelpScreen().mSecondary : R.string.ok;
    }

    @Bindable
    public int getMainActionButtonText() {
        return getCurrentHelpScreen().mMainActionButton;
    }

    private boolean allowedToDisplayAdditionalBody() {
        // A secondary value of 0 means none. ADDITIONAL_SCAN gives false and HAVE_YOU_SCANNED_ALL
        // gives true.
        return getCurrentHelpScreen().mSecondary > 0;
    }

    private HelpScreens getCurrentHelpScreen() {
        return HelpScreens.values()[mCurrentHelpItem];
    }

    public MutableLiveData<Boolean> getCompletedHelpScreen() {
        return mCheckoutHelpCompleted;
    }

    /**
     * The declaration order is the display order. Adding a constant lengthens the flow, since the
     * last index is taken from values().length.
     */
    enum HelpScreens {
        ADDITIONAL_SCAN("animations/scan.json",
                R.string.scan_additional,
                R.string.scan_additional_body,
                0,
                R.string.continue_lable
        ),
        HAVE_YOU_SCANNED_ALL("animations/scan2.json",
                R.string.scan_all,
                R.string.scan_all_body,
                R.string.scan_all_additional,
                R.string.continue_lable);

        private final String mHeaderImage;
        private final int mTitle;
        private final int mBody;
        private final int mSecondary;
        private final int mMainActionButton;

        HelpScreens(String headerImage, @StringRes int title, @StringRes int body, @StringRes int secondary, @StringRes int mainActionButton) {
            mHeaderImage = headerImage;
            mTitle = title;
            mBody = body;
            mSecondary = secondary;
            mMainActionButton = mainActionButton;
        }
    }

}
