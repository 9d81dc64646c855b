/*
 * Checks DelayedReporter, built from two names, a results listener and a delay in ms. The first
 * submitted holder reaches the listener once, and later submits and reports are dropped. Without
 * any result, a timeout reports -1 exactly when the delay ends. A delay of zero sets no timeout at
 * all.
 */
package app.core;

import static app.TestApp.idle;
import static app.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.TestApp;
import app.ads.NativeBannerHolder;
import app.ads.config.AdHolder;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DelayedReporterTest {

    /**
     * Collects what the reporter delivers: holders on success and integer codes on failure or
     * timeout, so the tests can assert on both.
     */
    private final TestApp.Results results = new TestApp.Results();

    @Before
    public void setUp() {
        TestApp.start();
    }

    @Test
    public void firstResultReachesTheListenerOnce() {
        DelayedReporter reporter = new DelayedReporter("home", "ad", results, 1000L);
        AdHolder holder = new NativeBannerHolder(null, null, null);

        assertTrue(reporter.submit(holder));
        // A second submit returns false, and the later report(3, "late") must not reach the
        // listener either, so codes stay empty.
        assertFalse(reporter.submit(holder));
        reporter.report(3, "late");
        idleFor(5000L);

        assertEquals(1, results.holders.size());
        assertSame(holder, results.holders.get(0));
        assertTrue(results.codes.isEmpty());
    }

    @Test
    public void withNoResultTheTimeoutReportsMinusOne() {
        new DelayedReporter("home", "ad", results, 1000L);
        // At 999 ms no timeout has fired yet; one more ms reaches the 1000 ms delay and yields
        // exactly one -1.
        idleFor(999L);
        assertTrue(results.codes.isEmpty());

        idleFor(1L);
        assertEquals(List.of(-1), results.codes);
    }

    @Test
    public void withNoDelayThereIsNoTimeout() {
        new DelayedReporter("home", "ad", results, 0L);
        idleFor(60000L);
        idle();
        assertTrue(results.codes.isEmpty());
    }
}
