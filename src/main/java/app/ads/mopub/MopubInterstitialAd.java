/*
 * Wraps a MoPub interstitial as an AdHolder for one placement. The constructor installs a listener
 * that, on show, dismissal and click, logs analytics, runs the matching callback once and then
 * nulls it. Showing also records a placement-keyed event in the tracker. show logs a request event
 * and hands the actual display to TaskRunner.runOnMain, and dismissal ends by destroying the
 * interstitial the same way, after the dismissed callback has run.
 */
package app.ads.mopub;

import app.ads.config.AdHolder;
import app.analytics.Analytics;
import app.config.EventCounter;
import app.core.Texts;
import app.gesture.task.TaskRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Interstitial ad implementation.
 *
 * @param placement the placement that asked for it
 * @param interstitial Interstitial ad
 * @param tracker ad interaction tracker
 */
public final class MopubInterstitialAd implements AdHolder {

    // the placement that asked for it
    public final String placement;

    // inner interstitial
    public final MoPubInterstitial interstitial;

    // ad interaction tracker
    public final EventCounter tracker;

    // dismiss event callback
    public Function0<Unit> onDismissedCallback;

    // show event callback
    public Function0<Unit> onShownCallback;

    // click event callback
    public Function0<Unit> onClickedCallback;

    // constructor
    public MopubInterstitialAd(String placement, MoPubInterstitial interstitial, EventCounter tracker) {
        // Each argument is checked before anything is stored or the listener is attached, so a
        // null argument fails the constructor outright.
        Intrinsics.checkParameterIsNotNull(placement, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(interstitial, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(tracker, Texts.get(""));
        this.placement = placement;
        this.interstitial = interstitial;
        this.tracker = tracker;

        // Load and failure events are ignored here; only shown, dismissed and clicked drive
        // analytics and callbacks.
        this.interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public final void onInterstitialLoaded(MoPubInterstitial moInter) {
                // empty
            }

            @Override
            public final void onInterstitialFailed(MoPubInterstitial moInter,
                                                   MoPubErrorCode errorCode) {
                // empty

            }

            @Override
            public final void onInterstitialShown(MoPubInterstitial moInter) {
                // Flags 48 set bits 16 and 32, so logAdEventWithDefaults swaps the null label for
                // an empty string and the 0 amount for -1, and the Facebook and Flurry wrappers
                // then attach no numeric value.
                Analytics.logAdEventWithDefaults(MopubInterstitialAd.this.placement, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);
                Analytics.logAdEvent(MopubInterstitialAd.this.placement, Texts.get(""),
                        Texts.get(""));

                // Counted on every display, under a key built from a text prefix plus the
                // placement.
                MopubInterstitialAd.this.tracker.recordEvent(Texts.get("") + MopubInterstitialAd.this.placement);

                if (MopubInterstitialAd.this.onShownCallback != null) {
                    MopubInterstitialAd.this.onShownCallback.invoke();
                }

                // Cleared after invoking, so a later display does not rerun the same callback
                // unless it is assigned again.
                MopubInterstitialAd.this.onShownCallback = null;
            }

            @Override
            public final void onInterstitialDismissed(MoPubInterstitial moInter) {
                Analytics.logAdEventWithDefaults(MopubInterstitialAd.this.placement, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);
                Analytics.logAdEvent(MopubInterstitialAd.this.placement, Texts.get(""),
                        Texts.get(""));

                if (MopubInterstitialAd.this.onDismissedCallback != null) {
                    MopubInterstitialAd.this.onDismissedCallback.invoke();
                }

                MopubInterstitialAd.this.onDismissedCallback = null;

                // Destroy is deferred through TaskRunner.runOnMain and is requested only after the
                // analytics and the dismissed callback above.
                TaskRunner.runOnMain(new Function0() {
                    @Override
                    public final Object invoke() {
                        MopubInterstitialAd.this.interstitial.destroy();
                        return Unit.INSTANCE;
                    }
                });
            }

            @Override
            public final void onInterstitialClicked(MoPubInterstitial moInter) {
                Analytics.logAdEventWithDefaults(MopubInterstitialAd.this.placement, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);
                Analytics.logAdEvent(MopubInterstitialAd.this.placement, Texts.get(""),
                        Texts.get(""));

                // This uses the same one-shot pattern as the shown callback: a click fires the
                // callback at most once per assignment.
                if (MopubInterstitialAd.this.onClickedCallback != null) {
                    MopubInterstitialAd.this.onClickedCallback.invoke();
                }

                MopubInterstitialAd.this.onClickedCallback = null;
            }
        });

    }

    @Override
    public final void show() {
        // This event is logged when display is requested, separately from the shown event the
        // listener logs once MoPub reports the ad on screen.
        Analytics.logAdEventWithDefaults(placement, Texts.get(""), Texts.get(""), Texts.get(""),
                null, 0, 48);
        TaskRunner.runOnMain(new Function0() {
            @Override
            public final Object invoke() {
                return interstitial.show();
            }
        });
    }

    @Override
    public final void setOnDismissedCallback(Function0<Unit> onDismissedCallback) {
        // This is the only setter for a callback; the shown and clicked callbacks are reachable
        // through their public fields.
        this.onDismissedCallback = onDismissedCallback;
    }

    @Override
    public final Function0<Unit> getOnShownCallback() {
        // Returns null once the listener has consumed the callback or clearOnShownCallback ran.
        return this.onShownCallback;
    }

    @Override
    public final void clearOnShownCallback() {
        this.onShownCallback = null;
    }

    @Override
    public final Function0<Unit> getOnClickedCallback() {
        // Likewise null after a click has been handled or after clearOnClickedCallback.
        return this.onClickedCallback;
    }

    @Override
    public final void clearOnClickedCallback() {
        this.onClickedCallback = null;
    }
}
