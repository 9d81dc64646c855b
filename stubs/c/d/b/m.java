// Stand-in for the renamed Kotlin runtime's Reflection; hands on to kotlin-stdlib's.
package c.d.b;

import c.g.g;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class m {

    public static KDeclarationContainer a(Class<?> owner) {
        return Reflection.getOrCreateKotlinClass(owner);
    }

    public static g a(h property) {
        return (g) Reflection.property1(property);
    }
}
