package app.config;

import app.core.Logger;
import app.core.Texts;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EventCounter
{

    public final String prefix;





    // increment the stored count


    public final void recordEvent(String event) {

        Intrinsics.checkParameterIsNotNull(event, Texts.decrypt(""));

        int  nee = readCount(event) + 1;

        PrefsStore.putString
                (prefix + ""  +  event, String.valueOf(nee));


        Logger.debug(Texts.decrypt(""),
                Texts.decrypt("") +   prefix
                        + "" +
                        event + Texts.decrypt("") + nee);



        // some events also increment the total

        if (StringsKt.startsWith(event, Texts.decrypt(""), false))
        {
            //  new total after increment
            nee = readTotal()  +  1;

            PrefsStore.putString
                    (    prefix +   Texts.decrypt(""),  String.valueOf(nee));


            Logger.debug(Texts.decrypt(""),  Texts.decrypt("") +
                    prefix +
                    Texts.decrypt("") +
                    nee);
        }
    }










    public final int readCount(String event) {

        Intrinsics.checkParameterIsNotNull(event, Texts.decrypt(""));

        //  get the integer value, first as a string
        int nice = Integer.parseInt
                (PrefsStore.getString(prefix + "" + event, Texts.decrypt("")));


        Logger.debug(Texts.decrypt(""),  Texts.decrypt("") +

                prefix + "" +  event +
                Texts.decrypt("") + nice);

        return nice;
    }








    public final int readTotal() {

            int nice = Integer.parseInt
                    (PrefsStore.getString(prefix + Texts.decrypt(""), Texts.decrypt("")));


        Logger.debug(Texts.decrypt(""), Texts.decrypt("") +
                prefix +
                Texts.decrypt("") +
                nice);

        return nice;
    }







    public EventCounter(String prefix) {

        Intrinsics.checkParameterIsNotNull(prefix, Texts.decrypt(""));

        this.prefix = prefix;
    }
}
