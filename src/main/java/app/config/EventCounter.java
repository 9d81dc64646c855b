/*
 * Keeps per-event counts under keys built from the prefix and the event name, stored as strings
 * through PrefsStore, plus a running total for some events. recordEvent reads the current count
 * through readCount, adds one and writes it back, so the read must succeed before any write
 * happens.
 */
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

        // Example: a stored "4" gives count 5, written back as "5"; if the stored text is not a
        // number, parseInt throws and nothing is written.
        int  count = readCount(event) + 1;

        PrefsStore.putString
                (prefix + ""  +  event, String.valueOf(count));


        Logger.debug(Texts.decrypt(""),
                Texts.decrypt("") +   prefix
                        + "" +
                        event + Texts.decrypt("") + count);



        // some events also increment the total

        if (StringsKt.startsWith(event, Texts.decrypt(""), false))
        {
            //  new total after increment
            count = readTotal()  +  1;

            // The total lives under its own key, the prefix plus a fixed decoded suffix, and goes
            // up only for events whose names start with the decoded text checked above; readTotal
            // reads that same key.
            PrefsStore.putString
                    (    prefix +   Texts.decrypt(""),  String.valueOf(count));


            Logger.debug(Texts.decrypt(""),  Texts.decrypt("") +
                    prefix +
                    Texts.decrypt("") +
                    count);
        }
    }










    public final int readCount(String event) {

        Intrinsics.checkParameterIsNotNull(event, Texts.decrypt(""));

        //  get the integer value, first as a string
        int count = Integer.parseInt
                (PrefsStore.getString(prefix + "" + event, Texts.decrypt("")));


        Logger.debug(Texts.decrypt(""),  Texts.decrypt("") +

                prefix + "" +  event +
                Texts.decrypt("") + count);

        return count;
    }








    public final int readTotal() {

            int count = Integer.parseInt
                    (PrefsStore.getString(prefix + Texts.decrypt(""), Texts.decrypt("")));


        Logger.debug(Texts.decrypt(""), Texts.decrypt("") +
                prefix +
                Texts.decrypt("") +
                count);

        return count;
    }







    public EventCounter(String prefix) {

        Intrinsics.checkParameterIsNotNull(prefix, Texts.decrypt(""));

        this.prefix = prefix;
    }
}
