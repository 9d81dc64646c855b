/*
 * Checks, under Robolectric, that EventCounter keeps a daily count per event and a daily total in
 * shared preferences, stored under a key made of the prefix, the event name and today's formatted
 * date. It also checks that PrefsStore.init removes such a key when it carries another day's date.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;

import app.TestApp;
import app.gesture.task.MotionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventCounterTest {

    @Test
    public void recordEventCountsTheEventAndTheTotalForToday() {
        Application application = TestApp.start("fbhome", "fbexit", "fb");
        EventCounter counter = new EventCounter("fb");

        counter.recordEvent("home");
        counter.recordEvent("home");
        counter.recordEvent("exit");

        assertEquals(2, counter.readCount("home"));
        assertEquals(1, counter.readCount("exit"));
        assertEquals(3, counter.readTotal());
        String today = MotionUtils.formatDate(System.currentTimeMillis());
        // Two home events are expected as the string "2" under "fbhome" plus today's date, in the
        // preferences file with the empty name.
        assertEquals("2", application.getSharedPreferences("", 0).getString("fbhome" + today, null));
    }

    @Test
    public void keysOfAnotherDayAreDropped() {
        Application application = TestApp.start("fbhome");
        SharedPreferences prefs = application.getSharedPreferences("", 0);
        // 86400000 ms is one day, so this key carries yesterday's date.
        String yesterday = MotionUtils.formatDate(System.currentTimeMillis() - 86400000L);
        prefs.edit().putString("fbhome" + yesterday, "9").commit();

        PrefsStore.init(application);

        assertFalse(prefs.contains("fbhome" + yesterday));
        // Once the stale dated entry is gone, the plain key is expected to read "0" rather than
        // the default "x".
        assertEquals("0", PrefsStore.getString("fbhome", "x"));
    }
}
