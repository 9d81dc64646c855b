// Stand-in for the renamed Kotlin runtime's CollectionsKt; hands on to kotlin-stdlib's.
package c.a;

import c.e.c_2;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class f {

    public static <T> T a(Collection<? extends T> items, c_2 random) {
        return CollectionsKt.random(items, random);
    }
}
