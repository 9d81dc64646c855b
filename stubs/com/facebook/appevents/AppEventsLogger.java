// Stand-in for Facebook's AppEventsLogger: writes each event to the log; no network.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    /**
     * Context ignored here; Facebook's SDK takes the app id from it.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, "event " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder sb = new StringBuilder("event " + eventName);
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                sb.append(' ').append(key).append('=').append(parameters.get(key));
            }
        }
        Log.i(TAG, sb.toString());
    }
}
