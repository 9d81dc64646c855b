package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.ads.config.AdHolder;
import app.config.PrefsStore;
import app.core.AdResultCallback;
import app.core.AppContext;
import app.core.ReportCallback;

import com.idvert.adadapter.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

// Starts the library as an app does, and records what reaches the app's listener.
public final class TestApp {

    // The hidden strings are empty, so every count of a manager lives under its placement's
    // name, and the total and the event cap under "": the store must hold them before counting.
    public static Application start(String... placements) {
        Application application = RuntimeEnvironment.getApplication();
        AppContext.init(application, "key", R.raw.ad_config);
        PrefsStore.putString("", "0");
        for (String placement : placements) {
            PrefsStore.putString(placement, "0");
        }
        return application;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // Also a caller that takes every holder itself, with no DelayedReporter in between.
    public static final class Results implements ReportCallback, AdResultCallback {

        public final List<AdHolder> holders = new ArrayList<>();
        public final List<Integer> codes = new ArrayList<>();

        @Override
        public void onAdResult(AdHolder holder) {
            holders.add(holder);
        }

        @Override
        public void onReport(int code, String message) {
            codes.add(code);
        }

        @Override
        public boolean submit(AdHolder holder) {
            onAdResult(holder);
            return true;
        }

        @Override
        public void report(int code, String message) {
            onReport(code, message);
        }
    }
}
