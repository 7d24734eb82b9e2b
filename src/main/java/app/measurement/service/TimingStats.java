/*
 * Groups seven public long counters, each starting at zero and written directly, with no logic of
 * its own.
 */
package app.measurement.service;

public final class TimingStats {
    public long counterA;
    public long counterB;
    public long counterC;
    public long counterD;
    public long counterE;
    public long counterF;
    public long counterG;

    public TimingStats() {
    }
}
