/*
 * One callback per stage of a resale delete; only success carries data, the posting id.
 */
package com.dranotix.tickets.resale;

/**
 * Receives the outcome of deleting a resale posting started from TmxCancelResaleView.
 */
public interface TmxCancelResaleListener {
    void onResaleDeleteStarted();

    void onResaleDeleteSuccess(String postingId);

    void onResaleDeleteFailed();
}
