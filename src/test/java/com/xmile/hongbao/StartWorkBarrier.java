/*
 * Polls the executor behind CommonCachedExecutors before each test's application is set up. It
 * waits while any thread is active, up to 200 times 10 ms (about 2 s), and then goes on even if
 * work is still running.
 */
package com.xmile.hongbao;

import com.telmeno.core.base.utils.thread.CommonCachedExecutors;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Before each test's program start: waits for the previous start's work on the global work threads (the device
 * token, which it writes to the stores) to end, so that it can't write into the stores of the next test's start.
 */
public class StartWorkBarrier implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // The executor is a private static field, so it is read by reflection with a null
            // owner.
            Field field = CommonCachedExecutors.class.getDeclaredField("executor");
            field.setAccessible(true);
            ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
            for (int i = 0; i < 200 && executor.getActiveCount() > 0; i++) {
                Thread.sleep(10);
            }
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field stops the setup at once rather than skipping the wait.
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            // The interrupt flag is restored and the setup goes on without waiting further.
            Thread.currentThread().interrupt();
        }
    }
}
