/*
 * Gson maps the reply's transferStatus string onto these constants by their names.
 */
package com.dranotix.tickets.transfer.inapp.polling.response

/**
 * The state of a transfer that the server is still processing: ACCEPTED while it runs, then
 * COMPLETED or FAILED.
 */
enum class PollingTransferStatus {
    ACCEPTED,
    COMPLETED,
    FAILED
}
