/*
 * Contract for objects that expose one string through getValue.
 */
package value.wrapper;

public interface ValueSource {

    String getValue();
}
