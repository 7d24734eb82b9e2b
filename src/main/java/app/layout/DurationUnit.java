/*
 * The time units that Duration2's constructor accepts.
 */
package app.layout;

public enum DurationUnit {
    SECONDS,
    MINUTES,
    HOURS,
    DAYS
}
