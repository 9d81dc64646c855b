// Stand-in for the renamed Kotlin runtime's CloseableKt; hands on to kotlin-stdlib's.
package c.c;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class a_2 {

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
