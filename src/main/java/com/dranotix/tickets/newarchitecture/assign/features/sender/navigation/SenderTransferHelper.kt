/*
 * A single flag set by initiateTransferRequest and cleared only by clearTransferRequest. Checking
 * it leaves it set, and setting it twice still means one pending request.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.navigation

/**
 * Remembers that the assign flow asked for a transfer, so the tickets screen starts it once its
 * tickets have been reloaded.
 */
class SenderTransferHelper {
    private var pendingTransferRequest = false

    fun initiateTransferRequest() {
        pendingTransferRequest = true
    }

    fun hasPendingTransferRequest(): Boolean = pendingTransferRequest

    fun clearTransferRequest() {
        pendingTransferRequest = false
    }
}
