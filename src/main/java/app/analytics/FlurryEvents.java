package app.analytics;

import app.core.Texts;
import app.gesture.task.MotionUtils;

import kotlin.jvm.internal.Intrinsics;

import com.flurry.android.FlurryAgent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wrapper for Flurry events tracking.
 */
public final class FlurryEvents {

    public static final FlurryEvents INSTANCE = new FlurryEvents();

    /**
     * Logs event with the current date attached.
     */
    public static void logTimedEvent() {
        Map params = new LinkedHashMap();
        params.put(Texts.get(""), MotionUtils.formatDate(System.currentTimeMillis()));
        FlurryAgent.logEvent(Texts.get(""), params);
    }

    /**
     * Logs event without params.
     *
     * @param event event identifier
     */
    public static void logEvent(String event) {
        Intrinsics.checkParameterIsNotNull(event, Texts.get(""));
        FlurryAgent.logEvent(event);
    }

    /**
     * Logs event with a single parameter.
     *
     * @param event event identifier
     * @param param event parameter
     */
    public static void logEventWithParam(String event, String param) {
        Intrinsics.checkParameterIsNotNull(event, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(param, Texts.get(""));
        Map params = new LinkedHashMap();
        params.put(Texts.get(""), param);
        FlurryAgent.logEvent(event, params);
    }

    /**
     * Logs event with three parameters: base event, action and label.
     *
     * @param evtBase   base event identifier
     * @param evtAction event action identifier
     * @param evtLabel  event label identifier, attached only for one particular action
     */
    public static void logEventWithParams(String evtBase, String evtAction, String evtLabel) {
        Intrinsics.checkParameterIsNotNull(evtBase, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(evtAction, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(evtLabel, Texts.get(""));
        Map params = new LinkedHashMap();
        params.put(Texts.get(""), evtAction);

        if (Intrinsics.areEqual(evtAction, Texts.get(""))) {
            params.put(Texts.get(""), evtLabel);
        }

        FlurryAgent.logEvent(evtBase, params);
    }

    /**
     * Records ad event with extended parameters and custom numeric value.
     *
     * @param evtBase    base event identifier
     * @param evtAction  event action identifier
     * @param evtLabel   event label identifier, attached only for one particular action
     * @param amountLong numeric value, attached unless -1
     */
    public static void logEventWithValue(String evtBase, String evtAction, String evtLabel,
                                         long amountLong) {
        Intrinsics.checkParameterIsNotNull(evtBase, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(evtAction, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(evtLabel, Texts.get(""));
        Map params = new LinkedHashMap();
        params.put(Texts.get(""), evtAction);

        if (Intrinsics.areEqual(evtAction, Texts.get(""))) {
            params.put(Texts.get(""), evtLabel);
        }

        if (amountLong != -1) {
            params.put(Texts.get(""), String.valueOf(amountLong));
        }

        FlurryAgent.logEvent(evtBase, params);
    }
}
