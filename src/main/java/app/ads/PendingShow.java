/*
 * Holds one placement's loaded Facebook interstitial until the app shows it. The constructor
 * attaches a listener to the interstitial. show() logs an analytics event and posts the display to
 * the main thread. The listener's display, click and dismiss events then log analytics and run the
 * matching callback once. A display is also counted under the placement, and dismissal destroys
 * the interstitial on the main thread.
 */
package app.ads;

import app.ads.config.AdHolder;
import app.analytics.Analytics;
import app.config.EventCounter;
import app.core.Texts;
import app.gesture.task.TaskRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial, loaded and waiting to be shown.
 *
 * @param placement    the placement that asked for it
 * @param interstitial the loaded interstitial
 * @param counter      counts its shows
 */
public final class PendingShow implements AdHolder {

    public final String placement;

    public final InterstitialAd interstitial;

    public final EventCounter counter;

    public Function0<Unit> onDismissedCallback;

    public Function0<Unit> onShownCallback;

    public Function0<Unit> onClickedCallback;

    public PendingShow(String placement, InterstitialAd interstitial, EventCounter counter) {
        // Every argument is checked before any field is set, so a null throws before the listener
        // is attached.
        Intrinsics.checkParameterIsNotNull(placement, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(interstitial, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(counter, Texts.get(""));
        this.placement = placement;
        this.interstitial = interstitial;
        this.counter = counter;

        // The listener reads the callback fields when each event fires, so callbacks assigned
        // after construction still run.
        this.interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public final void onError(Ad ad, AdError adError) {
            }

            @Override
            public final void onAdLoaded(Ad ad) {
            }

            @Override
            public final void onLoggingImpression(Ad ad) {
            }

            @Override
            public final void onInterstitialDisplayed(Ad ad) {
                Analytics.logAdEventWithDefaults(PendingShow.this.placement, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);
                Analytics.logAdEvent(PendingShow.this.placement, Texts.get(""), Texts.get(""));

                // The key joins a text prefix with the placement, so each placement's displays are
                // counted apart.
                PendingShow.this.counter.recordEvent(Texts.get("") + PendingShow.this.placement);

                if (onShownCallback != null) {
                    onShownCallback.invoke();
                }

                // Cleared after the call, so a second display event cannot run the callback again.
                onShownCallback = null;
            }

            @Override
            public final void onAdClicked(Ad ad) {
                Analytics.logAdEventWithDefaults(PendingShow.this.placement, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);

                if (onClickedCallback != null) {
                    onClickedCallback.invoke();
                }

                // Cleared after the first click, so later clicks do not reach the callback.
                onClickedCallback = null;
            }

            @Override
            public final void onInterstitialDismissed(Ad ad) {
                Analytics.logAdEventWithDefaults(PendingShow.this.placement, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);

                if (onDismissedCallback != null) {
                    onDismissedCallback.invoke();
                }

                onDismissedCallback = null;

                // Destroyed only after the dismiss callback has run, and on the main thread.
                TaskRunner.runOnMain(() -> {
                    PendingShow.this.interstitial.destroy();
                    return Unit.INSTANCE;
                });
            }
        });
    }

    @Override
    public final void show() {
        Analytics.logAdEventWithDefaults(placement, Texts.get(""), Texts.get(""), Texts.get(""),
                null, 0, 48);
        // Display is posted, so the listener's events come only after the main looper runs this
        // task.
        TaskRunner.runOnMain(interstitial::show);
    }

    @Override
    public final void setOnDismissedCallback(Function0<Unit> onDismissedCallback) {
        this.onDismissedCallback = onDismissedCallback;
    }

    @Override
    public final Function0<Unit> getOnShownCallback() {
        return this.onShownCallback;
    }

    @Override
    public final void clearOnShownCallback() {
        this.onShownCallback = null;
    }

    @Override
    public final Function0<Unit> getOnClickedCallback() {
        return this.onClickedCallback;
    }

    @Override
    public final void clearOnClickedCallback() {
        this.onClickedCallback = null;
    }
}
