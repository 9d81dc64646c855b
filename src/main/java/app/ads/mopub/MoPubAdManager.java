/*
 * Loads and displays MoPub interstitials and banners for the app's ad layer, checking each request
 * against canShow's counters and configured limits. An interstitial is either preloaded by load(),
 * which caches it with its load time, or fetched on demand by show(). show() hands over the cached
 * ad, waits on an in-flight preload through pendingCallback, or starts its own load. The flags
 * isLoaded, isLoading and loadAllowed, the cached interstitial and pendingCallback are shared by
 * these paths and the SDK listeners, and loadAllowed stops preloading while an on-demand load
 * runs. loadBanner builds a banner view and wraps it in BannerAdWrapper once it loads.
 */
package app.ads.mopub;

import app.core.AdResultCallback;
import app.core.AppContext;
import app.core.Logger;
import app.core.Texts;
import app.ads2.AdManager;
import app.analytics.Analytics;
import app.config.EventCounter;
import app.gesture.task.DeviceUtils;
import app.gesture.task.TaskRunner;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.qrcode.scanner.canoiwy.ADSize;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class MoPubAdManager implements AdManager {

    /**
     * Platform label, used as the EventCounter name, in analytics and in toString.
     */
    public final String platform = Texts.decrypt("");
    public boolean enabled = true;
    public int priority = 1;

    /**
     * Pending delayed reload; load() cancels the stored one on each call before it decides whether
     * to schedule another.
     */
    public Future<Object> retryTask;
    public int maxShows = -1;
    /**
     * A value below zero, as in the -1 default, turns off the matching check in canShow.
     */
    public int frequencyCap = -1;
    public int hourlyCap = -1;
    /**
     * requestLog is returned by getLoadHistory and shownLogEntries by getShowHistory; shownLog
     * only appears in toString.
     */
    public final ArrayList<String> requestLog = new ArrayList<>();
    public final ArrayList<String> shownLog = new ArrayList<>();
    public final ArrayList<String> shownLogEntries = new ArrayList<>();
    /**
     * Cached interstitial, set together with isLoaded by load()'s listener or when the caller
     * refuses an ad from an on-demand load.
     */
    public MoPubInterstitial interstitial;

    /**
     * Completion for a show() that arrived while a preload was running; load()'s listener calls it
     * with the ad on success, or with null and the error on failure, then clears it.
     */
    public Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> pendingCallback;
    /**
     * Written from SDK listener callbacks and read by callers, so volatile keeps the newest values
     * visible across threads; loadedTime is in epoch milliseconds and drives the two-hour expiry
     * in show().
     */
    public volatile long loadedTime;
    public volatile boolean isLoaded;
    public volatile boolean isLoading;
    /**
     * False while show() runs its own load, which makes load() return early; both of that load's
     * listener paths set it back to true.
     */
    public volatile boolean loadAllowed;

    public final EventCounter eventCounter;

    public MoPubAdManager() {
        this.loadAllowed = true;
        this.eventCounter = new EventCounter(this.platform);
    }

    @Override // app.ads2.AdManager
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // app.ads2.AdManager
    public void setLevel(int level) {
        this.priority = level;
    }

    /**
     * Stored as frequencyCap; canShow compares it with the counter's total.
     */
    @Override // app.ads2.AdManager
    public void setMinShows(int frequencyCap) {
        this.frequencyCap = frequencyCap;
    }

    /**
     * Stored as hourlyCap; canShow compares it with the count under one fixed counter key.
     */
    @Override // app.ads2.AdManager
    public void setFailLimit(int hourlyCap) {
        this.hourlyCap = hourlyCap;
    }

    @Override // app.ads2.AdManager
    public void setMaxShows(int maxShows) {
        this.maxShows = maxShows;
    }

    @Override // app.ads2.AdManager
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override // app.ads2.AdManager
    public int getLevel() {
        return this.priority;
    }

    @Override // app.ads2.AdManager
    public int getMaxShows() {
        return this.maxShows;
    }

    /**
     * Returns the field itself, so callers see and can change the same list.
     */
    @Override // app.ads2.AdManager
    public ArrayList<String> getLoadHistory() {
        return this.requestLog;
    }

    @Override // app.ads2.AdManager
    public ArrayList<String> getShowHistory() {
        return this.shownLogEntries;
    }

    @Override // app.ads2.AdManager
    public boolean isLoaded() {
        return this.isLoaded;
    }

    @Override // app.ads2.AdManager
    public boolean isLoading() {
        return this.isLoading;
    }

    /**
     * Preloads one interstitial into the cache. Returns without loading when one is already loaded
     * or loading, when canShow rejects a fixed placement key, while an on-demand show load runs,
     * or once retries reaches 3. Example: a first call (0) fails, retries with 1, fails, retries
     * with 2, fails, and the scheduled call with 3 returns at once.
     */
    @Override // app.ads2.AdManager
    public void load(final String placement, final int retries) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        Future<Object> future = this.retryTask;
        if (future != null) {
            // cancel(false) drops a retry still waiting but lets one already running finish, so a
            // direct call takes the place of the scheduled one.
            future.cancel(false);
        }
        if (this.isLoaded || this.isLoading || !canShow(Texts.decrypt(""))) {
            return;
        }
        if (!this.loadAllowed || 3 <= retries) {
            return;
        }
        if (AppContext.getForegroundActivity() == null) {
            // No activity yet: try again in 30 s, counting one more attempt
            final class LoadRetry extends Lambda implements Function0 {
                LoadRetry() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    MoPubAdManager.this.load(placement, retries + 1);
                    return Unit.INSTANCE;
                }
            }
            this.retryTask = TaskRunner.runDelayed(30000L, new LoadRetry());
            return;
        }
        // Set before the ad is built so a concurrent load() or show() sees a load in progress.
        this.isLoading = true;
        // In test mode a fixed unit id replaces the placement, which otherwise serves as the MoPub
        // unit id.
        String unitId = DeviceUtils.isTestMode(AppContext.getApplication()) ? Texts.decrypt("") : placement;
        Activity foregroundActivity = AppContext.getForegroundActivity();
        if (foregroundActivity == null) {
            // The activity is fetched again and may have gone since the check above; throwNpe
            // raises a NullPointerException in that case.
            Intrinsics.throwNpe();
        }
        final MoPubInterstitial moPubInterstitial = new MoPubInterstitial(foregroundActivity, unitId);
        moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialDismissed(MoPubInterstitial mopubInterstitial) {
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialShown(MoPubInterstitial mopubInterstitial) {
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialClicked(MoPubInterstitial mopubInterstitial) {
            }

            // Caches the ad and its time before calling pendingCallback, so the waiting show finds
            // isLoaded true; that callback empties the cache only if its caller accepts the ad.
            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialLoaded(MoPubInterstitial mopubInterstitial) {
                Analytics.logAdEventWithDefaults(Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
                MoPubAdManager.this.interstitial = moPubInterstitial;
                MoPubAdManager.this.loadedTime = System.currentTimeMillis();
                MoPubAdManager.this.isLoaded = true;
                MoPubAdManager.this.isLoading = false;
                Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> pendingCallback = MoPubAdManager.this.pendingCallback;
                if (pendingCallback != null) {
                    pendingCallback.invoke(moPubInterstitial, null);
                }
                MoPubAdManager.this.pendingCallback = null;
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialFailed(MoPubInterstitial mopubInterstitial, MoPubErrorCode err) {
                MoPubAdManager.this.isLoading = false;
                if (err != null) {
                    String errString = err.toString();
                    Intrinsics.checkExpressionValueIsNotNull(errString, Texts.decrypt(""));
                    Analytics.logAdEventWithDefaults(Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), errString, 0L, 32);
                } else {
                    Analytics.logAdEventWithDefaults(Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), 0L, 32);
                }
                // A waiting show gets the error and no retry is scheduled; only with no waiting
                // show is the preload tried again after 30 s.
                if (MoPubAdManager.this.pendingCallback != null) {
                    Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> pendingCallback = MoPubAdManager.this.pendingCallback;
                    MoPubAdManager.this.pendingCallback = null;
                    if (pendingCallback != null) {
                        pendingCallback.invoke(null, err);
                        return;
                    }
                    return;
                }
                final class RetryAfterFailure extends Lambda implements Function0 {
                    RetryAfterFailure() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        MoPubAdManager.this.load(placement, retries + 1);
                        return Unit.INSTANCE;
                    }
                }
                MoPubAdManager.this.retryTask = TaskRunner.runDelayed(30000L, new RetryAfterFailure());
            }
        });
        Analytics.logAdEventWithDefaults(Texts.decrypt(""), this.platform, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        moPubInterstitial.load();
        // One event under a fixed key for each preload handed to the SDK.
        this.eventCounter.recordEvent(Texts.decrypt(""));
    }

    /**
     * Checks run in order and the first failing one decides: a disabled manager; the cap on the
     * counter's total, skipped for one fixed placement and hit once the total reaches it; the cap
     * on one fixed key, hit only when the count exceeds it; then the per-placement limit from
     * settings, where a negative limit means no limit. Example: limit 3 with 2 recorded events for
     * the placement passes, with 3 it fails.
     */
    @Override // app.ads2.AdManager
    public boolean canShow(String placement) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        if (!this.enabled) {
            Logger.log(placement, Texts.decrypt(""));
            return false;
        }
        if (!Intrinsics.areEqual(placement, Texts.decrypt("")) && this.frequencyCap >= 0 && this.eventCounter.readTotal() >= this.frequencyCap) {
            Logger.log(placement, Texts.decrypt(""));
            return false;
        }
        int showLimit = AppContext.getSettings().resolveCount(placement, this);
        Logger.log(placement, Texts.decrypt("") + showLimit);
        Logger.log(placement, Texts.decrypt("") + this.hourlyCap);
        if (this.hourlyCap >= 0 && this.eventCounter.readCount(Texts.decrypt("")) > this.hourlyCap) {
            Logger.log(placement, Texts.decrypt(""));
            return false;
        }
        if (showLimit < 0) {
            return true;
        }
        return this.eventCounter.readCount(Texts.decrypt("") + placement) < showLimit;
    }

    /**
     * Delivers one interstitial to callback: a fresh cached ad, the result of a running preload,
     * or a newly started load. callback.submit returning true means the caller took the ad; when
     * it returns false the ad stays, or becomes, the cached one.
     */
    @Override // app.ads2.AdManager
    public void show(final String placement, String adId, final AdResultCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adId, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(callback, Texts.decrypt(""));
        // With no activity to show in, code 0 is reported at once and the cache is left alone.
        if (AppContext.getForegroundActivity() == null) {
            callback.report(0, Texts.decrypt(""));
            return;
        }
        // Recorded for every request that gets past the activity check, whether or not an ad is
        // shown in the end.
        this.eventCounter.recordEvent(Texts.decrypt(""));
        if (this.isLoaded && this.interstitial != null) {
            long now = System.currentTimeMillis();
            // A cached interstitial older than two hours is dropped and loaded again
            if (now - this.loadedTime > 7200000L) {
                this.isLoaded = false;
                this.interstitial.destroy();
                this.interstitial = null;
                // With isLoaded now false, the recursive call takes the isLoading or fresh-load
                // branch and records the request event a second time.
                show(placement, adId, callback);
                Analytics.logEventWithParam(Texts.decrypt(""), String.valueOf(this.platform));
                return;
            }
            Analytics.logEventWithParam(Texts.decrypt(""), String.valueOf(this.platform));
            MoPubInterstitial moPubInterstitial = this.interstitial;
            if (moPubInterstitial == null) {
                Intrinsics.throwNpe();
            }
            // On acceptance the cache is emptied so the same ad is not handed out twice; on
            // refusal it stays cached.
            if (callback.submit(new MopubInterstitialAd(placement, moPubInterstitial, this.eventCounter))) {
                this.isLoaded = false;
                this.interstitial = null;
                return;
            }
            return;
        }
        if (this.isLoading) {
            // Completes this show request once the running load reports back
            final class PendingCallback extends Lambda implements Function2 {
                PendingCallback() {
                    super(2);
                }

                @Override
                public Object invoke(Object first, Object second) {
                    MoPubInterstitial loaded = (MoPubInterstitial) first;
                    MoPubErrorCode code = (MoPubErrorCode) second;
                    // Failure result: the SDK's code and text, or 0 and a fixed message when no
                    // error came, as when a newer show takes over the wait.
                    int errorCode = 0;
                    if (loaded == null) {
                        if (code != null) {
                            errorCode = code.getIntCode();
                        }
                        String message;
                        if (code == null || (message = code.toString()) == null) {
                            message = Texts.decrypt("");
                        }
                        callback.report(errorCode, message);
                    } else if (callback.submit(new MopubInterstitialAd(placement, loaded, MoPubAdManager.this.eventCounter))) {
                        MoPubAdManager.this.isLoaded = false;
                        MoPubAdManager.this.interstitial = null;
                    }
                    return Unit.INSTANCE;
                }
            }
            // a request already waiting is answered with no ad: the new one takes the load
            if (this.pendingCallback != null) {
                this.pendingCallback.invoke(null, null);
            }
            // Only one waiting show is kept, and load()'s listener is what calls it.
            this.pendingCallback = new PendingCallback();
            return;
        }
        final long requestTime = System.currentTimeMillis();
        // Stops load() from starting a preload while this on-demand load runs.
        this.loadAllowed = false;
        String unitId = adId;
        if (DeviceUtils.isTestMode(AppContext.getApplication())) {
            unitId = Texts.decrypt("");
        }
        Activity foregroundActivity = AppContext.getForegroundActivity();
        if (foregroundActivity == null) {
            Intrinsics.throwNpe();
        }
        final MoPubInterstitial moPubInterstitial = new MoPubInterstitial(foregroundActivity, unitId);
        moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialDismissed(MoPubInterstitial mopubInterstitial) {
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialShown(MoPubInterstitial mopubInterstitial) {
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialClicked(MoPubInterstitial mopubInterstitial) {
            }

            // Offers the ad to the caller first; only a refused ad is cached, with a new load
            // time, for a later show.
            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialLoaded(MoPubInterstitial mopubInterstitial) {
                // Load duration in seconds, rounded up to 5 s steps
                long time = ((System.currentTimeMillis() - requestTime) / 5000L + 1L) * 5L;
                MoPubAdManager.this.loadAllowed = true;
                Analytics.logAdEventWithValue(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), "", time);
                if (!callback.submit(new MopubInterstitialAd(placement, moPubInterstitial, MoPubAdManager.this.eventCounter))) {
                    MoPubAdManager.this.isLoaded = true;
                    MoPubAdManager.this.interstitial = moPubInterstitial;
                    MoPubAdManager.this.loadedTime = System.currentTimeMillis();
                }
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialFailed(MoPubInterstitial mopubInterstitial, MoPubErrorCode err) {
                // Same rounding as on success: 7.3 s gives (7300 / 5000 + 1) * 5 = 10, an instant
                // result gives 5, and exactly 5 s gives 10.
                long time = ((System.currentTimeMillis() - requestTime) / 5000L + 1L) * 5L;
                MoPubAdManager.this.loadAllowed = true;
                if (err != null) {
                    String errString = err.toString();
                    Intrinsics.checkExpressionValueIsNotNull(errString, Texts.decrypt(""));
                    Analytics.logAdEventWithValue(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), errString, time);
                    // An on-demand load failure goes straight to the caller and, unlike load(), is
                    // never retried.
                    callback.report(err.getIntCode(), errString);
                    return;
                }
                Analytics.logAdEventWithValue(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), time);
                callback.report(0, Texts.decrypt(""));
            }
        });
        Analytics.logAdEventWithDefaults(placement, this.platform, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        moPubInterstitial.load();
    }

    /**
     * Debug text of the platform, flags, limits and the three history lists, joined with fixed
     * separators.
     */
    public String toString() {
        return Texts.decrypt("") + this.platform + Texts.decrypt("") + this.enabled + Texts.decrypt("") + this.priority + Texts.decrypt("") + this.maxShows + Texts.decrypt("") + this.frequencyCap + Texts.decrypt("") + this.hourlyCap + Texts.decrypt("") + this.requestLog + Texts.decrypt("") + this.shownLog + Texts.decrypt("") + this.shownLogEntries + "";
    }

    @Override // app.ads2.AdManager
    public String getPlatform() {
        return this.platform;
    }

    /**
     * Creates a banner view sized from adSize and loads it. On success the view is wrapped in
     * BannerAdWrapper and passed to callback.submit without being attached; on failure the view is
     * destroyed and the error reported. Any size other than SMALL or MEDIUM falls to the 280
     * height.
     */
    @Override // app.ads2.AdManager
    public void loadBanner(String placement, String adId, ADSize adSize, final ViewGroup container, final AdResultCallback callback) {
        MoPubView.MoPubAdSize moPubAdSize;
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adId, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adSize, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(container, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(callback, Texts.decrypt(""));
        switch (adSize) {
            case SMALL:
                moPubAdSize = MoPubView.MoPubAdSize.HEIGHT_90;
                break;
            case MEDIUM:
                moPubAdSize = MoPubView.MoPubAdSize.HEIGHT_250;
                break;
            default:
                moPubAdSize = MoPubView.MoPubAdSize.HEIGHT_280;
                break;
        }
        final MoPubView moPubView = new MoPubView(container.getContext());
        // In test mode the given unit id is replaced by one of two fixed ids, picked by whether
        // the size is HEIGHT_280.
        if (DeviceUtils.isTestMode(AppContext.getApplication())) {
            adId = moPubAdSize != MoPubView.MoPubAdSize.HEIGHT_280 ? Texts.decrypt("") : Texts.decrypt("");
        }
        moPubView.setAdUnitId(adId);
        moPubView.setAdSize(moPubAdSize);
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerExpanded(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerCollapsed(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerClicked(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerLoaded(MoPubView mopubView) {
                Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
                // The wrapper gets this manager's eventCounter, so its show() records into the
                // same counts canShow reads.
                callback.submit(new BannerAdWrapper(placement, moPubView, container, MoPubAdManager.this.eventCounter));
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerFailed(MoPubView mopubView, MoPubErrorCode err) {
                // Destroyed before reporting, since no wrapper will ever own this view.
                moPubView.destroy();
                if (err == null) {
                    Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), 0L, 32);
                    callback.report(0, Texts.decrypt(""));
                    return;
                }
                String errString = err.toString();
                Intrinsics.checkExpressionValueIsNotNull(errString, Texts.decrypt(""));
                Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), errString, 0L, 32);
                callback.report(err.getIntCode(), errString);
            }
        });
        Analytics.logAdEventWithDefaults(placement, this.platform, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        // One counter event per banner request, recorded before the load starts.
        this.eventCounter.recordEvent(Texts.decrypt(""));
        moPubView.loadAd();
    }
}
