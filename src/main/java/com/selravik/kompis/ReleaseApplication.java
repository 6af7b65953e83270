package com.selravik.kompis;

import androidx.work.Configuration;

import timber.log.Timber;

/**
 * The Application of this build: the shared start-up of IkeaApplication with its logging set up.
 * It gives WorkManager its configuration, so the work queue starts when first used.
 */
public class ReleaseApplication extends IkeaApplication implements Configuration.Provider {

    @Override
    void initLogTools() {
        Timber.plant(new Timber.DebugTree());
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
