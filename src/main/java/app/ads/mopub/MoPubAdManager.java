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

    public final String adUnitId = Texts.decrypt("");
    public boolean enabled = true;
    public int priority = 1;

    public Future<Object> timeoutTask;
    public int loadLimit = -1;
    public int frequencyCap = -1;
    public int hourlyCap = -1;
    public final ArrayList<String> requestLog = new ArrayList<>();
    public final ArrayList<String> shownLog = new ArrayList<>();
    public final ArrayList<String> shownLogEntries = new ArrayList<>();
    public MoPubInterstitial interstitial;

    public Function2<? super MoPubInterstitial, ? super MoPubErrorCode, Unit> pendingCallback;
    public volatile long loadedTime;
    public volatile boolean isLoaded;
    public volatile boolean isLoading;
    public volatile boolean loadAllowed;

    public final EventCounter eventCounter;

    public MoPubAdManager() {
        this.loadAllowed = true;
        this.eventCounter = new EventCounter(this.adUnitId);
    }

    @Override // app.ads2.AdManager
    public void setEnabled(boolean e) {
        this.enabled = e;
    }

    @Override // app.ads2.AdManager
    public void setLevel(int l) {
        this.priority = l;
    }

    @Override // app.ads2.AdManager
    public void setMinShows(int m) {
        this.frequencyCap = m;
    }

    @Override // app.ads2.AdManager
    public void setFailLimit(int m) {
        this.hourlyCap = m;
    }

    @Override // app.ads2.AdManager
    public void setMaxShows(int m) {
        this.loadLimit = m;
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
        return this.loadLimit;
    }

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

    @Override // app.ads2.AdManager
    public void load(final String str, final int i) {
        Intrinsics.checkParameterIsNotNull(str, Texts.decrypt(""));
        Future<Object> future = this.timeoutTask;
        if (future != null) {
            future.cancel(false);
        }
        if (this.isLoaded || this.isLoading || !canShow(Texts.decrypt(""))) {
            return;
        }
        if (!this.loadAllowed || 3 <= i) {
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
                    MoPubAdManager.this.load(str, i + 1);
                    return Unit.INSTANCE;
                }
            }
            this.timeoutTask = TaskRunner.runDelayed(30000L, new LoadRetry());
            return;
        }
        this.isLoading = true;
        String str2 = DeviceUtils.isTestMode(AppContext.getApplication()) ? Texts.decrypt("") : str;
        Activity foregroundActivity = AppContext.getForegroundActivity();
        if (foregroundActivity == null) {
            Intrinsics.throwNpe();
        }
        final MoPubInterstitial moPubInterstitial = new MoPubInterstitial(foregroundActivity, str2);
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
                        MoPubAdManager.this.load(str, i + 1);
                        return Unit.INSTANCE;
                    }
                }
                MoPubAdManager.this.timeoutTask = TaskRunner.runDelayed(30000L, new RetryAfterFailure());
            }
        });
        Analytics.logAdEventWithDefaults(Texts.decrypt(""), this.adUnitId, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        moPubInterstitial.load();
        this.eventCounter.recordEvent(Texts.decrypt(""));
    }

    @Override // app.ads2.AdManager
    public boolean canShow(String str) {
        Intrinsics.checkParameterIsNotNull(str, Texts.decrypt(""));
        if (!this.enabled) {
            Logger.log(str, Texts.decrypt(""));
            return false;
        }
        if (!Intrinsics.areEqual(str, Texts.decrypt("")) && this.frequencyCap >= 0 && this.eventCounter.readTotal() >= this.frequencyCap) {
            Logger.log(str, Texts.decrypt(""));
            return false;
        }
        int showLimit = AppContext.getSettings().resolveCount(str, this);
        Logger.log(str, Texts.decrypt("") + showLimit);
        Logger.log(str, Texts.decrypt("") + this.hourlyCap);
        if (this.hourlyCap >= 0 && this.eventCounter.readCount(Texts.decrypt("")) > this.hourlyCap) {
            Logger.log(str, Texts.decrypt(""));
            return false;
        }
        if (showLimit < 0) {
            return true;
        }
        return this.eventCounter.readCount(Texts.decrypt("") + str) < showLimit;
    }

    @Override // app.ads2.AdManager
    public void show(final String str, String str2, final AdResultCallback adResultCallback) {
        Intrinsics.checkParameterIsNotNull(str, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(str2, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adResultCallback, Texts.decrypt(""));
        if (AppContext.getForegroundActivity() == null) {
            adResultCallback.report(0, Texts.decrypt(""));
            return;
        }
        this.eventCounter.recordEvent(Texts.decrypt(""));
        if (this.isLoaded && this.interstitial != null) {
            long jCurrentTimeMillis = System.currentTimeMillis();
            // A cached interstitial older than two hours is dropped and loaded again
            if (jCurrentTimeMillis - this.loadedTime > 7200000L) {
                this.isLoaded = false;
                this.interstitial.destroy();
                this.interstitial = null;
                show(str, str2, adResultCallback);
                Analytics.logEventWithParam(Texts.decrypt(""), String.valueOf(this.adUnitId));
                return;
            }
            Analytics.logEventWithParam(Texts.decrypt(""), String.valueOf(this.adUnitId));
            MoPubInterstitial moPubInterstitial = this.interstitial;
            if (moPubInterstitial == null) {
                Intrinsics.throwNpe();
            }
            if (adResultCallback.submit(new MopubInterstitialAd(str, moPubInterstitial, this.eventCounter))) {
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
                    int errorCode = 0;
                    if (loaded == null) {
                        if (code != null) {
                            errorCode = code.getIntCode();
                        }
                        String message;
                        if (code == null || (message = code.toString()) == null) {
                            message = Texts.decrypt("");
                        }
                        adResultCallback.report(errorCode, message);
                    } else if (adResultCallback.submit(new MopubInterstitialAd(str, loaded, MoPubAdManager.this.eventCounter))) {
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
            this.pendingCallback = new PendingCallback();
            return;
        }
        final long jCurrentTimeMillis2 = System.currentTimeMillis();
        this.loadAllowed = false;
        String str3 = str2;
        if (DeviceUtils.isTestMode(AppContext.getApplication())) {
            str3 = Texts.decrypt("");
        }
        Activity foregroundActivity = AppContext.getForegroundActivity();
        if (foregroundActivity == null) {
            Intrinsics.throwNpe();
        }
        final MoPubInterstitial moPubInterstitial2 = new MoPubInterstitial(foregroundActivity, str3);
        moPubInterstitial2.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialDismissed(MoPubInterstitial mopubInterstitial) {
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialShown(MoPubInterstitial mopubInterstitial) {
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialClicked(MoPubInterstitial mopubInterstitial) {
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialLoaded(MoPubInterstitial mopubInterstitial) {
                // Load duration in seconds, rounded up to 5 s steps
                long time = ((System.currentTimeMillis() - jCurrentTimeMillis2) / 5000L + 1L) * 5L;
                MoPubAdManager.this.loadAllowed = true;
                Analytics.logAdEventWithValue(str, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), "", time);
                if (!adResultCallback.submit(new MopubInterstitialAd(str, moPubInterstitial2, MoPubAdManager.this.eventCounter))) {
                    MoPubAdManager.this.isLoaded = true;
                    MoPubAdManager.this.interstitial = moPubInterstitial2;
                    MoPubAdManager.this.loadedTime = System.currentTimeMillis();
                }
            }

            @Override // com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener
            public void onInterstitialFailed(MoPubInterstitial mopubInterstitial, MoPubErrorCode err) {
                long time = ((System.currentTimeMillis() - jCurrentTimeMillis2) / 5000L + 1L) * 5L;
                MoPubAdManager.this.loadAllowed = true;
                if (err != null) {
                    String errString = err.toString();
                    Intrinsics.checkExpressionValueIsNotNull(errString, Texts.decrypt(""));
                    Analytics.logAdEventWithValue(str, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), errString, time);
                    adResultCallback.report(err.getIntCode(), errString);
                    return;
                }
                Analytics.logAdEventWithValue(str, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), time);
                adResultCallback.report(0, Texts.decrypt(""));
            }
        });
        Analytics.logAdEventWithDefaults(str, this.adUnitId, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        moPubInterstitial2.load();
    }

    public String toString() {
        return Texts.decrypt("") + this.adUnitId + Texts.decrypt("") + this.enabled + Texts.decrypt("") + this.priority + Texts.decrypt("") + this.loadLimit + Texts.decrypt("") + this.frequencyCap + Texts.decrypt("") + this.hourlyCap + Texts.decrypt("") + this.requestLog + Texts.decrypt("") + this.shownLog + Texts.decrypt("") + this.shownLogEntries + "";
    }

    @Override // app.ads2.AdManager
    public String getAdUnitId() {
        return this.adUnitId;
    }

    @Override // app.ads2.AdManager
    public void loadBanner(String str, String str2, ADSize aDSize, final ViewGroup viewGroup, final AdResultCallback adResultCallback) {
        MoPubView.MoPubAdSize moPubAdSize;
        Intrinsics.checkParameterIsNotNull(str, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(str2, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(aDSize, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(viewGroup, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(adResultCallback, Texts.decrypt(""));
        switch (aDSize) {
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
        final MoPubView moPubView = new MoPubView(viewGroup.getContext());
        if (DeviceUtils.isTestMode(AppContext.getApplication())) {
            str2 = moPubAdSize != MoPubView.MoPubAdSize.HEIGHT_280 ? Texts.decrypt("") : Texts.decrypt("");
        }
        moPubView.setAdUnitId(str2);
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
                Analytics.logAdEventWithDefaults(str, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
                adResultCallback.submit(new BannerAdWrapper(str, moPubView, viewGroup, MoPubAdManager.this.eventCounter));
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerFailed(MoPubView mopubView, MoPubErrorCode err) {
                moPubView.destroy();
                if (err == null) {
                    Analytics.logAdEventWithDefaults(str, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), 0L, 32);
                    adResultCallback.report(0, Texts.decrypt(""));
                    return;
                }
                String errString = err.toString();
                Intrinsics.checkExpressionValueIsNotNull(errString, Texts.decrypt(""));
                Analytics.logAdEventWithDefaults(str, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), errString, 0L, 32);
                adResultCallback.report(err.getIntCode(), errString);
            }
        });
        Analytics.logAdEventWithDefaults(str, this.adUnitId, Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        this.eventCounter.recordEvent(Texts.decrypt(""));
        moPubView.loadAd();
    }
}
