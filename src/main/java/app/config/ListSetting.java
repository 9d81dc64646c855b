/*
 * Delegate for a list setting whose remote value is a JSON string array looked up by property
 * name; getValue falls back to the held list when the remote value is missing, the config call
 * throws, or parsing fails.
 */
package app.config;

import app.core.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import com.flurry.android.FlurryConfig;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class ListSetting
{
    public ArrayList<String> values;


    public final ArrayList<String> getValue(Object thisRef, KProperty<?> property) {

        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));

        ArrayList<String> result = this.values;
        String remoteJson;

        try  {
            remoteJson = FlurryConfig.getInstance().getString(property.getName(), null);
            if (remoteJson == null) return result;  // nothing to do
        }
        catch (Throwable e){   return result; }//bad Flurry


        Object parsed;

        try {
            Gson gson = new Gson();
            parsed = gson.fromJson(remoteJson, (new ListTypeToken()).getType());
            Intrinsics.checkExpressionValueIsNotNull(parsed, Texts.decrypt(""));
            result = (ArrayList) parsed;
        }
        catch (Throwable exception ) {return result;}// JSON was bad


        // A good parse replaces the held list's contents in place, so later fallbacks return the
        // last remote list; a failure here is ignored and the parsed list is still returned.
        try { values.clear();   values.addAll(result); }

        catch (Throwable t) {}

        return result;
    }




    public ListSetting() {

        this( new ArrayList());
    }






    private ListSetting(ArrayList<String> defaultValues) {

        super();
        Intrinsics.checkParameterIsNotNull(defaultValues, Texts.decrypt(""));
        values = defaultValues;
    }
}
