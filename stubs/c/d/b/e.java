// Stand-in for the renamed Kotlin runtime's Lambda; hands on to kotlin-stdlib's.
package c.d.b;

public abstract class e extends kotlin.jvm.internal.Lambda<Object> {

    public e(int arity) {
        super(arity);
    }
}
