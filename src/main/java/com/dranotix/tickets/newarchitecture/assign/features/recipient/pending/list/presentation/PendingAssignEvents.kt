/*
 * The list screen's single intent: fetching the pending assigns.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

/**
 * What the pending assigns list asks its view model to do.
 */
sealed class PendingAssignEvents {
    object GetPendingAssigns : PendingAssignEvents()
}
