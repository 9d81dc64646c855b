/*
 * Wraps a loaded MoPub banner view so the ad layer can show it later in a given container and
 * react to clicks. MoPubAdManager.loadBanner builds one after the banner loads and passes it to
 * the caller's result callback; nothing is attached to the container until show() runs. The
 * constructor installs a click listener and, when the view's context is an Activity, ties the
 * view's teardown to that activity's destruction. The shown and clicked callbacks are one-shot:
 * each runs at most once and is then set to null, so a caller has to set it again to hear about a
 * later event.
 */
package app.ads.mopub;

import app.core.ActivityWatcher;
import app.core.Logger;
import app.core.Texts;
import app.analytics.Analytics;
import app.config.EventCounter;
import app.ads.config.AdHolder;
import app.gesture.task.TaskRunner;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.TypeCastException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public final class BannerAdWrapper implements AdHolder {

    /**
     * Ad placement name, passed to every analytics call and appended to the counter key recorded
     * on each show.
     */
    public final String placement;

    public final MoPubView bannerView;

    public final ViewGroup container;
    /**
     * Run from the posted show task once the view is attached, then cleared; null means nothing to
     * run.
     */
    public Function0<Unit> showCallback;
    /**
     * Run from the click listener after the click is logged, then cleared, so later clicks on the
     * same banner do not trigger it unless it is set again.
     */
    public Function0<Unit> clickCallback;

    /**
     * The manager's counter, shared with MoPubAdManager, whose canShow reads its counts; show()
     * adds one event per display here.
     */
    public final EventCounter eventCounter;

    /**
     * The parameter checks throw on a null argument before any field is assigned.
     */
    public BannerAdWrapper(String placement, MoPubView bannerView, ViewGroup container, EventCounter eventCounter) {
        Intrinsics.checkParameterIsNotNull(placement, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(bannerView, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(container, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(eventCounter, Texts.decrypt(""));
        this.placement = placement;
        this.bannerView = bannerView;
        this.container = container;
        this.eventCounter = eventCounter;
        // Replaces the listener that loadBanner attached for loading, so from here on only clicks
        // are handled; load and failure were already dealt with before this wrapper was built.
        this.bannerView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerExpanded(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerCollapsed(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerLoaded(MoPubView mopubView) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerFailed(MoPubView mopubView, MoPubErrorCode err) {
            }

            @Override // com.mopub.mobileads.MoPubView.BannerAdListener
            public void onBannerClicked(MoPubView mopubView) {
                Analytics.logAdEventWithDefaults(BannerAdWrapper.this.placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
                Analytics.logAdEvent(BannerAdWrapper.this.placement, Texts.decrypt(""), Texts.decrypt(""));
                Function0<Unit> clickCallback = BannerAdWrapper.this.clickCallback;
                if (clickCallback != null) {
                    clickCallback.invoke();
                }
                // Clearing after the call makes the click callback one-shot.
                BannerAdWrapper.this.clickCallback = null;
            }
        });
        // Teardown is only tied to an Activity context; with any other context this class never
        // removes or destroys the view.
        if (this.bannerView.getContext() instanceof Activity) {
            Logger.debug(Texts.decrypt(""), Texts.decrypt(""));
            Context context = this.bannerView.getContext();
            if (context == null) {
                throw new TypeCastException(Texts.decrypt(""));
            }
            // Remove and destroy the banner when its activity goes away
            new ActivityWatcher((Activity) context) {
                // Detaches the view from its parent first, then destroys it; any Throwable is
                // swallowed, so teardown never throws out of the activity's destroy handling.
                @Override // app.core.ActivityWatcher
                public void handleDestroy() {
                    try {
                        ViewParent parent = BannerAdWrapper.this.bannerView.getParent();
                        if (parent != null && BannerAdWrapper.this.bannerView.getParent() instanceof ViewGroup) {
                            ViewParent parent2 = BannerAdWrapper.this.bannerView.getParent();
                            if (parent2 == null) {
                                throw new TypeCastException(Texts.decrypt(""));
                            }
                            ((ViewGroup) parent2).removeView(BannerAdWrapper.this.bannerView);
                        }
                        Logger.debug(Texts.decrypt(""), Texts.decrypt(""));
                        BannerAdWrapper.this.bannerView.destroy();
                    } catch (Throwable th) {
                    }
                }
            };
        }
    }

    @Override // app.ads.config.AdHolder
    public void show() {
        // Packs the display work as a Function0 so TaskRunner.runOnMain can post it, because
        // adding a view has to happen on the UI thread.
        final class ShowTask extends Lambda implements Function0 {
            ShowTask() {
                super(0);
            }

            @Override
            public Object invoke() {
                BannerAdWrapper.this.container.addView(BannerAdWrapper.this.bannerView);
                Analytics.logAdEventWithDefaults(BannerAdWrapper.this.placement, Texts.decrypt(""), Texts.decrypt(""), Texts.decrypt(""), null, 0L, 48);
                Analytics.logAdEvent(BannerAdWrapper.this.placement, Texts.decrypt(""), Texts.decrypt(""));
                // The key is a fixed prefix plus the placement, so each placement is counted
                // separately.
                BannerAdWrapper.this.eventCounter.recordEvent(Texts.decrypt("") + BannerAdWrapper.this.placement);
                Function0<Unit> showCallback = BannerAdWrapper.this.showCallback;
                if (showCallback != null) {
                    showCallback.invoke();
                }
                BannerAdWrapper.this.showCallback = null;
                return Unit.INSTANCE;
            }
        }
        // show() returns before the view is attached; the shown callback runs later from the
        // posted task.
        TaskRunner.runOnMain(new ShowTask());
    }

    /**
     * Banners have no dismiss event here, so the callback is ignored.
     */
    @Override // app.ads.config.AdHolder
    public void setOnDismissedCallback(Function0<Unit> callback) {
    }

    @Override // app.ads.config.AdHolder
    public Function0<Unit> getOnShownCallback() {
        return this.showCallback;
    }

    @Override // app.ads.config.AdHolder
    public void clearOnShownCallback() {
        this.showCallback = null;
    }

    @Override // app.ads.config.AdHolder
    public Function0<Unit> getOnClickedCallback() {
        return this.clickCallback;
    }

    @Override // app.ads.config.AdHolder
    public void clearOnClickedCallback() {
        this.clickCallback = null;
    }
}
