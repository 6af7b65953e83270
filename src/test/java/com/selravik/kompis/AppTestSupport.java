package com.selravik.kompis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.BackendRepository;

import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import local.backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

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
     * The app's remote config defaults with the given keys and values changed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void remoteConfig(Object... keysAndValues) {
        Map<String, String> values = DefaultsXmlParser.getDefaultsFromXml(RuntimeEnvironment.getApplication(),
                com.selravik.kompis.base.R.xml.remote_config_defaults);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
        }
        Task<Void> task = FirebaseRemoteConfig.getInstance().setDefaultsAsync((Map) values);
        waitFor(task::isComplete);
    }

    /**
     * The next intent started for the class, after the looper has run; the ones started before it
     * are dropped.
     */
    public static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The fragment of the type that the tabs show, once it is there.
     */
    public static <T extends Fragment> T shown(WelcomeActivity welcome, Class<T> type) {
        waitFor(() -> type.isInstance(welcome.getSupportFragmentManager().findFragmentById(R.id.content)));
        return type.cast(welcome.getSupportFragmentManager().findFragmentById(R.id.content));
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
     * Robolectric hands broadcasts only to receivers registered in code: give each broadcast sent
     * so far to the manifest's receivers for it, as the system does, then run the main looper.
     */
    public static void deliverBroadcasts() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Intent> sent = new ArrayList<>(shadowOf((Application) app).getBroadcastIntents());
        shadowOf((Application) app).clearBroadcastIntents();
        for (Intent intent : sent) {
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getConstructor().newInstance())
                        .onReceive(app, intent);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric's JobScheduler keeps a job's work item, not its intent: do the work of the given
     * intent as the queued JobIntentService does, on a worker thread, then run the main looper.
     */
    public static void doJobIntentWork(Class<? extends JobIntentService> type, Intent work) throws Exception {
        JobIntentService service = Robolectric.buildService(type).create().get();
        Method onHandleWork = type.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        Thread worker = new Thread(() -> {
            try {
                onHandleWork.invoke(service, work);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        worker.start();
        worker.join(10_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Forgets the guest session and bag of an earlier test class, which this class's backend
     * doesn't know.
     */
    public static void newGuest() {
        UserService.getInstance().resetGuestSession();
        UserService.getInstance().resetBagId();
    }

    /**
     * Makes the shopping list repository anew, as in a new process: its database LiveData could
     * wait forever for a value posted in an earlier test, whose main looper queue is gone.
     */
    public static void newShoppingListRepository() {
        ShoppingListRepository.setTestMockRepository(null);
        ShoppingListRepository.init(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Empties the shopping list and waits for the delete, which also drops the list's products
     * after the rows: a product added before it has run would be gone.
     */
    public static void emptyShoppingList() throws Exception {
        ShoppingListRepository.getInstance().deleteAllShoppingListItems();
        Field items = ShoppingListRepository.class.getDeclaredField("mExecutorShoppingListItemsDao");
        items.setAccessible(true);
        ((ExecutorService) items.get(ShoppingListRepository.getInstance())).submit(() -> { }).get();
    }

    /**
     * Runs the main looper, its clock going with real time, until the condition holds, for at most
     * thirty seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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
