package app.config;

import app.core.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import com.flurry.android.FlurryConfig;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

// This is a wrapper who can read values from a HashMap in Flurry.
// If he cannot, he returns the default that he was given by
// whoever created him.

public final class MapSetting
{
    public HashMap<String, Integer> entries;

    public final HashMap<String, Integer> getValue(Object thisRef, KProperty<?> property)
    {
        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));


        HashMap<String, Integer> result = this.entries;
        String remoteJson;


        try {
            FlurryConfig flurry = FlurryConfig.getInstance();
            String flurryKey = property.getName();

            remoteJson = flurry.getString(flurryKey, null);

           if (remoteJson == null) return result;
        }

        catch (Throwable exception){  return result;     } // Flurry was bad



        Object parsed;


        try {
            Type mapType = (new MapTypeToken()).getType();
            Gson gson = new Gson();
            parsed = gson.fromJson(remoteJson, mapType);
            Intrinsics.checkExpressionValueIsNotNull(parsed, Texts.decrypt(""));
            result = (HashMap) parsed;
        }
        catch (Throwable exception) { return result; }


        // Since we got back a new HashMap, put its values in the original one.

        try {
            entries.clear();
            entries.putAll(result);
        }

        catch (Throwable t) {}


        return result;
    }

    // Starts with an empty HashMap as its default

    public MapSetting() {

        this( new HashMap< >());
    }




    private MapSetting(HashMap<String, Integer> values) {

        super();
        Intrinsics.checkParameterIsNotNull(values, Texts.decrypt(""));
        entries = values;
    }


    // Setting the map just makes it into the new default.

    public final void setValue(Object thisRef, KProperty<?> property, HashMap<String,
            Integer> map) {


        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(map, Texts.decrypt(""));


        entries = map;
    }
}
