/*
 * Holds a single name string fixed at construction.
 */
package app.measurement.service;

public final class NamedKey {
    public final String name;

    public NamedKey(String name) {
        this.name = name;
    }
}
