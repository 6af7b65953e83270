/*
 * Counts started activities through lifecycle callbacks that init registers once on the
 * application. Listeners are told only when the count goes from 0 to 1 or from 1 to 0. getInstance
 * throws until init has run. The listener list is copy-on-write, so a listener may add or remove
 * listeners while a notification loop is running.
 */
package com.selravik.kompis.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Tells whether the app has a started activity, and tells listeners when that changes.
 */
public final class Foreground implements Application.ActivityLifecycleCallbacks {

    /**
     * Set only by init and never cleared.
     */
    private static Foreground sInstance;

    private final CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * The number of activities between onActivityStarted and onActivityStopped; the guard in
     * onActivityStopped keeps it from going below 0.
     */
    private int mStartedActivities;

    private Foreground() {
    }

    /**
     * Later calls do nothing, even with another application, so the callbacks are registered once.
     */
    public static synchronized void init(Application application) {
        if (sInstance == null) {
            sInstance = new Foreground();
            application.registerActivityLifecycleCallbacks(sInstance);
        }
    }

    public static synchronized Foreground getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Foreground is not initialised, this should be done in your Application class");
        }
        return sInstance;
    }

    public boolean isForeground() {
        return mStartedActivities > 0;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value: going from 0 to 1 notifies listeners, while
        // going from 1 to 2 only counts.
        if (mStartedActivities++ == 0) {
            Timber.d("App became foreground");
            for (Listener listener : mListeners) {
                listener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop with no counted start, such as one for an activity started before init, leaves
        // the count at 0. Only the step from 1 to 0 notifies listeners.
        if (mStartedActivities > 0 && --mStartedActivities == 0) {
            Timber.d("App became background");
            for (Listener listener : mListeners) {
                listener.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }
}
