/*
 * NetworkExecutor calls makeRequest to get the raw response and forwards cancel here.
 */
package com.dranotix.voltron;

/** Makes the request of one call (blocking) and can cancel it. */
public interface NetworkRequester<R> {
    R makeRequest();

    void cancel();
}
