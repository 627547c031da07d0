/*
 * Checks that Robolectric starts GameApplication, that setting up AppActivity stores it in
 * AppActivity.instance, and that the feed container is shown.
 */
package com.xmile.hongbao;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.slese.kdcn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsApplicationThenActivityWithItsContainer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        assertSame(activity, AppActivity.instance);
        View container = activity.findViewById(R.id.feed_container);
        assertTrue(container.isShown());
    }
}
