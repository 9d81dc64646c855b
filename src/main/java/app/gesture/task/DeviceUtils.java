/*
 * Reads the installed app's build flags.
 */
package app.gesture.task;

import android.app.Application;
import android.content.pm.ApplicationInfo;

public final class DeviceUtils
{
    // A debuggable build loads test ads.
    public static boolean isTestMode(Application application) {
        // Tests the debuggable bit of the app's flags.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
