package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadInstallerTest {

    /** The download service is looked up by a hidden name, so it is null: enqueue fails and the failure toast shows. */
    @Test
    public void downloadTakesTheFailurePathWhenTheServiceIsHidden() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        DownloadInstaller.getInstance(app).download("game", "http://localhost/game.apk", "com.example.game", true);
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("game", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
