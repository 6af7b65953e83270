package com.selravik.kompis;

import timber.log.Timber;

/**
 * The Application of this build: the shared start-up of IkeaApplication with its logging set up.
 */
public class ReleaseApplication extends IkeaApplication {

    @Override
    void initLogTools() {
        Timber.plant(new Timber.DebugTree());
    }
}
