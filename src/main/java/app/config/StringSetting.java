package app.config;

import app.core.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import com.flurry.android.FlurryConfig;

// This is a wrapper that can read its string from Flurry, returning the default if that cannot.

public final class StringSetting
{
    public String value;

    public StringSetting(String defaultValue)
    {
        super();
        Intrinsics.checkParameterIsNotNull(defaultValue, Texts.decrypt(""));
        value = defaultValue;
    }


    public final String getValue(Object thisRef, KProperty<?> property)
    {

        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));

        // Should not be any exceptions, but just in case, always return
        // value of local backing field

        try
        {
            FlurryConfig  config =  FlurryConfig.getInstance();

            String remote = config.getString(property.getName(),  value);

            Intrinsics.checkExpressionValueIsNotNull(remote, Texts.decrypt(""));
            return remote;
        }


        catch (Throwable exception) { return value;}

    }





    // The object can only be set up with a default value.  Setting that value
    // just makes it into new default.


    public final void setValue(Object thisRef, KProperty<?> property, String newDefault)
    {
        Intrinsics.checkParameterIsNotNull(thisRef, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(property, Texts.decrypt(""));
        Intrinsics.checkParameterIsNotNull(newDefault, Texts.decrypt(""));
        value = newDefault;
    }
}
