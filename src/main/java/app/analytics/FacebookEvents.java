package app.analytics;

import app.core.AppContext;
import app.core.Texts;

import android.os.Bundle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.facebook.appevents.AppEventsLogger;

/**
 * Wrapper for Facebook events tracking.
 */
public final class FacebookEvents {

    public static final FacebookEvents INSTANCE = new FacebookEvents();

    public static final Lazy<AppEventsLogger> logger = LazyKt.lazy(LoggerFactory.INSTANCE);

    public static AppEventsLogger getLogger() {
        return logger.getValue();
    }

    /**
     * Creates the AppEventsLogger instance for the lazy logger.
     */
    public static final class LoggerFactory extends Lambda<AppEventsLogger>
            implements Function0<AppEventsLogger> {

        public static final LoggerFactory INSTANCE = new LoggerFactory();

        public LoggerFactory() {
            super(0);
        }

        /**
         * @return AppEventsLogger instance
         */
        @Override
        public final AppEventsLogger invoke() {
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
        Intrinsics.checkParameterIsNotNull(evtAction, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(evtLabel, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(param1, Texts.get(""));
        Bundle bundle = new Bundle();
        bundle.putString(Texts.get(""), evtLabel);

        if (Intrinsics.areEqual(evtLabel, Texts.get(""))) {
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
        Intrinsics.checkParameterIsNotNull(evtAction, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(param1, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(param2, Texts.get(""));
        Bundle paramsBody = new Bundle();
        paramsBody.putString(Texts.get(""), param1);

        if (Intrinsics.areEqual(param1, Texts.get(""))) {
            paramsBody.putString(Texts.get(""), param2);
        }

        if (amountLong != -1) {
            paramsBody.putLong(Texts.get(""), amountLong);
        }

        getLogger().logEvent(evtAction, paramsBody);
    }
}
