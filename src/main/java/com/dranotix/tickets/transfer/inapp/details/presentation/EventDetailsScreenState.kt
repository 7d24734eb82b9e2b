/*
 * Lists the screen states. Error keeps the invite id beside its message, so the screen knows which
 * invite failed.
 */
package com.dranotix.tickets.transfer.inapp.details.presentation

internal sealed class EventDetailsScreenState {

    object Idle : EventDetailsScreenState()
    object Loading : EventDetailsScreenState()
    data class Error(val errorMsg: String, val inviteId: String) : EventDetailsScreenState()
    object Accepted : EventDetailsScreenState()
}
