package app.core;

import android.util.Log;

// Writes the library's messages to the Android log; debug lines only while debugEnabled.

public final class Logger
{
    public static boolean debugEnabled = false;

    public static void debug(String tag, String message) {
        if (debugEnabled) Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    // why a placement may or may not show an ad
    public static void log(String placement, String message) {
        info(placement, message);
    }

    public static void logEvent(String tag, String message) {
        info(tag, message);
    }

    public static void logAdEvent(String tag, String message) {
        info(tag, message);
    }

    public static void logAdEventValue(String tag, String message) {
        info(tag, message);
    }
}
