/*
 * Holds a session's start and end times, an enabled flag and reference info, all fixed at
 * construction so they travel together.
 */
package app.measurement.service;

import app.measurement.ReferenceInfo;

public final class SessionSettings {
    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final ReferenceInfo reference;

    public SessionSettings(long startTime, long endTime, boolean enabled, ReferenceInfo referrerInfo) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.reference = referrerInfo;
    }
}
