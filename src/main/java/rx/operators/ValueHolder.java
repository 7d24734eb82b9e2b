/*
 * Token that carries one value, fixed at construction; the constructor does not check it for null.
 */
package rx.operators;

public final class ValueHolder extends Token {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
