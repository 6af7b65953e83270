package com.selravik.kompis.base.fragments;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Superclass of the app's fragments. Subclasses post delayed UI work, such as hiding a feedback
 * view, through {@link #mHandler}.
 */
public class BaseFragment extends Fragment {

    /**
     * Runs posted work on the main thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
}
