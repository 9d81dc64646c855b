// Stand-in for Facebook Audience Network's NativeAdBase: shared loading, texts and view registration of native ads; no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;
    private boolean impressionLogged;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener l = listener;
            if (l == null) {
                return;
            }
            if (placementId != null && !placementId.isEmpty()) {
                l.onAdLoaded(this);
            } else {
                l.onError(this, new AdError(1001, "Empty placement id"));
            }
        });
    }

    /**
     * Returns the placement id, where the real SDK returns the advertiser name of the loaded ad.
     */
    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "";
    }

    /**
     * Always false here, since the call-to-action text is fixed empty.
     */
    public boolean hasCallToAction() {
        return !getAdCallToAction().isEmpty();
    }

    public void unregisterView() {
        for (View v : registeredViews) {
            v.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public void destroy() {
        listener = null;
    }

    protected void registerViews(View view, List<View> clickableViews) {
        unregisterView();
        if (clickableViews != null) {
            for (View v : clickableViews) {
                v.setOnClickListener(clicked -> {
                    NativeAdListener l = listener;
                    if (l != null) {
                        l.onAdClicked(this);
                    }
                });
                registeredViews.add(v);
            }
        }
        // The impression logs on window attach, once per object; the real SDK waits until the ad
        // is visible on screen.
        if (view.isAttachedToWindow()) {
            logImpression();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    logImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void logImpression() {
        NativeAdListener l = listener;
        if (!impressionLogged && l != null) {
            impressionLogged = true;
            l.onLoggingImpression(this);
        }
    }
}
