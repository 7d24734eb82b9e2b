/*
 * Two-way outcome of a request: the body on success, or the status code and error body.
 */
package com.dranotix.tickets.network;

/**
 * Receives the outcome of a Tmx network request: the response body, or the status code and error
 * body (see {@link TmxNetworkResponseListener} and {@link TmxNetworkResponseErrorListener}).
 */
public interface TmxNetworkRequestListener {

    void onResponse(String response);

    void onError(int statusCode, String error);
}
