// Stand-in for the renamed Kotlin runtime's Function0: a task of no argument.
package c.d.a;

public interface a_2<R> {

    R a();
}
