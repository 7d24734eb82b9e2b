/*
 * Stateless Event2 marker, the only type SecondEventFilter accepts.
 */
package rx.operators;

public final class SecondEvent extends Event2 {
    public SecondEvent() {}
}
