package app.core;

import app.ads.config.AdHolder;

// The app's listener, which a DelayedReporter calls on the main thread once.

public interface ReportCallback
{
    void onAdResult(AdHolder holder);

    void onReport(int code, String message);
}
