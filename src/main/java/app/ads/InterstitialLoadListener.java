/*
 * Receives the result of a preload started by AdController.load() and writes it back into the
 * controller's shared fields. On success it caches the ad and passes it to any show() caller
 * waiting in pendingCallback. On failure it gives the error to that caller, or, when no caller
 * waits, schedules another load() with a higher retry count after 30 seconds. The failed ad is
 * destroyed on the main thread either way.
 */
package app.ads;

import app.core.Texts;
import app.gesture.task.TaskRunner;

import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class InterstitialLoadListener implements InterstitialAdListener {

    public final AdController controller;
    public final String placement;
    public final int retryCount;
    public final InterstitialAd interstitial;

    @Override
    public final void onError(Ad ad, AdError adError) {
        String errorMsg = String.valueOf(adError != null ? adError.getErrorCode() : null)
                + Texts.decrypt("") + (adError != null ? adError.getErrorMessage() : null);
        Analytics.logAdEventWithDefaults(Texts.decrypt(""), Texts.decrypt(""),
                Texts.decrypt(""), Texts.decrypt(""), errorMsg, 0L, 32);

        // Cleared before any retry, because load() rejects a call while isLoading is true.
        controller.isLoading = false;

        if (controller.pendingCallback != null) {
            // The field is cleared before the call, so the waiting caller is answered once and a
            // new show() can take its place. No retry is scheduled in this case.
            Function2<? super InterstitialAd, ? super AdError, Unit> callback = controller.pendingCallback;
            controller.pendingCallback = null;
            if (callback != null) {
                callback.invoke(null, adError);
            }
        } else {
            // Retry the load after 30 seconds
            controller.retryTask = TaskRunner.runDelayed(30000L, new RetryLoadAction());
        }

        TaskRunner.runOnMain(new DestroyInterstitialAction());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Analytics.logAdEventWithDefaults(Texts.decrypt(""), Texts.decrypt(""),
                Texts.decrypt(""), Texts.decrypt(""), null, 0, 48);

        // State is set before the waiting caller runs. If the caller refuses the ad it stays
        // cached as ready; if the caller accepts it, PendingCallback clears both fields.
        controller.interstitialAd = interstitial;
        controller.isAdReady = true;
        controller.isLoading = false;

        Function2<? super InterstitialAd, ? super AdError, Unit> callback = controller.pendingCallback;
        if (callback != null) {
            InterstitialAd loaded = controller.interstitialAd;
            if (loaded == null) {
                Intrinsics.throwNpe();
            }

            callback.invoke(loaded, null);
        }

        controller.pendingCallback = null;
    }

    private final class DestroyInterstitialAction extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            interstitial.destroy();
            return Unit.INSTANCE;
        }

        DestroyInterstitialAction() {
            super(0);
        }
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    /**
     * With retryCount 2 this calls load(placement, 3), which load() rejects, and the retry chain
     * ends.
     */
    private final class RetryLoadAction extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            controller.load(placement, retryCount + 1);
            return Unit.INSTANCE;
        }

        RetryLoadAction() {
            super(0);
        }
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
    }

    public InterstitialLoadListener(AdController controller, String placement, int retryCount, InterstitialAd interstitial) {
        this.controller = controller;
        this.placement = placement;
        this.retryCount = retryCount;
        this.interstitial = interstitial;
    }

}
