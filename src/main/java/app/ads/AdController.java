/*
 * Manages one cached interstitial and on-demand native banners for a single ad platform, and gates
 * requests through frequency limits kept in an EventCounter. load() preloads an interstitial
 * through InterstitialLoadListener, which fills interstitialAd and isAdReady and may schedule
 * retries. show() takes one of three paths: it hands the cached ad to the caller, parks the caller
 * in pendingCallback until the preload ends, or starts its own request. loadBanner() builds a
 * NativeAd or NativeBannerAd and leaves rendering and delivery to NativeLargeAdListener or
 * NativeBannerAdListener. Those listeners write back into this controller's public fields, so
 * these fields are the state the four classes share.
 */
package app.ads;

import app.ads2.AdManager;
import app.analytics.Analytics;

import app.config.EventCounter;
import app.core.AdResultCallback;
import app.core.AppContext;
import app.core.Logger;
import app.core.Texts;
import app.gesture.task.TaskRunner;

import android.app.Application;
import android.view.ViewGroup;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;
import com.qrcode.scanner.canoiwy.ADSize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

public final class AdController implements AdManager {

    /**
     * Both values are fixed at construction. platform also builds the EventCounter, and sessionTag
     * goes to analytics for preloads, banner requests and direct interstitial requests.
     */
    public final String sessionTag = Texts.decrypt("");
    public final String platform = Texts.decrypt("");

    /**
     * maxDailyCount and maxCount use -1 for no limit, because each check in canShow first requires
     * the value to be zero or more. priority and maxShows are only stored and reported here.
     */
    public boolean enabled = true;
    public int priority = 1;
    public int maxShows = -1;
    public int maxDailyCount = -1;
    public int maxCount = -1;
    public final ArrayList<String> blockedList = new ArrayList<>();
    public final ArrayList<String> whiteList = new ArrayList<>();
    public final ArrayList<String> keywords = new ArrayList<>();
    /**
     * Texts keyed by integer codes, filled once in the constructor.
     */
    public final HashMap<Integer, String> errorMessages = new HashMap<>();

    /**
     * Preload state, written both here and by listener callbacks; volatile makes a write on one
     * thread visible to the next read on another. show() uses interstitialAd only when isAdReady
     * is also true.
     */
    public volatile InterstitialAd interstitialAd;
    public volatile boolean isAdReady;
    /**
     * isLoading covers only preloads started by load(), while canLoad is false during a request
     * started by show(); load() refuses to start in either case.
     */
    public volatile boolean isLoading;
    public volatile boolean canLoad = true;
    public final EventCounter frequencyCounter;
    /**
     * Holds at most one show() caller waiting on the preload; InterstitialLoadListener invokes it
     * with the loaded ad or the error, then clears it.
     */
    public Function2<? super InterstitialAd, ? super AdError, Unit> pendingCallback;
    /**
     * Delayed retry that InterstitialLoadListener schedules after a failed preload; load() cancels
     * it on entry.
     */
    public Future<Object> retryTask;

    public AdController() {
        errorMessages.put(1000, Texts.decrypt(""));
        errorMessages.put(1001, Texts.decrypt(""));
        errorMessages.put(1002, Texts.decrypt(""));
        errorMessages.put(2001, Texts.decrypt(""));
        frequencyCounter = new EventCounter(platform);
    }

    /**
     * Checks in this order: the enabled switch, the counter's total against maxDailyCount (skipped
     * for one special placement key), a separate count against maxCount, and finally a
     * per-placement count against the limit the app settings resolve. Example: a resolved limit of
     * 3 with 2 recorded events returns true, and with 3 returns false.
     */
    @Override
    public final boolean canShow(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));

        if (!enabled) {
            Logger.log(placement, Texts.decrypt(""));
            return false;
        }

        // With maxDailyCount 5, a total of 5 already blocks, because the test is greater-or-equal.
        if (!Intrinsics.areEqual(placement, Texts.decrypt(""))
                && maxDailyCount >= 0
                && frequencyCounter.readTotal() >= maxDailyCount) {
            Logger.log(placement, Texts.decrypt(""));
            return false;
        }

        // The per-placement limit is resolved by app settings from the placement and this
        // controller; a negative result allows without limit (see the return).
        int adNumber = AppContext.getSettings().resolveCount(placement, this);
        Logger.log(placement, Texts.decrypt("") + adNumber);
        Logger.log(placement, Texts.decrypt("") + maxCount);

        // The test is strict greater-than, so with maxCount 2 a count of 2 still passes and a
        // count of 3 blocks.
        if (maxCount >= 0 && frequencyCounter.readCount(Texts.decrypt("")) > maxCount) {
            Logger.log(placement, Texts.decrypt(""));
            return false;
        }

        return adNumber < 0 || frequencyCounter.readCount(Texts.decrypt("") + placement) < adNumber;
    }

    /**
     * Preloads the interstitial using placement as the ad id; retries is the number of earlier
     * failed attempts, which RetryLoadAction passes back.
     */
    @Override
    public final void load(final String placement, final int retries) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        // Any scheduled retry is cancelled first, even when the guard below rejects this call.
        // cancel(false) does not interrupt a retry that is already running.
        Future<Object> future = retryTask;

        if (future != null) {
            future.cancel(false);
        }

        // Nothing starts while an ad is cached, while a preload or a direct show() request is in
        // flight, or when the limits refuse. A retries value of 3 or more ends the chain, so a
        // first call with 0 gives at most three attempts (0, 1, 2).
        if (isAdReady || isLoading || !canShow(Texts.decrypt("")) || !canLoad || 3 <= retries) {
            return;
        }

        // Set before loadAd, so a show() that arrives during the request waits in pendingCallback
        // instead of starting a second load.
        isLoading = true;
        Application application = AppContext.getApplication();
        final InterstitialAd ad = new InterstitialAd(application, placement);
        ad.setAdListener(new InterstitialLoadListener(this, placement, retries, ad));
        Analytics.logAdEventWithDefaults(Texts.decrypt(""), sessionTag, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        ad.loadAd();
        // The attempt is counted as soon as it is sent, whatever its outcome.
        frequencyCounter.recordEvent(Texts.decrypt(""));
    }

    /**
     * The result arrives later through callback: submit with a holder on success, report with an
     * error code on failure. The request is logged and counted per placement before anything
     * loads. BIG builds a full NativeAd and every other size goes to loadBannerAd.
     */
    @Override
    public final void loadBanner(String placement, String adId, ADSize adSize, ViewGroup container, AdResultCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adId, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adSize, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(container, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(callback, Texts.decrypt(""));

        Analytics.logAdEventWithDefaults(placement, sessionTag, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        frequencyCounter.recordEvent(Texts.decrypt("") + placement);

        switch (adSize) {
            case BIG: {
                NativeAd nativeAd = new NativeAd(container.getContext(), adId);
                nativeAd.setAdListener(new NativeLargeAdListener(this, placement, callback, nativeAd, container));
                nativeAd.loadAd();
                break;
            }
            default: {
                loadBannerAd(placement, adId, adSize, container, callback);
                break;
            }
        }
    }

    /**
     * The listener receives adSize, which it uses to choose between the custom SMALL layout and
     * the SDK template.
     */
    private void loadBannerAd(String placement, String adId, ADSize adSize, ViewGroup container, AdResultCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adId, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adSize, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(container, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(callback, Texts.decrypt(""));
        NativeBannerAd nativeBannerAd = new NativeBannerAd(container.getContext(), adId);
        nativeBannerAd.setAdListener(new NativeBannerAdListener(this, placement, callback, nativeBannerAd, adSize, container));
        nativeBannerAd.loadAd();
    }

    /**
     * Every path delivers through callback.submit, whose boolean result says whether the caller
     * took the ad. An ad the caller refuses stays cached, or becomes cached, for the next show().
     */
    @Override
    public final void show(final String placement, final String adId, final AdResultCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adId, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(callback, Texts.decrypt(""));

        frequencyCounter.recordEvent(Texts.decrypt("") + placement);

        if (isAdReady && interstitialAd != null) {
            InterstitialAd interstitial = interstitialAd;
            if (interstitial == null) {
                Intrinsics.throwNpe();
            }

            // An expired cached ad is dropped and destroyed, then show() runs again. Because
            // isAdReady is now false, the second pass either waits on a running preload or starts
            // a new request.
            if (interstitial.isAdInvalidated()) {
                isAdReady = false;
                interstitialAd = null;
                interstitial.destroy();
                show(placement, adId, callback);
                Analytics.logEventWithParam(Texts.decrypt(""), String.valueOf(platform));
                return;
            }

            InterstitialAd cachedInterstitial = interstitialAd;
            if (cachedInterstitial == null) {
                Intrinsics.throwNpe();
            }

            Analytics.logEventWithParam(Texts.decrypt(""), String.valueOf(platform));

            if (callback.submit(new PendingShow(placement, cachedInterstitial, this.frequencyCounter))) {
                isAdReady = false;
                interstitialAd = null;
            }

        } else if (isLoading) {
            // Runs once the preload in progress finishes
            final class PendingCallback extends Lambda implements Function2 {
                /**
                 * InterstitialLoadListener calls this with the loaded ad and a null error, or with
                 * a null ad and the load error; a newer show() calls it with two nulls. With no
                 * ad, the caller gets report with the error code, or with -1 and the text null for
                 * both code and message when the error is null.
                 */
                @Override
                public final Object invoke(Object interstitialAdObj, Object adErrorObj) {
                    InterstitialAd interstitialAd = (InterstitialAd) interstitialAdObj;
                    AdError adError = (AdError) adErrorObj;
                    String errorMsg;
                    if (interstitialAd == null) {
                        errorMsg = String.valueOf(adError != null ? adError.getErrorCode() : null) + Texts.decrypt("") + (adError != null ? adError.getErrorMessage() : null);
                        callback.report(adError != null ? adError.getErrorCode() : -1, errorMsg);
                    } else {
                        if (callback.submit(new PendingShow(placement, interstitialAd, frequencyCounter))) {
                            isAdReady = false;
                            AdController.this.interstitialAd = null;
                        }
                    }
                    return Unit.INSTANCE;
                }

                PendingCallback() {
                    super(2);
                }
            }
            // a request already waiting is answered with no ad: the new one takes the load
            if (pendingCallback != null) {
                pendingCallback.invoke(null, null);
            }
            pendingCallback = new PendingCallback();
        } else {

            // isLoading is not set on this path, so another show() during this request also takes
            // it and starts its own load. canLoad=false only keeps load() from preloading
            // meanwhile.
            final long requestTime = System.currentTimeMillis();
            canLoad = false;

            Application context = AppContext.getApplication();
            final InterstitialAd interstitialAd = new InterstitialAd(context, adId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public final void onAdClicked(Ad ad) {
                }

                @Override
                public final void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                }

                @Override
                public final void onInterstitialDismissed(Ad ad) {
                }

                // Re-enables load(), logs the error with the elapsed-time bucket, reports to the
                // caller (code -1 when adError is null) and destroys the ad on the main thread.
                // Bucket example: 7,300 ms gives 7300/5000 = 1, then (1+1)*5 = 10; exactly 5,000
                // ms also gives 10, and 0 ms gives 5.
                @Override
                public final void onError(Ad ad, AdError adError) {
                    // Load time rounded up to 5-second steps
                    long loadTimeSeconds = ((System.currentTimeMillis() - requestTime) / 5000L + 1L) * 5L;
                    canLoad = true;
                    String errorString = String.valueOf(adError != null ? adError.getErrorCode() : null) + Texts.decrypt("") + (adError != null ? adError.getErrorMessage() : null);
                    Analytics.logAdEventWithValue(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), errorString, loadTimeSeconds);
                    callback.report(adError != null ? adError.getErrorCode() : -1, errorString);
                    TaskRunner.runOnMain(new DestroyInterstitialAction());
                }

                // The ad goes straight to the caller. It is cached as the ready ad only if the
                // caller refuses it, and from then on load() skips its own request.
                @Override
                public final void onAdLoaded(Ad ad) {
                    long loadTimeSeconds = ((System.currentTimeMillis() - requestTime) / 5000L + 1L) * 5L;
                    canLoad = true;
                    Analytics.logAdEventWithValue(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), "", loadTimeSeconds);

                    if (!callback.submit(new PendingShow(placement, interstitialAd, frequencyCounter))) {
                        isAdReady = true;
                        AdController.this.interstitialAd = interstitialAd;
                    }
                }

                // Queued through TaskRunner.runOnMain by onError, so this request's ad is
                // destroyed on the main thread.
                private final class DestroyInterstitialAction extends Lambda implements Function0 {
                    @Override
                    public final Object invoke() {
                        interstitialAd.destroy();
                        return Unit.INSTANCE;
                    }

                    DestroyInterstitialAction() {
                        super(0);
                    }
                }
            });

            // The request is logged and sent only after the listener is attached.
            Analytics.logAdEventWithDefaults(placement, sessionTag, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
            interstitialAd.loadAd();
        }
    }

    /**
     * Lists the platform and every configured limit and list, each list printed by
     * ArrayList.toString.
     */
    @Override
    public final String toString() {
        return Texts.decrypt("") + platform + Texts.decrypt("") + enabled + Texts.decrypt("") + priority
                + Texts.decrypt("") + maxShows + Texts.decrypt("") + maxDailyCount + Texts.decrypt("") + maxCount
                + Texts.decrypt("") + blockedList + Texts.decrypt("") + whiteList + Texts.decrypt("") + keywords + "";
    }

    @Override
    public final String getPlatform() {
        return platform;
    }

    @Override
    public final void setLevel(int priority) {
        this.priority = priority;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void setMaxShows(int maxShows) {
        this.maxShows = maxShows;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final int getLevel() {
        return priority;
    }

    /**
     * Sets maxDailyCount, the cap canShow compares the counter's total against; -1 turns the check
     * off.
     */
    @Override
    public final void setMinShows(int maxDailyCount) {
        this.maxDailyCount = maxDailyCount;
    }

    @Override
    public final int getMaxShows() {
        return maxShows;
    }

    /**
     * Sets maxCount, which canShow compares with a strict greater-than.
     */
    @Override
    public final void setFailLimit(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Returns blockedList itself, not a copy, so changes the caller makes appear in this
     * controller.
     */
    @Override
    public final ArrayList<String> getLoadHistory() {
        return blockedList;
    }

    /**
     * Returns the keywords list itself, shared with the caller in the same way.
     */
    @Override
    public final ArrayList<String> getShowHistory() {
        return keywords;
    }

    /**
     * True while a loaded interstitial sits in the cache and no show() caller has taken it.
     */
    @Override
    public final boolean isLoaded() {
        return isAdReady;
    }

    /**
     * Reflects preloads from load() only; a direct request started by show() leaves this false.
     */
    @Override
    public final boolean isLoading() {
        return isLoading;
    }

}
