/*
 * Robolectric tests of the MoPub ad manager, which needs a resumed activity. With no activity in
 * front, a show reports code 0 and a load waits until one resumes. A loaded interstitial runs its
 * callbacks once and counts its display. A failed load answers its waiting show only once. A
 * banner is placed, counted, clicked once, and removed when its activity is destroyed.
 */
package app.ads.mopub;

import static app.TestApp.idle;
import static app.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import app.TestApp;
import app.core.DelayedReporter;

import kotlin.Unit;

import com.qrcode.scanner.canoiwy.ADSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoPubAdManagerTest {

    private MoPubAdManager manager;
    private TestApp.Results results;
    /**
     * The three slots count shows, dismissals and clicks.
     */
    private final int[] calls = new int[3];

    @Before
    public void setUp() {
        TestApp.start("home");
        manager = new MoPubAdManager();
        results = new TestApp.Results();
    }

    private DelayedReporter reporter() {
        return new DelayedReporter("home", "ad", results, 0L);
    }

    @Test
    public void withNoActivityInFrontShowReportsAndLoadWaits() {
        // The activity is built and then paused, so no activity is in front.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup().pause();

        manager.show("home", "interstitial-id", reporter());
        idle();
        assertEquals(Integer.valueOf(0), results.codes.get(0));

        manager.load("interstitial-id", 0);
        idle();
        // No load starts while no activity is resumed.
        assertFalse(manager.isLoading());

        screen.resume();
        // Once the activity resumes, 30 seconds of idling lets the waiting load run and finish.
        idleFor(30000L);
        assertTrue(manager.isLoaded());
    }

    @Test
    public void loadedInterstitialShowsCountsAndRunsItsCallbacks() {
        Robolectric.buildActivity(Activity.class).setup();
        manager.load("interstitial-id", 0);
        idle();
        manager.show("home", "interstitial-id", reporter());
        idle();
        // The show took the loaded interstitial, so none is loaded now.
        assertFalse(manager.isLoaded());

        MopubInterstitialAd ad = (MopubInterstitialAd) results.holders.get(0);
        ad.onShownCallback = () -> {
            calls[0]++;
            return Unit.INSTANCE;
        };
        ad.setOnDismissedCallback(() -> {
            calls[1]++;
            return Unit.INSTANCE;
        });
        ad.show();
        idle();

        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
        // One display counts once under the placement.
        assertEquals(1, manager.eventCounter.readCount("home"));
        // After it has been shown and dismissed, the interstitial cannot show again.
        assertFalse(ad.interstitial.show());
    }

    @Test
    public void showWaitingOnAFailedLoadIsNotAnsweredAgainByTheNextLoad() {
        Robolectric.buildActivity(Activity.class).setup();
        manager.load("", 0);
        manager.show("home", "interstitial-id", results);
        idle();
        assertEquals(1, results.codes.size());

        manager.load("interstitial-id", 0);
        idle();
        assertTrue(results.holders.isEmpty());
        assertTrue(manager.isLoaded());
    }

    @Test
    public void failedShowLoadReportsItsErrorCode() {
        Robolectric.buildActivity(Activity.class).setup();
        manager.show("home", "", reporter());
        idle();
        assertEquals(1, results.codes.size());
        // A failed load reports the network's nonzero code, distinct from the 0 used when no
        // activity is in front.
        assertTrue(results.codes.get(0) != 0);
    }

    @Test
    public void bannerShowsCountsReportsClicksAndGoesWithItsActivity() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout container = new FrameLayout(screen.get());
        screen.get().setContentView(container);

        manager.loadBanner("home", "banner-id", ADSize.SMALL, container, reporter());
        idle();
        BannerAdWrapper banner = (BannerAdWrapper) results.holders.get(0);
        banner.showCallback = () -> {
            calls[0]++;
            return Unit.INSTANCE;
        };
        banner.clickCallback = () -> {
            calls[2]++;
            return Unit.INSTANCE;
        };
        banner.show();
        idle();
        // show() put the banner view into the container.
        assertEquals(banner.bannerView, container.getChildAt(0));
        assertEquals(1, calls[0]);
        assertEquals(1, manager.eventCounter.readCount("home"));

        banner.bannerView.performClick();
        banner.bannerView.performClick();
        // Only the first of two taps reaches the click callback.
        assertEquals(1, calls[2]);

        // Destroying the activity takes the banner out of its container.
        screen.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
        assertNull(banner.bannerView.getParent());
    }
}
