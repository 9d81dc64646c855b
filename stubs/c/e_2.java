// Stand-in for the renamed Kotlin runtime's Lazy: a() gives the value, made on first use.
package c;

public interface e_2 {

    Object a();
}
