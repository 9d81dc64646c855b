// Stand-in for the renamed Kotlin runtime's Function1: a task of one argument.
package c.d.a;

public interface b_2<P, R> {

    R a(P p);
}
