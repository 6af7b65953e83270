package com.selravik.kompis;

import com.bumptech.glide.request.target.ViewTarget;
import com.selravik.kompis.base.network.NetworkLiveData;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric creates the Application for every test in one process. Glide takes its view tag
 * only once a process, so each test starts with Glide's tag state as a new process has it, and
 * with a new network state.
 */
public class ProcessStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
