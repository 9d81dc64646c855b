package app.ads;

import app.ads.config.AdHolder;
import app.analytics.Analytics;
import app.config.EventCounter;
import app.core.Texts;
import app.gesture.task.TaskRunner;

import c.n;
import c.d.a.a_2;
import c.d.b.d;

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

    public a_2<n> onDismissedCallback;

    public a_2<n> onShownCallback;

    public a_2<n> onClickedCallback;

    public PendingShow(String placement, InterstitialAd interstitial, EventCounter counter) {
        d.b(placement, Texts.get(""));
        d.b(interstitial, Texts.get(""));
        d.b(counter, Texts.get(""));
        this.placement = placement;
        this.interstitial = interstitial;
        this.counter = counter;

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

                PendingShow.this.counter.recordEvent(Texts.get("") + PendingShow.this.placement);

                if (onShownCallback != null) {
                    onShownCallback.a();
                }

                onShownCallback = null;
            }

            @Override
            public final void onAdClicked(Ad ad) {
                Analytics.logAdEventWithDefaults(PendingShow.this.placement, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);

                if (onClickedCallback != null) {
                    onClickedCallback.a();
                }

                onClickedCallback = null;
            }

            @Override
            public final void onInterstitialDismissed(Ad ad) {
                Analytics.logAdEventWithDefaults(PendingShow.this.placement, Texts.get(""),
                        Texts.get(""), Texts.get(""), null, 0, 48);

                if (onDismissedCallback != null) {
                    onDismissedCallback.a();
                }

                onDismissedCallback = null;

                TaskRunner.runOnMain(() -> {
                    PendingShow.this.interstitial.destroy();
                    return n.a;
                });
            }
        });
    }

    @Override
    public final void show() {
        Analytics.logAdEventWithDefaults(placement, Texts.get(""), Texts.get(""), Texts.get(""),
                null, 0, 48);
        TaskRunner.runOnMain(interstitial::show);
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
