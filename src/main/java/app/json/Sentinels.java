/*
 * Holds a marker object, compared by identity, that means a value slot is empty.
 */
package app.json;

public abstract class Sentinels {
    public static final Object ABSENT = new Object();
}
