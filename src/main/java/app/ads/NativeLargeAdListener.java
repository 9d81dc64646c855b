/*
 * Handles the full native ad that AdController.loadBanner() requests for the BIG size. On load it
 * fills a custom layout with title, body, social text, call to action, media and icon, registers
 * that layout with the ad and gives the caller a NativeLargeHolder through submit. Clicks and
 * impressions are logged and forwarded to the holder's callbacks, and impressions are also
 * recorded in the controller's shared frequencyCounter. On failure the caller gets report and the
 * ad is destroyed on the main thread.
 */
package app.ads;

import app.core.AdResultCallback;
import app.core.Texts;
import app.gesture.task.TaskRunner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.config.AdHolder;
import app.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.idvert.adadapter.R;

import java.util.ArrayList;
import java.util.List;

public final class NativeLargeAdListener implements NativeAdListener {

    /**
     * Set only in onAdLoaded, so click and impression events that come earlier skip the holder
     * callbacks.
     */
    public AdHolder holder;

    public final AdController controller;
    public final String placement;
    public final AdResultCallback callback;
    public final NativeAd nativeAd;
    public final ViewGroup group;

    /**
     * Queued by onError so that destroy runs on the main thread.
     */
    private final class DestroyNativeAdAction extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            nativeAd.destroy();
            return Unit.INSTANCE;
        }

        DestroyNativeAdAction() {
            super(0);
        }
    }

    /**
     * Both the code and the text read null in the message when adError is null, and report then
     * gets -1 as the code.
     */
    @Override
    public final void onError(Ad ad, AdError adError) {
        String errorMsg = String.valueOf(adError != null ? adError.getErrorCode() : null)
                + Texts.decrypt("") + (adError != null ? adError.getErrorMessage() : null);
        Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), errorMsg, 0L, 32);
        callback.report(adError != null ? adError.getErrorCode() : -1, errorMsg);
        TaskRunner.runOnMain(new DestroyNativeAdAction());
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, Texts.decrypt(""));
        Context context = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, Texts.decrypt(""));

        // Drops any earlier view registration of this ad before the new layout is registered
        // below.
        nativeAd.unregisterView();

        // Inflated with no parent, so the root's layout parameters wait until the holder's view is
        // attached.
        View adView = LayoutInflater.from(context).inflate(R.layout.fb_ad_native_new, null);
        Intrinsics.checkExpressionValueIsNotNull(adView, Texts.decrypt(""));

        ((RelativeLayout) adView.findViewById(R.id.ad_choices_container)).removeAllViews();
        ((RelativeLayout) adView.findViewById(R.id.ad_choices_container))
                .addView(new AdChoicesView(context, nativeAd, true), 0);

        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        Intrinsics.checkExpressionValueIsNotNull(nativeAdTitle, Texts.decrypt(""));

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        Intrinsics.checkExpressionValueIsNotNull(nativeAdBody, Texts.decrypt(""));

        nativeAdBody.setText(nativeAd.getAdBodyText());
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        Intrinsics.checkExpressionValueIsNotNull(nativeAdSocialContext, Texts.decrypt(""));

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);
        Intrinsics.checkExpressionValueIsNotNull(nativeAdCallToAction, Texts.decrypt(""));

        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // Title, button, body and social text take taps. Media and icon are passed to
        // registerViewForInteraction separately, and the AdChoices view is not included.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdSocialContext);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);

        // The view is not added to group here; the holder carries the ad, the view and the
        // container to the caller.
        holder = new NativeLargeHolder(nativeAd, adView, group);
        callback.submit(holder);
    }

    /**
     * Logs the click through two Analytics calls, then runs the holder's click callback if one is
     * set and calls clearOnClickedCallback on the holder.
     */
    @Override
    public final void onAdClicked(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, Texts.decrypt(""));
        Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        Analytics.logAdEvent(placement, Texts.decrypt(""), Texts.decrypt(""));
        AdHolder holderLocal = holder;

        if (holderLocal != null) {
            Function0<Unit> onClick = holderLocal.getOnClickedCallback();
            if (onClick != null) {
                onClick.invoke();
            }
        }

        AdHolder holderLocal2 = holder;
        if (holderLocal2 != null) {
            holderLocal2.clearOnClickedCallback();
        }
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, Texts.decrypt(""));
    }

    /**
     * Records the impression under a placement-specific key in the frequencyCounter that canShow
     * reads, then runs the holder's shown callback if set and calls clearOnShownCallback on the
     * holder.
     */
    @Override
    public final void onLoggingImpression(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, Texts.decrypt(""));
        Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        Analytics.logAdEvent(placement, Texts.decrypt(""), Texts.decrypt(""));
        controller.frequencyCounter.recordEvent(Texts.decrypt("") + placement);

        AdHolder holderLocal = holder;
        if (holderLocal != null) {
            Function0<Unit> onImpression = holderLocal.getOnShownCallback();
            if (onImpression != null) {
                onImpression.invoke();
            }
        }

        AdHolder holderLocal2 = holder;
        if (holderLocal2 != null) {
            holderLocal2.clearOnShownCallback();
        }
    }

    public NativeLargeAdListener(AdController controller, String placement, AdResultCallback callback, NativeAd nativeAd, ViewGroup group) {
        this.controller = controller;
        this.placement = placement;
        this.callback = callback;
        this.nativeAd = nativeAd;
        this.group = group;
    }

}
