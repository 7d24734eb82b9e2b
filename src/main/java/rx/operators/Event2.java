/*
 * Abstract base with no state for the FirstEvent and SecondEvent markers.
 */
package rx.operators;

public abstract class Event2 {
    public Event2() {}
}
