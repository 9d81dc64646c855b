package app.gesture.task;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MotionUtils
{
    // The day of the given time, as text: the suffix of the day's stored keys.
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
    }
}
