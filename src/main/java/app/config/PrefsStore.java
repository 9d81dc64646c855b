package app.config;

import app.core.Logger;
import app.core.Texts;
import app.gesture.task.MotionUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

// This acts as a wrapper for SharedPreferences, adding to each key a suffix
// containing the current date.  Keys that are not marked with today's date
// are removed, so stored values only last for the day.

public final class PrefsStore
{
    public static final String sessionSuffix;
    public static SharedPreferences prefs;



    private static void clearStaleKeys() {

        SharedPreferences prefStore = prefs;
        if (prefs == null)  Intrinsics.throwUninitializedPropertyAccessException(Texts.decrypt(""));

        SharedPreferences.Editor editor = prefStore.edit();
        prefStore = prefs;
        if (prefs == null)  Intrinsics.throwUninitializedPropertyAccessException(Texts.decrypt(""));

        Map all = prefStore.getAll();
        Intrinsics.checkExpressionValueIsNotNull(all, Texts.decrypt(""));

        ArrayList keys = new ArrayList(all.size());

        // collect all the keys

        Iterator stepper = all.entrySet().iterator();

        while (stepper.hasNext()) {

            Map.Entry current = (Map.Entry)stepper.next();
            keys.add((String)current.getKey());
        }





        // Everything in prefs that isn't labeled with today's date is deleted.

        Iterator keyStepper  = keys.iterator();

        while( keyStepper.hasNext()) {

            String key  = (String)keyStepper.next();
            Intrinsics.checkExpressionValueIsNotNull(key, Texts.decrypt(""));

            // if this key is not marked with today's date
            if (!StringsKt.endsWith(key, MotionUtils.formatDate(System.currentTimeMillis()), false)) {
                Logger.warn(Texts.decrypt(""),  Texts.decrypt("") + key);
                editor.remove(key);
            }
        }

        editor.apply();
    }















    private static void checkSession() {


        // This is called every time storage is read or written.

        // If today does not match the session (loading) date, the
        // old keys need to be cleared.
        if (! Intrinsics.areEqual( sessionSuffix, MotionUtils.formatDate(System.currentTimeMillis())))
        {
            clearStaleKeys();
        }
    }

















    public final static String getString(String key, String defaultValue) {

        Intrinsics.checkParameterIsNotNull(key, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(defaultValue, Texts.decrypt(""));

        checkSession();


        if (prefs == null)  Intrinsics.throwUninitializedPropertyAccessException(Texts.decrypt(""));

        String datedKey = key   +  ""  +  MotionUtils.formatDate(System.currentTimeMillis());

        String value   = prefs.getString(datedKey, defaultValue);

        if (value == null) Intrinsics.throwNpe();

        return value;
    }




    public final static void putString(String key, String value) {

        Intrinsics.checkParameterIsNotNull(key, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(value, Texts.decrypt(""));
        checkSession();

        if (prefs == null)  Intrinsics.throwUninitializedPropertyAccessException(Texts.decrypt(""));

        prefs.edit().putString(key + "" + MotionUtils.formatDate(System.currentTimeMillis()), value).apply();

    }
















    // set up app storage.

    public final static void init(Context context) {

        Intrinsics.checkParameterIsNotNull(context, Texts.decrypt(""));
        SharedPreferences sharedPreferences = context.getSharedPreferences(Texts.decrypt(""), Context.MODE_PRIVATE);

        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, Texts.decrypt(""));

        prefs = sharedPreferences;

        clearStaleKeys();
    }









    public PrefsStore() {

    }

    public static final PrefsStore instance;

    static {

        instance = new PrefsStore();

        sessionSuffix = MotionUtils.formatDate(System.currentTimeMillis());
    }
}
