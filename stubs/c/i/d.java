// Stand-in for the renamed Kotlin runtime's Charsets; hands on to kotlin-stdlib's.
package c.i;

import java.nio.charset.Charset;

public final class d {

    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
