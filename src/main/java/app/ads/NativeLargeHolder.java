package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;

/**
 * Facebook large native ad; shown as the banner one is.
 */
public final class NativeLargeHolder extends NativeBannerHolder {

    public NativeLargeHolder(NativeAd ad, View adView, ViewGroup container) {
        super(ad, adView, container);
    }
}
