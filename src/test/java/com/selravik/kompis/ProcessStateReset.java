package com.selravik.kompis;

import com.bumptech.glide.request.target.ViewTarget;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import timber.log.Timber;

import java.lang.reflect.Field;

/**
 * Robolectric creates the Application for every test in one process. Glide takes its view tag
 * only once a process, so each test starts with Glide's tag state as a new process has it, with
 * a new network state and no toast shown yet. The delivery price's LiveData would wait forever for a value posted
 * in an earlier test, whose main looper queue is gone: each test gets a new repository.
 */
public class ProcessStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Each Application plants its log tree, as a new process has none.
        Timber.uprootAll();
        try {
            for (String name : new String[] {"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? (Object) 0 : (Object) false);
            }
            // The network state watches the connectivity of the Application it was first built with.
            Field network = NetworkLiveData.class.getDeclaredField("sInstance");
            network.setAccessible(true);
            network.set(null, null);
            // The time of the last toast, by an earlier test's clock, would hold back the next toast.
            Field toast = UiUtil2.class.getDeclaredField("sLastToastTime");
            toast.setAccessible(true);
            toast.set(null, 0L);
            Field repository = DeliveryPriceRepository.class.getDeclaredField("sInstance");
            repository.setAccessible(true);
            repository.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
