package com.dranotix.voltron;

/**
 * A client of one service (e.g. {@link GoogleAnalytics}) registered with {@link Voltron#with}.
 */
public interface VoltronUnit {
}
