package app.ads.mopub;

import app.ads.config.AdHolder;
import app.analytics.Analytics;
import app.config.EventCounter;
import app.core.Texts;
import app.gesture.task.TaskRunner;

import c.n;
import c.d.a.a_2;
import c.d.b.d;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Interstitial ad implementation.
 *
 * @param adId Ad unit ID
 * @param interstitial Interstitial ad
 * @param tracker ad interaction tracker
 */
public final class MopubInterstitialAd implements AdHolder {

    // the ad ID
    public final String adId;

    // inner interstitial
    public final MoPubInterstitial interstitial;

    // ad interaction tracker
    public final EventCounter tracker;

    // dismiss event callback
    public a_2<n> onDismissedCallback;

    // show event callback
    public a_2<n> onShownCallback;

    // click event callback
    public a_2<n> onClickedCallback;

    // constructor
    public MopubInterstitialAd(String adId, MoPubInterstitial interstitial, EventCounter tracker) {
        d.b(adId, Texts.get(""));
        d.b(interstitial, Texts.get(""));
        d.b(tracker, Texts.get(""));
        this.adId = adId;
        this.interstitial = interstitial;
        this.tracker = tracker;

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
                Analytics.logAdEventWithDefaults(MopubInterstitialAd.this.adId, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);
                Analytics.logAdEvent(MopubInterstitialAd.this.adId, Texts.get(""),
                        Texts.get(""));

                MopubInterstitialAd.this.tracker.recordEvent(Texts.get("") + MopubInterstitialAd.this.adId);

                if (MopubInterstitialAd.this.onShownCallback != null) {
                    MopubInterstitialAd.this.onShownCallback.a();
                }

                MopubInterstitialAd.this.onShownCallback = null;
            }

            @Override
            public final void onInterstitialDismissed(MoPubInterstitial moInter) {
                Analytics.logAdEventWithDefaults(MopubInterstitialAd.this.adId, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);
                Analytics.logAdEvent(MopubInterstitialAd.this.adId, Texts.get(""),
                        Texts.get(""));

                if (MopubInterstitialAd.this.onDismissedCallback != null) {
                    MopubInterstitialAd.this.onDismissedCallback.a();
                }

                MopubInterstitialAd.this.onDismissedCallback = null;

                TaskRunner.runOnMain(new a_2() {
                    @Override
                    public final Object a() {
                        MopubInterstitialAd.this.interstitial.destroy();
                        return n.a;
                    }
                });
            }

            @Override
            public final void onInterstitialClicked(MoPubInterstitial moInter) {
                Analytics.logAdEventWithDefaults(MopubInterstitialAd.this.adId, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);
                Analytics.logAdEvent(MopubInterstitialAd.this.adId, Texts.get(""),
                        Texts.get(""));

                if (MopubInterstitialAd.this.onClickedCallback != null) {
                    MopubInterstitialAd.this.onClickedCallback.a();
                }

                MopubInterstitialAd.this.onClickedCallback = null;
            }
        });

    }

    @Override
    public final void show() {
        Analytics.logAdEventWithDefaults(adId, Texts.get(""), Texts.get(""), Texts.get(""),
                null, 0, 48);
        TaskRunner.runOnMain(new a_2() {
            @Override
            public final Object a() {
                return interstitial.show();
            }
        });
    }

    @Override
    public final void setOnDismissedCallback(a_2<n> onDismissedCallback) {
        this.onDismissedCallback = onDismissedCallback;
    }

    @Override
    public final a_2<n> getOnShownCallback() {
        return this.onShownCallback;
    }

    @Override
    public final void clearOnShownCallback() {
        this.onShownCallback = null;
    }

    @Override
    public final a_2<n> getOnClickedCallback() {
        return this.onClickedCallback;
    }

    @Override
    public final void clearOnClickedCallback() {
        this.onClickedCallback = null;
    }
}
