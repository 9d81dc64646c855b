/*
 * Robolectric tests of the Facebook ad controller. Idling the main looper makes posted loads,
 * shows and callbacks run in a set order. The tests cover an interstitial handed to a
 * DelayedReporter, shows that wait on a load or start their own, errors on an empty ad id, timed
 * retries of failed loads, the limits in canShow, and native ads of each size placed into a
 * container.
 */
package app.ads;

import static app.TestApp.idle;
import static app.TestApp.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.TestApp;
import app.config.PrefsStore;
import app.core.DelayedReporter;

import kotlin.Unit;

import com.idvert.adadapter.R;
import com.qrcode.scanner.canoiwy.ADSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

    private AdController controller;
    private TestApp.Results results;
    /**
     * One-element arrays let the lambdas change the counts, since captured locals must be
     * effectively final.
     */
    private final int[] shown = new int[1];
    private final int[] clicked = new int[1];

    @Before
    public void setUp() {
        // Seeds a zero stored count for "home", so each test starts from nothing shown.
        TestApp.start("home");
        controller = new AdController();
        results = new TestApp.Results();
    }

    private DelayedReporter reporter() {
        return new DelayedReporter("home", "ad", results, 0L);
    }

    @Test
    public void loadedInterstitialIsHandedOverShownAndCounted() {
        controller.load("interstitial-id", 0);
        idle();
        assertTrue(controller.isLoaded());

        controller.show("home", "interstitial-id", reporter());
        idle();
        PendingShow pending = (PendingShow) results.holders.get(0);
        // Handing the interstitial over leaves the controller with nothing loaded.
        assertFalse(controller.isLoaded());
        pending.onShownCallback = () -> {
            shown[0]++;
            return Unit.INSTANCE;
        };
        // The dismiss callback counts down in the click slot, so -1 below proves that dismissal
        // ran and no click did.
        pending.setOnDismissedCallback(() -> {
            clicked[0]--;
            return Unit.INSTANCE;
        });
        pending.show();
        idle();

        assertEquals(1, shown[0]);
        assertEquals(-1, clicked[0]);
        assertTrue(pending.interstitial.isAdInvalidated());
        // one count for the request, one for the display
        assertEquals(2, controller.frequencyCounter.readCount("home"));
    }

    @Test
    public void showWhileLoadingCompletesWhenTheLoadAnswers() {
        controller.load("interstitial-id", 0);
        controller.show("home", "interstitial-id", reporter());
        // Nothing is handed over before the looper runs, because the load answers only then.
        assertTrue(results.holders.isEmpty());

        idle();
        assertEquals(1, results.holders.size());
        assertFalse(controller.isLoaded());
    }

    @Test
    public void showWaitingOnAFailedLoadIsNotAnsweredAgainByTheNextLoad() {
        // An empty ad id makes the load fail, and the show waiting on it receives that error.
        controller.load("", 0);
        controller.show("home", "interstitial-id", results);
        idle();
        assertEquals(1, results.codes.size());

        controller.load("interstitial-id", 0);
        idle();
        // The next load succeeds but finds no waiting show, so the failed show's callback is not
        // called twice.
        assertTrue(results.holders.isEmpty());
        assertTrue(controller.isLoaded());
    }

    @Test
    public void showWithNothingLoadedLoadsItselfThenAllowsLoadsAgain() {
        // With nothing loaded, the show starts a load itself.
        controller.show("home", "interstitial-id", reporter());
        idle();
        assertTrue(results.holders.get(0) instanceof PendingShow);

        controller.load("interstitial-id", 0);
        // A new load can start, so the show's own load no longer blocks loads.
        assertTrue(controller.isLoading());
    }

    @Test
    public void failedShowLoadReportsTheError() {
        controller.show("home", "", reporter());
        idle();
        assertEquals(1, results.codes.size());
        assertTrue(results.holders.isEmpty());
    }

    @Test
    public void failedLoadRetriesAfterThirtySecondsThreeTriesAtMost() {
        controller.load("", 0);
        idle();
        assertFalse(controller.isLoading());
        assertEquals(2, controller.frequencyCounter.readTotal());

        // At 29 seconds the retry has not fired; one more second brings the second try, and the
        // total goes from 2 to 4.
        idleFor(29000L);
        assertEquals(2, controller.frequencyCounter.readTotal());
        idleFor(1000L);
        assertEquals(4, controller.frequencyCounter.readTotal());

        // Ten more minutes yield only one further try, reaching 6, which makes three tries in all.
        idleFor(600000L);
        // each try counts once under the event and once in the total, both kept under ""
        assertEquals(6, controller.frequencyCounter.readTotal());
    }

    @Test
    public void canShowKeepsToTheLimits() {
        assertTrue(controller.canShow("home"));

        controller.setEnabled(false);
        assertFalse(controller.canShow("home"));
        controller.setEnabled(true);

        // the placement's show limit, the manager's own while the settings name none
        controller.setMaxShows(1);
        // The placement's stored count of 1 reaches the limit of 1, so it may not show.
        PrefsStore.putString("home", "1");
        assertFalse(controller.canShow("home"));
        // With -1 the next checks get past this limit, as the later true result shows.
        controller.setMaxShows(-1);

        // the daily total
        PrefsStore.putString("", "3");
        // A total of 3 blocks the show against a value of 3 and passes against 4, so the total
        // must stay below the value.
        controller.setMinShows(3);
        assertFalse(controller.canShow("home"));
        controller.setMinShows(4);
        assertTrue(controller.canShow("home"));

        // the event cap
        controller.setFailLimit(2);
        // A fail limit of 2 now blocks the show, although the daily total passes.
        assertFalse(controller.canShow("home"));
    }

    // a container on the app's screen
    private FrameLayout screen() {
        // The resumed activity gives the container a window for the ad view to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    private NativeBannerHolder showNative(ADSize size, FrameLayout container) {
        controller.loadBanner("home", "native-id", size, container, reporter());
        idle();
        NativeBannerHolder holder = (NativeBannerHolder) results.holders.get(0);
        // The callbacks are set before show(), so the display is counted.
        holder.onShownCallback = () -> {
            shown[0]++;
            return Unit.INSTANCE;
        };
        holder.onClickedCallback = () -> {
            clicked[0]++;
            return Unit.INSTANCE;
        };
        holder.show();
        idle();
        // show() made the ad view the container's first child once the looper ran.
        assertEquals(holder.adView, container.getChildAt(0));
        assertEquals(1, shown[0]);
        return holder;
    }

    @Test
    public void bigNativeAdFillsTheLargeLayoutAndReportsClicks() {
        NativeBannerHolder holder = showNative(ADSize.BIG, screen());

        assertTrue(holder instanceof NativeLargeHolder);
        TextView title = holder.adView.findViewById(R.id.native_ad_title);
        assertEquals("native-id", title.getText().toString());
        assertNotNull(holder.adView.findViewById(R.id.native_ad_media));

        title.performClick();
        title.performClick();
        // Only the first of two taps reaches the click callback.
        assertEquals(1, clicked[0]);
    }

    @Test
    public void smallNativeAdFillsTheBannerLayout() {
        NativeBannerHolder holder = showNative(ADSize.SMALL, screen());

        assertNotNull(holder.adView.findViewById(R.id.native_icon_view));
        holder.adView.findViewById(R.id.native_ad_call_to_action).performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void mediumNativeAdIsTheRenderedView() {
        NativeBannerHolder holder = showNative(ADSize.MEDIUM, screen());

        // MEDIUM uses the rendered view as it is, and that view has no layout id.
        assertEquals(View.NO_ID, holder.adView.getId());
        holder.adView.performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void nativeAdWithEmptyIdReportsTheError() {
        // An empty native id fails the load, and the failure reaches the app as one error code and
        // no holder.
        controller.loadBanner("home", "", ADSize.SMALL, screen(), reporter());
        idle();
        assertTrue(results.holders.isEmpty());
        assertEquals(1, results.codes.size());
    }
}
