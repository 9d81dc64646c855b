// Stand-in for the renamed Kotlin runtime's PropertyReference1Impl; hands on to kotlin-stdlib's.
package c.d.b;

import c.g.g;

import kotlin.reflect.KDeclarationContainer;

public class h extends kotlin.jvm.internal.PropertyReference1Impl implements g {

    public h(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
