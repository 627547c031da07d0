/*
 * Exercises the installer singleton's download flow against the shadow DownloadManager. One test
 * takes the failure branch; the other injects a real manager by reflection. Results arrive
 * asynchronously, so both tests poll in a bounded loop of up to 100 sleeps of 20 ms. The second
 * test resets the static instance first, so the id set it watches belongs to a fresh installer.
 */
package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadInstallerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The download service is looked up by a hidden name, so it is null: enqueue fails and the failure toast shows. */
    @Test
    public void downloadTakesTheFailurePathWhenTheServiceIsHidden() throws InterruptedException {
        DownloadInstaller.getInstance(app).download("game", "http://localhost/game.apk", "com.example.game", true);
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The failure toast shows the download's title, "game".
        assertEquals("game", ShadowToast.getTextOfLatestToast());
        // No request reached the manager and no install activity was started, so nothing past the
        // failure ran.
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Past that stop, with the real service: the installer stays while a download is queued, and goes after the last. */
    @Test
    @SuppressWarnings("unchecked")
    public void installerStaysUntilItsLastDownloadCompletes() throws Exception {
        Field instance = DownloadInstaller.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field drops any installer left by the other test in this JVM, so
        // getInstance builds a new one.
        instance.set(null, null);
        DownloadInstaller installer = DownloadInstaller.getInstance(app);
        Field manager = DownloadInstaller.class.getDeclaredField("downloadManager");
        manager.setAccessible(true);
        // The manager is injected before any download, so both enqueue into the shadow manager.
        manager.set(installer, app.getSystemService(Context.DOWNLOAD_SERVICE));
        Field queued = DownloadInstaller.class.getDeclaredField("enqueuedDownloadIds");
        queued.setAccessible(true);
        // This is the installer's own set, not a copy, so the loop below sees ids as they are
        // added.
        Set<Long> ids = (Set<Long>) queued.get(installer);
        installer.download("a", "http://localhost/a.apk", null, false);
        installer.download("b", "http://localhost/b.apk", null, false);
        for (int i = 0; i < 100 && ids.size() < 2; i++) {
            Thread.sleep(20);
        }
        // The ids are copied into a list so each one can be completed in turn.
        List<Long> downloads = new ArrayList<>(ids);
        assertEquals(2, downloads.size());

        // the download-complete action and the key of its id are hidden (""), as is the install action, so the
        // system's broadcast is handed to the download receiver itself
        Field receiver = DownloadInstaller.class.getDeclaredField("downloadCompleteReceiver");
        receiver.setAccessible(true);
        BroadcastReceiver downloadComplete = (BroadcastReceiver) receiver.get(installer);
        downloadComplete.onReceive(app, new Intent("").putExtra("", downloads.get(0)));
        // With one download still queued, the singleton is kept.
        assertSame(installer, DownloadInstaller.getInstance(app));
        downloadComplete.onReceive(app, new Intent("").putExtra("", downloads.get(1)));
        // Once the last queued id completes, getInstance returns a new object, which shows the old
        // instance was released.
        assertNotSame(installer, DownloadInstaller.getInstance(app));
    }
}
