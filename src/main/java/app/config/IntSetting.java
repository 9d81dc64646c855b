package app.config;

import app.core.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import com.flurry.android.FlurryConfig;

// This is a wrapper who can read an int, returning the stored default if he can't.

public final class IntSetting
{
    public int value;

    public IntSetting(int value)
    {
        super();
        this.value = value;
    }


    public final Integer getValue(Object thisRef, KProperty<?> property) {

        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));

       //should be no exception
        try { return FlurryConfig.getInstance().getInt(property.getName(), value);    }

        catch (Throwable exception) {return value;}

    }






    // The object can only be set up with a default value.  Setting that value
    // just makes it into new default.

    public final void setValue(Object thisRef, KProperty<?> property, int newDefault)
    {
        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));
        value = newDefault;
    }
}
