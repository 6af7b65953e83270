package com.selravik.kompis.mcommerce.checkout.ui;

import androidx.databinding.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps views in step with observable fields of a view model for screens built without a
 * data-binding layout. Each update runs at once and again on every change, until unbind.
 */
public final class ObservableBinder {

    private final List<Observable> mObservables = new ArrayList<>();
    private final List<Observable.OnPropertyChangedCallback> mCallbacks = new ArrayList<>();

    public void bind(final Observable observable, final Runnable update) {
        final Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable sender, final int propertyId) {
                update.run();
            }
        };
        observable.addOnPropertyChangedCallback(callback);
        mObservables.add(observable);
        mCallbacks.add(callback);
        update.run();
    }

    public void unbind() {
        for (int i = 0; i < mObservables.size(); i++) {
            mObservables.get(i).removeOnPropertyChangedCallback(mCallbacks.get(i));
        }
        mObservables.clear();
        mCallbacks.clear();
    }
}
