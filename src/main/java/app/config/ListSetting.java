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

        ArrayList<String> setValue = this.values;
        String flurryTrigger;

        try  {
            flurryTrigger = FlurryConfig.getInstance().getString(property.getName(), null);
            if (flurryTrigger == null) return setValue;  // nothing to do
        }
        catch (Throwable e){   return setValue; }//bad Flurry


        Object parsed;

        try {
            Gson gson = new Gson();
            parsed = gson.fromJson(flurryTrigger, (new ListTypeToken()).getType());
            Intrinsics.checkExpressionValueIsNotNull(parsed, Texts.decrypt(""));
            setValue = (ArrayList) parsed;
        }
        catch (Throwable exception ) {return setValue;}// JSON was bad


        try { values.clear();   values.addAll(setValue); }

        catch (Throwable t) {}

        return setValue;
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
