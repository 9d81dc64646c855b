// Stand-in for Facebook Audience Network's NativeBannerAdView: renders a banner ad as a plain text view; no network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import java.util.Collections;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        TextView view = new TextView(context);
        view.setText(ad.getAdvertiserName());
        ad.registerViewForInteraction(view, null, Collections.singletonList(view));
        return view;
    }
}
