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

    public AdHolder holder;

    public final AdController controller;
    public final String placement;
    public final AdResultCallback callback;
    public final NativeBannerAd nativeBannerAd;
    public final ADSize size;
    public final ViewGroup group;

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

        ADSize sizeLocal = size;
        Context context = group.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, Texts.decrypt(""));

        NativeBannerAd nativeBannerAdLocal = nativeBannerAd;
        View adView;
        if (sizeLocal == ADSize.SMALL) {
            nativeBannerAdLocal.unregisterView();

            View customView = LayoutInflater.from(context).inflate(R.layout.fb_ad_native_banner, null);
            Intrinsics.checkExpressionValueIsNotNull(customView, Texts.decrypt(""));

            ((RelativeLayout) customView.findViewById(R.id.ad_choices_container)).removeAllViews();
            ((RelativeLayout) customView.findViewById(R.id.ad_choices_container))
                    .addView(new AdChoicesView(context, nativeBannerAdLocal, true), 0);

            TextView nativeAdTitle = (TextView) customView.findViewById(R.id.native_ad_title);
            Intrinsics.checkExpressionValueIsNotNull(nativeAdTitle, Texts.decrypt(""));

            nativeAdTitle.setText(nativeBannerAdLocal.getAdvertiserName());

            Button callToActionButton = (Button) customView.findViewById(R.id.native_ad_call_to_action);
            Intrinsics.checkExpressionValueIsNotNull(callToActionButton, Texts.decrypt(""));

            callToActionButton.setText(nativeBannerAdLocal.getAdCallToAction());

            Button callToActionButton2 = (Button) customView.findViewById(R.id.native_ad_call_to_action);
            Intrinsics.checkExpressionValueIsNotNull(callToActionButton2, Texts.decrypt(""));

            callToActionButton2.setVisibility(!nativeBannerAdLocal.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);

            TextView socialContextTextView = (TextView) customView.findViewById(R.id.native_ad_social_context);
            Intrinsics.checkExpressionValueIsNotNull(socialContextTextView, Texts.decrypt(""));

            socialContextTextView.setText(nativeBannerAdLocal.getAdSocialContext());
            List<View> clickableViews = new ArrayList<>();

            TextView titleView = (TextView) customView.findViewById(R.id.native_ad_title);
            Intrinsics.checkExpressionValueIsNotNull(titleView, Texts.decrypt(""));

            clickableViews.add(titleView);

            Button ctaButton = (Button) customView.findViewById(R.id.native_ad_call_to_action);
            Intrinsics.checkExpressionValueIsNotNull(ctaButton, Texts.decrypt(""));

            clickableViews.add(ctaButton);

            AdIconView adIconView = (AdIconView) customView.findViewById(R.id.native_icon_view);
            Intrinsics.checkExpressionValueIsNotNull(adIconView, Texts.decrypt(""));

            clickableViews.add(adIconView);

            TextView socialContextTextView2 = (TextView) customView.findViewById(R.id.native_ad_social_context);
            Intrinsics.checkExpressionValueIsNotNull(socialContextTextView2, Texts.decrypt(""));

            clickableViews.add(socialContextTextView2);

            AdIconView adIconView2 = (AdIconView) customView.findViewById(R.id.native_icon_view);

            nativeBannerAdLocal.registerViewForInteraction(customView, adIconView2, clickableViews);
            adView = customView;

        } else {
            adView = NativeBannerAdView.render(context, nativeBannerAdLocal, NativeBannerAdView.Type.HEIGHT_120);
            Intrinsics.checkExpressionValueIsNotNull(adView, Texts.decrypt(""));
        }

        Analytics.logAdEventWithDefaults(placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
        NativeBannerAd nativeBannerAdLocal2 = nativeBannerAd;

        holder = new NativeBannerHolder(nativeBannerAdLocal2, adView, group);
        AdResultCallback callbackLocal = callback;
        AdHolder holderLocal2 = holder;
        if (holderLocal2 == null) {
            Intrinsics.throwNpe();
        }

        callbackLocal.submit(holderLocal2);
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Intrinsics.checkParameterIsNotNull(ad, Texts.decrypt(""));
    }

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
