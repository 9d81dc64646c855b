// Stand-in for Facebook Audience Network's InterstitialAd: loads and "shows" by posting callbacks; no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean invalidated;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean ok = placementId != null && !placementId.isEmpty();
            loaded = ok;
            InterstitialAdListener l = listener;
            if (l == null) {
                return;
            }
            if (ok) {
                l.onAdLoaded(this);
            } else {
                l.onError(this, new AdError(1001, "Empty placement id"));
            }
        });
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public boolean show() {
        if (!loaded || invalidated) {
            return false;
        }
        invalidated = true;
        // Displayed, impression and dismissed all fire in one post; the real SDK opens a
        // full-screen ad and dismisses only when the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener l = listener;
            if (l != null) {
                l.onInterstitialDisplayed(this);
                l.onLoggingImpression(this);
                l.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        invalidated = true;
        listener = null;
    }
}
