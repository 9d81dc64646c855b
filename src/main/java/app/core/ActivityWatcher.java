package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

// Base class that watches a single activity.
// It listens to when the watched activity is paused or destroyed,
// and calls the matching functions, which subclasses override.

public class ActivityWatcher implements Application.ActivityLifecycleCallbacks
{
    public final Activity watched;

    // If the watched activity is ever destroyed, call the handle-destroy function.
    // Then unregister from the app, so we stop getting calls.
    @Override
    public final void onActivityDestroyed(Activity activity) {

        if (Intrinsics.areEqual(activity, watched))
        {
            handleDestroy();
            watched.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }








    // Register with the Android app as an activity watcher.
    // This makes the app start calling our listener functions (below) for
    // every activity in the app -- but we only act when it's the one we
    // were given.

    public ActivityWatcher(Activity watched) {

        Intrinsics.checkParameterIsNotNull(watched, Texts.decrypt(""));

        this.watched = watched;
        this.watched.getApplication().registerActivityLifecycleCallbacks(this);
    }










    // These are the functions in Application.ActivityLifecycleCallbacks.

    // Only pausing and destroying the watched activity lead to a call.



    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.areEqual(activity, watched);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.areEqual(activity, watched);
    }

    // Call handlePause() when our activity is paused, but not when some other activity is paused.
    @Override
    public final void onActivityPaused(Activity activity) {
        if (Intrinsics.areEqual(activity, watched)) handlePause();
    }

    // Nothing to do for these.
    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.areEqual(activity, watched);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.areEqual(activity, watched);
    }

    @Override
    public final void onActivitySaveInstanceState(
            Activity activity, Bundle outState) {
    }


    // We'll override these in subclasses.

    public void handlePause() {

    }

    public void handleDestroy() {
        throw null;
    }

}
