// Stand-in for the renamed Kotlin runtime's TypeCastException.
package c;

public class k extends ClassCastException {

    public k(String message) {
        super(message);
    }
}
