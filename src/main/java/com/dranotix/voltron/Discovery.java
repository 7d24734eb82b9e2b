/*
 * A value holder whose three settings are fixed by the constructor; Voltron.with stores it under
 * the class Discovery, replacing any earlier Discovery.
 */
package com.dranotix.voltron;

/**
 * The Discovery API unit registered with {@link Voltron#with}: which host it calls, with which API
 * key, for which market ("ticketmaster-us" or "ticketmaster-uk").
 */
public class Discovery implements VoltronUnit {

    private final String host;
    private final String apiKey;
    private final String market;

    public Discovery(String host, String apiKey, String market) {
        this.host = host;
        this.apiKey = apiKey;
        this.market = market;
    }
}
