package com.selravik.kompis;

import local.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * A test class of the app: the backend stand-in runs while its tests do.
 */
public abstract class AppTestBase {

    protected static BackendServer sBackend;

    @BeforeClass
    public static void startBackend() throws Exception {
        sBackend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        sBackend.stop();
    }
}
