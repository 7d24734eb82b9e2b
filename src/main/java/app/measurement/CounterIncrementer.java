/*
 * Each run adds one to the shared static FlagValue.updateCounter through incrementAndGet.
 */
package app.measurement;

public final class CounterIncrementer implements Runnable {
    @Override
    public final void run() {
        FlagValue.updateCounter.incrementAndGet();
    }
}
