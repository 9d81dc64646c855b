package app.analytics;

import app.core.Logger;
import app.core.Texts;
import app.gesture.task.MotionUtils;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unified analytics layer.
 */
public final class Analytics {

    public static final Analytics INSTANCE = new Analytics();

    /**
     * Logs event with the current date attached.
     */
    public static void logTimedEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(Texts.get(""), MotionUtils.formatDate(System.currentTimeMillis()));
        FacebookEvents.getLogger().logEvent(Texts.get(""), bundle);
        FlurryEvents.logTimedEvent();
    }

    /**
     * Records event.
     *
     * @param event event identifier
     */
    public static void logEvent(String event) {
        Intrinsics.checkParameterIsNotNull(event, Texts.get(""));
        Logger.logEvent(Texts.get(""), String.valueOf(event));
        FacebookEvents.getLogger().logEvent(event);
        FlurryEvents.logEvent(event);
    }

    /**
     * Records event with parameter attached.
     *
     * @param event event identifier
     * @param param event parameter
     */
    public static void logEventWithParam(String event, String param) {
        Intrinsics.checkParameterIsNotNull(event, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(param, Texts.get(""));
        Logger.logEvent(Texts.get(""), event + Texts.get("") + param);
        Bundle bundle = new Bundle();
        bundle.putString(Texts.get(""), param);
        FacebookEvents.getLogger().logEvent(event, bundle);
        FlurryEvents.logEventWithParam(event, param);
    }

    /**
     * Records event with parameter attached.
     *
     * @param event  event identifier
     * @param param1 event parameter
     * @param param2 event parameter
     */
    public static void logAdEvent(String event,
                                  String param1, String param2) {
        logAdEventWithFields(event, param1, param2, "");
    }

    /**
     * Records event with base event, action, label and one more parameter.
     *
     * @param evtBase   base event identifier
     * @param evtAction event action identifier
     * @param evtLabel  event label identifier
     * @param param2    event parameter
     */
    public static void logAdEventWithFields(String evtBase,
                                            String evtAction, String evtLabel, String param2) {
        Intrinsics.checkParameterIsNotNull(evtBase, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(evtAction, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(evtLabel, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(param2, Texts.get(""));
        String adEvt;

        if (Intrinsics.areEqual(evtBase, Texts.get(""))) {
            adEvt = Texts.get("");
        } else {
            adEvt = Texts.get("") + evtAction;
        }

        Logger.logAdEvent(Texts.get(""),
                adEvt + Texts.get("") + evtLabel + Texts.get("") + param2);
        FacebookEvents.logEventWithParams(adEvt, evtLabel, param2);
        FlurryEvents.logEventWithParams(adEvt, evtLabel, param2);
    }


    /**
     * Records ad event with a value.
     *
     * @param adNetwork  source identifier, written to the log only
     * @param placeId    first part of the event name
     * @param action     second part of the event name
     * @param category   event category
     * @param label      event label
     * @param amountLong numeric value, -1 for none
     */
    public static void logAdEventWithValue(String adNetwork, String placeId,
                                           String action, String category, String label, long amountLong) {
        Intrinsics.checkParameterIsNotNull(adNetwork, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(placeId, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(action, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(category, Texts.get(""));
        Intrinsics.checkParameterIsNotNull(label, Texts.get(""));
        Logger.logAdEventValue(Texts.get(""),
                adNetwork + " " + placeId + "" + action + Texts.get("") + category + Texts.get("") + label);
        FacebookEvents.logEventWithValue(placeId + "" + action, category, label,
                amountLong);
        FlurryEvents.logEventWithValue(placeId + "" + action, category, label,
                amountLong);
    }

    /**
     * Records ad event with parameters.
     *
     * @param network  source identifier, written to the log only
     * @param placeId  first part of the event name
     * @param action   second part of the event name
     * @param category event category
     * @param label    event label
     * @param amount   numeric value, -1 for none
     * @param flags    bit 16 replaces label with an empty string, bit 32 replaces amount with -1
     */
    public static void logAdEventWithDefaults(String network, String placeId,
                                              String action, String category, String label, long amount, int flags) {
        logAdEventWithValue(network, placeId, action, category,
                (flags & 16) != 0 ? "" : label, (flags & 32) != 0 ? -1 : amount);
    }
}
