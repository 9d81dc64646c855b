// Stand-in for the renamed Kotlin runtime's LazyKt; hands on to kotlin-stdlib's lazy.
package c;

import c.d.a.a_2;

import kotlin.LazyKt;
import kotlin.Lazy;

public final class f_2 {

    public static e_2 a(a_2<?> initializer) {
        Lazy<?> lazy = LazyKt.lazy(initializer::a);
        return lazy::getValue;
    }
}
