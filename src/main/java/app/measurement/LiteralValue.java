/*
 * ParseException2 subclass that passes its message string straight to the superclass constructor.
 */
package app.measurement;

public final class LiteralValue extends ParseException2 {
    public LiteralValue(String str) {
        super(str);
    }
}
