package app.analytics;

import app.core.AppContext;
import app.core.Texts;

import android.os.Bundle;

import c.e_2;
import c.f_2;
import c.d.a.a_2;
import c.d.b.d;
import c.d.b.e;

import com.facebook.appevents.AppEventsLogger;

/**
 * Wrapper for Facebook events tracking.
 */
public final class FacebookEvents {

    public static final FacebookEvents INSTANCE = new FacebookEvents();

    public static final e_2 logger = f_2.a(LoggerFactory.INSTANCE);

    public static AppEventsLogger getLogger() {
        return (AppEventsLogger) logger.a();
    }

    /**
     * Creates the AppEventsLogger instance for the lazy logger.
     */
    public static final class LoggerFactory extends e
            implements a_2 {

        public static final LoggerFactory INSTANCE = new LoggerFactory();

        public LoggerFactory() {
            super(0);
        }

        /**
         * @return AppEventsLogger instance
         */
        @Override
        public final AppEventsLogger a() {
            AppContext context = AppContext.INSTANCE;
            return AppEventsLogger.newLogger(AppContext.getContext());
        }

    }


    /**
     * Records ad event with extended parameters.
     *
     * @param evtAction event name
     * @param evtLabel  label, always attached
     * @param param1    attached only for one particular label
     */
    public static void logEventWithParams(String evtAction, String evtLabel, String param1) {
        d.b(evtAction, Texts.get(""));
        d.b(evtLabel, Texts.get(""));
        d.b(param1, Texts.get(""));
        Bundle bundle = new Bundle();
        bundle.putString(Texts.get(""), evtLabel);

        if (d.a((Object) evtLabel, (Object) Texts.get(""))) {
            bundle.putString(Texts.get(""), param1);
        }

        getLogger().logEvent(evtAction, bundle);
    }

    /**
     * Records ad event with extended parameters and custom numeric value.
     *
     * @param evtAction  event name
     * @param param1     label, always attached
     * @param param2     attached only for one particular label
     * @param amountLong numeric value, attached unless -1
     */
    public static void logEventWithValue(String evtAction, String param1, String param2,
                                         long amountLong) {
        d.b(evtAction, Texts.get(""));
        d.b(param1, Texts.get(""));
        d.b(param2, Texts.get(""));
        Bundle paramsBody = new Bundle();
        paramsBody.putString(Texts.get(""), param1);

        if (d.a((Object) param1, (Object) Texts.get(""))) {
            paramsBody.putString(Texts.get(""), param2);
        }

        if (amountLong != -1) {
            paramsBody.putLong(Texts.get(""), amountLong);
        }

        getLogger().logEvent(evtAction, paramsBody);
    }
}
