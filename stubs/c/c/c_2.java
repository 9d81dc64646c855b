// Stand-in for the renamed Kotlin runtime's TextStreamsKt; hands on to kotlin-stdlib's.
package c.c;

import c.d.a.b_2;

import java.io.Reader;

import kotlin.Unit;
import kotlin.io.TextStreamsKt;

public final class c_2 {

    public static String a(Reader reader) {
        return TextStreamsKt.readText(reader);
    }

    public static void a(Reader reader, b_2 action) {
        TextStreamsKt.forEachLine(reader, line -> {
            action.a(line);
            return Unit.INSTANCE;
        });
    }
}
