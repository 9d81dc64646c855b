/*
 * Renders a native banner requested by AdController.loadBanner() and forwards its clicks and
 * impressions. On load, SMALL builds a custom layout wired to the ad by hand, while other sizes
 * use the SDK's HEIGHT_120 template. Either view is wrapped in a NativeBannerHolder, handed to the
 * caller through submit and not attached to the container here. Impressions are counted in the
 * controller's shared frequencyCounter. Failures reach the caller through report, and the ad is
 * destroyed on the main thread.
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
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.idvert.adadapter.R;
import com.qrcode.scanner.canoiwy.ADSize;

import java.util.ArrayList;
import java.util.List;

public final class NativeBannerAdListener implements NativeAdListener {

    /**
     * Set only in onAdLoaded; until then click and impression events are logged but reach no
     * holder callbacks.
     */
    public AdHolder holder;

    public final AdController controller;
    public final String placement;
    public final AdResultCallback callback;
    public final NativeBannerAd nativeBannerAd;
    public final ADSize size;
    public final ViewGroup group;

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
    public final void onAdLoaded(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, Texts.decrypt(""));

        Context context = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, Texts.decrypt(""));

        View adView;
        if (size == ADSize.SMALL) {
            // Drops any earlier view registration of this ad before registerViewForInteraction
            // below.
            nativeBannerAd.unregisterView();

            // Inflated with no parent, so the layout's root parameters are not applied until the
            // view is attached.
            View customView = LayoutInflater.from(context).inflate(R.layout.fb_ad_native_banner, null);
            Intrinsics.checkExpressionValueIsNotNull(customView, Texts.decrypt(""));

            ((RelativeLayout) customView.findViewById(R.id.ad_choices_container)).removeAllViews();
            ((RelativeLayout) customView.findViewById(R.id.ad_choices_container))
                    .addView(new AdChoicesView(context, nativeBannerAd, true), 0);

            TextView nativeAdTitle = (TextView) customView.findViewById(R.id.native_ad_title);
            Intrinsics.checkExpressionValueIsNotNull(nativeAdTitle, Texts.decrypt(""));

            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());

            Button callToActionButton = (Button) customView.findViewById(R.id.native_ad_call_to_action);
            Intrinsics.checkExpressionValueIsNotNull(callToActionButton, Texts.decrypt(""));

            callToActionButton.setText(nativeBannerAd.getAdCallToAction());

            // INVISIBLE rather than GONE keeps the button's space, so the row keeps the same
            // layout with or without a call to action.
            callToActionButton.setVisibility(!nativeBannerAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);

            TextView socialContextTextView = (TextView) customView.findViewById(R.id.native_ad_social_context);
            Intrinsics.checkExpressionValueIsNotNull(socialContextTextView, Texts.decrypt(""));

            socialContextTextView.setText(nativeBannerAd.getAdSocialContext());
            // Title, button, icon and social text all pass taps to the ad; the AdChoices view is
            // not in this list.
            List<View> clickableViews = new ArrayList<>();

            clickableViews.add(nativeAdTitle);

            clickableViews.add(callToActionButton);

            AdIconView adIconView = (AdIconView) customView.findViewById(R.id.native_icon_view);
            Intrinsics.checkExpressionValueIsNotNull(adIconView, Texts.decrypt(""));

            clickableViews.add(adIconView);

            clickableViews.add(socialContextTextView);

            nativeBannerAd.registerViewForInteraction(customView, adIconView, clickableViews);
            adView = customView;

        } else {
            // Any size other than SMALL uses the SDK-rendered template; BIG never reaches this
            // listener because loadBanner routes it to NativeAd.
            adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
            Intrinsics.checkExpressionValueIsNotNull(adView, Texts.decrypt(""));
        }

        Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);

        // The holder keeps the ad, its view and the target container, and the caller decides when
        // to show it.
        holder = new NativeBannerHolder(nativeBannerAd, adView, group);
        callback.submit(holder);
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, Texts.decrypt(""));
    }

    /**
     * The message joins the code and the text, each written as null when adError is null, and the
     * code sent to report falls back to -1. The ad is destroyed on the main thread afterwards.
     */
    @Override
    public final void onError(Ad ad, AdError adError) {
        String errorMessage = String.valueOf(adError != null ? adError.getErrorCode() : null)
                + Texts.decrypt("") + String.valueOf(adError != null ? adError.getErrorMessage() : null);

        Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), errorMessage, 0L, 32);

        callback.report(
                adError != null ? adError.getErrorCode() : -1,
                errorMessage
        );

        TaskRunner.runOnMain(new DestroyNativeBannerAdAction());
    }

    /**
     * Each impression is logged and recorded under a placement-specific key in the controller's
     * frequencyCounter, the same counter canShow reads. The holder's shown callback then runs if
     * set, and clearOnShownCallback is called on the holder.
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

    public NativeBannerAdListener(AdController controller, String placement, AdResultCallback callback, NativeBannerAd nativeBannerAd, ADSize size, ViewGroup group) {
        this.controller = controller;
        this.placement = placement;
        this.callback = callback;
        this.nativeBannerAd = nativeBannerAd;
        this.size = size;
        this.group = group;
    }

    /**
     * Queued by onError so that destroy runs on the main thread.
     */
    private final class DestroyNativeBannerAdAction extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            nativeBannerAd.destroy();
            return Unit.INSTANCE;
        }

        DestroyNativeBannerAdAction() {
            super(0);
        }
    }

}
