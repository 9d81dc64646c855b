package app.core;

import app.ads.config.AdHolder;
import app.analytics.Analytics;
import app.gesture.task.TaskRunner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

// Wrapper that sends a result to a listener once a report has been submitted,
// or a timer has timed out.

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////

public final class DelayedReporter implements AdResultCallback
{
    public final String key;
    public final String eventName;
    public final ReportCallback listener;
    public final long delayMillis;
    public boolean done;










    @Override
    public final boolean submit(AdHolder holder) {
        Intrinsics.checkParameterIsNotNull(holder, Texts.decrypt(""));
        if (!done)
        {
            Analytics.logAdEvent(key, eventName, Texts.decrypt(""));
            done = true;
            TaskRunner.runOnMain(() -> {
                listener.onAdResult(holder);
                return Unit.INSTANCE;
            });

            return true;
        }

        // did not send the holder
        return false;
    }









    @Override
    public final void report(int code, String message) {

        Intrinsics.checkParameterIsNotNull(message, Texts.decrypt(""));
        if (!done)
        {
            Analytics.logAdEventWithFields(key, eventName, Texts.decrypt(""), message);
            done = true;
            TaskRunner.runOnMain(() -> {
                listener.onReport(code, message);
                return Unit.INSTANCE;
            });
        }
    }











    public DelayedReporter
            (String key, String eventName, ReportCallback listener, long delayMillis) {

        super();
        Intrinsics.checkParameterIsNotNull(key, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(eventName, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(listener, Texts.decrypt(""));
        this.key = key;
        this.eventName = eventName;
        this.listener = listener;
        this.delayMillis = delayMillis;

        // if delay time is a positive number, set a timer for it
        if (this.delayMillis > 0L) TaskRunner.runDelayed(delayMillis, () -> {
            // the time is up: report a failure to the caller
            report(-1, Texts.decrypt(""));
            return Unit.INSTANCE;
        });
    }
}
