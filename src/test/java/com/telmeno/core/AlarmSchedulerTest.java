/*
 * Checks one named scheduler from the registry against Robolectric's shadow alarm manager. It runs
 * first with the service lookup as the scheduler did it, then with the real AlarmManager written
 * into its private field. The test fires every scheduled alarm and idles the main looper, which
 * delivers the callbacks; fired collects the ids they pass back.
 */
package com.telmeno.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {

    @Test
    public void scheduleFiresOnceRepeatsOrNotAtAll() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(alarmManager);
        List<Integer> fired = new ArrayList<>();
        // The registry gives out a scheduler by name; "report" is the one used throughout.
        AlarmScheduler scheduler = AlarmSchedulerRegistry.getInstance(app).getScheduler("report");

        // The alarm service is looked up by a hidden name, so it is null: nothing is scheduled.
        scheduler.schedule(1, 1000, 2000, false, fired::add);
        assertTrue(shadow.getScheduledAlarms().isEmpty());

        // Past that stop, with the real service: a one-shot alarm fires once, a repeating one is re-armed
        // after its interval, a cancelled one never fires.
        Field field = AlarmScheduler.class.getDeclaredField("alarmManager");
        field.setAccessible(true);
        // The same scheduler instance is reused, so id 1 is scheduled again, now with a working
        // manager.
        field.set(scheduler, alarmManager);
        scheduler.schedule(1, 1000, 2000, false, fired::add);
        scheduler.schedule(2, 1000, 60000, true, fired::add);
        scheduler.schedule(3, 1000, 2000, true, fired::add);
        scheduler.cancel(3);
        // Three alarms were scheduled and id 3 was cancelled, leaving two.
        assertEquals(2, shadow.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadow.getScheduledAlarms()) {
            shadow.fireAlarm(alarm);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fired.size());
        assertTrue(fired.contains(1) && fired.contains(2));
        // After firing, the one-shot id 1 is gone and only id 2 remains, re-armed. Its next
        // trigger lies within its 60000 ms interval of now; the 50000 lower bound allows for time
        // spent in the test.
        assertEquals(1, shadow.getScheduledAlarms().size());
        long rearmedIn = shadow.getScheduledAlarms().get(0).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(rearmedIn > 50000 && rearmedIn <= 60000);
    }
}
