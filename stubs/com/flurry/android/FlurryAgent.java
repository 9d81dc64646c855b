// Stand-in for Flurry's FlurryAgent: writes each event to the log; no network.
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    /**
     * Returns nothing here; Flurry's returns a FlurryEventRecordStatus.
     */
    public static void logEvent(String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        StringBuilder sb = new StringBuilder("event " + eventId);
        if (parameters != null) {
            for (Map.Entry<String, String> e : parameters.entrySet()) {
                sb.append(' ').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        Log.i(TAG, sb.toString());
    }
}
