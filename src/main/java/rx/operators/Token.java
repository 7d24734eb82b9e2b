/*
 * Abstract stateless base for the EmptyValue and ValueHolder marker values.
 */
package rx.operators;

public abstract class Token {
    public Token() {
    }
}
