// Stand-in for the renamed Kotlin runtime's Intrinsics; hands on to kotlin-stdlib's.
package c.d.b;

import kotlin.jvm.internal.Intrinsics;

public final class d {

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static void a(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void a() {
        Intrinsics.throwNpe();
    }
}
