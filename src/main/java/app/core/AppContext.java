/*
 * Keeps process-wide state in static fields that init() fills: the application, its key, the
 * parsed settings and the resumed activity. init() must run before any getter is read, because
 * each getter returns null until then. init() starts PrefsStore before it reads the settings.
 * Lifecycle callbacks keep the foreground activity current.
 */
package app.core;

import app.config.AppConfig;
import app.config.PrefsStore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

// The library's start: the app calls init() once, and the ad code reads
// the application, its key, its settings and the activity in front from here.

public final class AppContext
{
    /**
     * The instance holds no state; every field and method is static.
     */
    public static final AppContext INSTANCE = new AppContext();

    private static Application application;
    private static String appKey;
    private static AppConfig settings;
    private static Activity foregroundActivity;

    public static void init(Application application, String appKey, int configResId) {

        AppContext.application = application;
        AppContext.appKey = appKey;
        PrefsStore.init(application);

        // keep the resumed activity, and drop it when it pauses
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                foregroundActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The field is cleared only when the paused activity is the stored one. If a new
                // activity's resume arrives before the old one's pause, the new activity is not
                // lost.
                if (activity == foregroundActivity) foregroundActivity = null;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // The settings are read from the raw resource last; until this line returns, getSettings()
        // gives null.
        settings = AppConfig.ConfigFactory.raw(configResId);
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Activity getForegroundActivity() {
        return foregroundActivity;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static AppConfig getSettings() {
        return settings;
    }

    private AppContext() {
    }
}
