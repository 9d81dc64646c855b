package app.config;

import app.core.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import com.flurry.android.FlurryConfig;

// This is a wrapper who can read the flag, returning the stored default if he can't.

public final class BooleanSetting
{
    public boolean value = false;


    public final Boolean getValue(Object thisRef, KProperty<?> property) {

        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));

        try     {return FlurryConfig.getInstance().getBoolean( property.getName(), value);}
        //should be no exception
        catch (Throwable e) { return value;}
    }







    // Setting the value just makes it into the new default.
    public final void setValue(Object thisRef, KProperty<?> property, boolean newDefault) {

        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));
        value = newDefault;
    }
}
