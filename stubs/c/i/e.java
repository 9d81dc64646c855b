// Stand-in for the renamed Kotlin runtime's StringsKt; hands on to kotlin-stdlib's.
package c.i;

import kotlin.text.StringsKt;

public final class e {

    public static boolean a(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static boolean a(String text, String prefix) {
        return a(text, prefix, false);
    }

    public static boolean a(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean b(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
