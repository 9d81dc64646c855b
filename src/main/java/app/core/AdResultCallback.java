package app.core;

import app.ads.config.AdHolder;

// Where the ad code hands its result: a holder ready to show, or an error.

public interface AdResultCallback
{
    // returns whether the holder was taken
    boolean submit(AdHolder holder);

    void report(int code, String message);
}
