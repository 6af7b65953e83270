package com.selravik.kompis;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.selravik.kompis.base.BackendRepository;

import local.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import java.util.function.BooleanSupplier;

/**
 * Waits in tests: the app's background threads post their results to the main looper, which
 * Robolectric runs only when asked.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the backend stand-in on a free port of this machine and points the app at it; the
     * device trusts its sign-in server (HTTPS). Call it before the Application is created (in a
     * @BeforeClass method).
     */
    public static BackendServer startBackend() throws Exception {
        BackendServer backend = BackendServer.start(0, Paths.get("stubs/backend/data"));
        System.setProperty(BackendRepository.BACKEND_URL_SETTING, "http://127.0.0.1:" + backend.getPort() + "/");
        Path trustStore = Files.createTempFile("backend", ".p12");
        trustStore.toFile().deleteOnExit();
        BackendServer.writeTrustStore(trustStore);
        System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return backend;
    }

    /**
     * Robolectric's device has a network without internet access: give it internet, as a phone
     * online has.
     */
    public static void connectDevice() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Runs the main looper, its clock going with real time, until the condition holds, for at most
     * ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
