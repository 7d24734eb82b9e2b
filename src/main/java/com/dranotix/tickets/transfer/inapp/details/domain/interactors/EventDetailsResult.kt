/*
 * Models what a details load reports: in progress, a loaded EventDetails, or a failure that
 * carries only its message.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails

internal sealed class EventDetailsResult {
    object Loading : EventDetailsResult()
    data class Success(val data: EventDetails) : EventDetailsResult()
    data class Error(val errorMsg: String) : EventDetailsResult()
}
