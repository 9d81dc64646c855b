package app.ads.mopub;

import app.core.ActivityWatcher;
import app.core.Logger;
import app.core.Texts;
import app.analytics.Analytics;
import app.config.EventCounter;
import app.ads.config.AdHolder;
import app.gesture.task.TaskRunner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import c.d.a.a_2;
import c.d.b.d;
import c.d.b.e;
import c.k;
import c.n;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public final class BannerAdWrapper implements AdHolder {

    public final String adUnitId;

    public final MoPubView bannerView;

    public final ViewGroup container;
    public a_2<n> showCallback;
    public a_2<n> clickCallback;

    public final EventCounter eventCounter;

    public BannerAdWrapper(String str, MoPubView moPubView, ViewGroup viewGroup, EventCounter eventCounter) {
        d.b(str, Texts.decrypt(""));
        d.b(moPubView, Texts.decrypt(""));
        d.b(viewGroup, Texts.decrypt(""));
        d.b(eventCounter, Texts.decrypt(""));
        this.adUnitId = str;
        this.bannerView = moPubView;
        this.container = viewGroup;
        this.eventCounter = eventCounter;
        this.bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerExpanded(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerCollapsed(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerLoaded(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerFailed(MoPubView mopubView, MoPubErrorCode err) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerClicked(MoPubView mopubView) {
                Analytics analytics = Analytics.INSTANCE;
                Analytics.logAdEventWithDefaults(BannerAdWrapper.this.adUnitId, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
                Analytics.INSTANCE.logAdEvent(BannerAdWrapper.this.adUnitId, Texts.decrypt(""), Texts.decrypt(""));
                a_2<n> clickCallback = BannerAdWrapper.this.clickCallback;
                if (clickCallback != null) {
                    clickCallback.a();
                }
                BannerAdWrapper.this.clickCallback = null;
            }
        });
        if (this.bannerView.getContext() instanceof Activity) {
            Logger.debug(Texts.decrypt(""), Texts.decrypt(""));
            Context context = this.bannerView.getContext();
            if (context == null) {
                throw new k(Texts.decrypt(""));
            }
            // Remove and destroy the banner when its activity goes away
            new ActivityWatcher((Activity) context) {
                @Override // app.core.ActivityWatcher
                public void handleDestroy() {
                    try {
                        ViewParent parent = BannerAdWrapper.this.bannerView.getParent();
                        if (parent != null && BannerAdWrapper.this.bannerView.getParent() instanceof ViewGroup) {
                            ViewParent parent2 = BannerAdWrapper.this.bannerView.getParent();
                            if (parent2 == null) {
                                throw new k(Texts.decrypt(""));
                            }
                            ((ViewGroup) parent2).removeView(BannerAdWrapper.this.bannerView);
                        }
                        Logger.debug(Texts.decrypt(""), Texts.decrypt(""));
                        BannerAdWrapper.this.bannerView.destroy();
                    } catch (Throwable th) {
                    }
                }
            };
        }
    }

    @Override // app.ads.config.AdHolder
    public void show() {
        final class ShowTask extends e implements a_2 {
            ShowTask() {
                super(0);
            }

            @Override
            public Object a() {
                BannerAdWrapper.this.container.addView(BannerAdWrapper.this.bannerView);
                Analytics analytics = Analytics.INSTANCE;
                Analytics.logAdEventWithDefaults(BannerAdWrapper.this.adUnitId, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
                Analytics.INSTANCE.logAdEvent(BannerAdWrapper.this.adUnitId, Texts.decrypt(""), Texts.decrypt(""));
                BannerAdWrapper.this.eventCounter.recordEvent(Texts.decrypt("") + BannerAdWrapper.this.adUnitId);
                a_2<n> showCallback = BannerAdWrapper.this.showCallback;
                if (showCallback != null) {
                    showCallback.a();
                }
                BannerAdWrapper.this.showCallback = null;
                return n.a;
            }
        }
        TaskRunner.runOnMain(new ShowTask());
    }

    @Override // app.ads.config.AdHolder
    public void setOnDismissedCallback(a_2<n> function0) {
    }

    @Override // app.ads.config.AdHolder
    public a_2<n> getOnShownCallback() {
        return this.showCallback;
    }

    @Override // app.ads.config.AdHolder
    public void clearOnShownCallback() {
        this.showCallback = null;
    }

    @Override // app.ads.config.AdHolder
    public a_2<n> getOnClickedCallback() {
        return this.clickCallback;
    }

    @Override // app.ads.config.AdHolder
    public void clearOnClickedCallback() {
        this.clickCallback = null;
    }
}
