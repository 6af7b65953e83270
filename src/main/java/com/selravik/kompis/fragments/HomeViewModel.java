package com.selravik.kompis.fragments;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Keeps the home screen's state that outlives its fragment: the carousel tab last selected.
 */
public class HomeViewModel extends ViewModel {

    /**
     * Stored 1-based by the home screen, so 1 is the first tab (offers), where the carousel starts.
     */
    private int mCurrentTabIndex = 1;

    public int getCurrentTabIndex() {
        return mCurrentTabIndex;
    }

    public void setCurrentTabIndex(final int currentTabIndex) {
        mCurrentTabIndex = currentTabIndex;
    }

    /**
     * Always builds a HomeViewModel; asking it for any other class fails with ClassCastException at
     * the caller.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            return (T) new HomeViewModel();
        }
    }
}
