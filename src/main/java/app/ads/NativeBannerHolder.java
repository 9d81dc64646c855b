package app.ads;

import app.ads.config.AdHolder;
import app.gesture.task.TaskRunner;

import android.view.View;
import android.view.ViewGroup;

import c.n;
import c.d.a.a_2;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

/**
 * Facebook native ad whose view is ready; its listener logs impressions and clicks
 * and runs the callbacks.
 */
public class NativeBannerHolder implements AdHolder {

    public final NativeAdBase ad;

    public final View adView;

    public final ViewGroup container;

    public a_2<n> onShownCallback;

    public a_2<n> onClickedCallback;

    public NativeBannerHolder(NativeBannerAd ad, View adView, ViewGroup container) {
        this((NativeAdBase) ad, adView, container);
    }

    NativeBannerHolder(NativeAdBase ad, View adView, ViewGroup container) {
        this.ad = ad;
        this.adView = adView;
        this.container = container;
    }

    /**
     * Puts the ad's view into its container.
     */
    @Override
    public final void show() {
        TaskRunner.runOnMain(() -> {
            container.addView(adView);
            return n.a;
        });
    }

    @Override
    public final void setOnDismissedCallback(a_2<n> callback) {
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
