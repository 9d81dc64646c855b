// Stand-in for the renamed Kotlin runtime's Unit: the one value that a task without a result returns.
package c;

public final class n {

    public static final n a = new n();

    private n() {
    }

    @Override
    public String toString() {
        return kotlin.Unit.INSTANCE.toString();
    }
}
