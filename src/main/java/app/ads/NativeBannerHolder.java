/*
 * Wraps a Facebook native ad with its rendered view and the container that view goes into, as an
 * AdHolder the app can show. show() posts the view's insertion to the main thread. The shown and
 * clicked callbacks are public fields that outside code sets and reads. The holder keeps no
 * dismiss callback.
 */
package app.ads;

import app.ads.config.AdHolder;
import app.gesture.task.TaskRunner;

import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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

    public Function0<Unit> onShownCallback;

    public Function0<Unit> onClickedCallback;

    public NativeBannerHolder(NativeBannerAd ad, View adView, ViewGroup container) {
        // Widens the banner ad to NativeAdBase, so this class and the large subclass share one
        // package constructor.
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
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void setOnDismissedCallback(Function0<Unit> callback) {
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
