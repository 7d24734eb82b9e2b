/*
 * Holds a static lock object and a volatile optional value, which starts absent.
 */
package app.measurement;

import common.OptionalValue;

public abstract class SharedState {
    public static final Object LOCK = new Object();
    public static volatile OptionalValue cachedOptional = OptionalValue.absent();
}
