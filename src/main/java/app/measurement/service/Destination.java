/*
 * Lists three destinations, each with a fixed integer from 0 to 2 that getValue returns.
 */
package app.measurement.service;

public enum Destination {
    GOOGLE_ANALYTICS(0),
    GOOGLE_SIGNAL(1),
    SGTM(2);

    private final int value;

    Destination(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
