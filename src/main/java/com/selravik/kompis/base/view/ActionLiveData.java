package com.selravik.kompis.base.view;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for one-off actions, such as a navigation request. An action reaches the observers once:
 * after they have handled it, it is cleared, so an observer that attaches later, for example after
 * a configuration change, does not receive it again.
 *
 * @param <T> the type of the action's data
 */
public class ActionLiveData<T> extends MutableLiveData<T> {

    private boolean mSending;
    private boolean mHandled;

    @MainThread
    @Override
    public void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, data -> {
            // The cleared value is delivered too; it is not an action.
            if (data == null) {
                return;
            }
            observer.onChanged(data);
            if (mSending) {
                mHandled = true;
            } else {
                setValue(null);
            }
        });
    }

    /**
     * Sends an action to the observers.
     */
    @MainThread
    public void sendAction(final T data) {
        mSending = true;
        setValue(data);
        mSending = false;
        if (mHandled) {
            mHandled = false;
            setValue(null);
        }
    }
}
