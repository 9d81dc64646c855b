// Stand-in for the renamed Kotlin runtime's KProperty: a property that the settings read by name.
package c.g;

public interface g extends kotlin.reflect.KProperty {
}
