// Stand-in for the renamed Kotlin runtime's Function2: a task of two arguments.
package c.d.a;

public interface c_2<P1, P2, R> {

    R a(P1 p1, P2 p2);
}
