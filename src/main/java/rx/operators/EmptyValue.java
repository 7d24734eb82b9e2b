/*
 * Stateless Token; DistinctPublisher seeds its last-value slot with it.
 */
package rx.operators;

public final class EmptyValue extends Token {
    public EmptyValue() {
    }
}
