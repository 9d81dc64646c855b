/*
 * Checks that each Analytics call writes to the library's own log and sends the same event to the
 * Facebook and Flurry loggers. It also checks how the flag argument of logAdEventWithDefaults
 * chooses between the value and the label.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import app.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The parameter names are hidden strings, all "", so each service keeps the last value set.
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() {
        TestApp.start();
        // Cleared so each test reads only its own log lines.
        ShadowLog.reset();
    }

    // what the library's own log, Facebook and Flurry received, in that order
    private static List<String> received() {
        List<String> messages = new ArrayList<>();
        for (String tag : new String[] {"", "AppEventsLogger", "FlurryAgent"}) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                messages.add(item.msg);
            }
        }
        // Reset after reading, so each check sees only the messages from the call just before it.
        ShadowLog.reset();
        return messages;
    }

    @Test
    public void eachCallReachesTheLogAndBothServices() {
        Analytics.logEvent("open");
        assertEquals(List.of("open", "event open", "event open"), received());

        Analytics.logEventWithParam("open", "menu");
        assertEquals(List.of("openmenu", "event open =menu", "event open =menu"), received());

        Analytics.logAdEvent("fb", "shown", "home");
        assertEquals(List.of("shownhome", "event shown =home", "event shown =home"), received());

        // The library log joins the network, the placement, the suffix and the label. The services
        // receive the placement and the suffix as the event name, with the value 15.
        Analytics.logAdEventWithValue("fb", "home", "_loaded", "", "late", 15L);
        assertEquals(List.of("fb home_loadedlate", "event home_loaded =15", "event home_loaded =15"), received());
    }

    @Test
    public void defaultsFlagsDropTheLabelAndTheValue() {
        Analytics.logAdEventWithDefaults("fb", "home", "_failed", "", "late", 15L, 0);
        // Flags 0 send the value, 15.
        assertEquals("event home_failed =15", received().get(1));

        Analytics.logAdEventWithDefaults("fb", "home", "_failed", "", "late", 15L, 32);
        // Flag 32 sends the label in place of the value.
        assertEquals("event home_failed =late", received().get(1));

        Analytics.logAdEventWithDefaults("fb", "home", "_failed", "", null, 15L, 48);
        // With a null label and flags 48, the sent value is empty.
        assertEquals("event home_failed =", received().get(1));
    }
}
