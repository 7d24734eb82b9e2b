/*
 * Turns a contact Uri into ContactDetails through one suspending call made inside a coroutine.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.sources

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails

internal interface AssignSenderContactsPicker {
    suspend fun getContactDetails(contactUri: Uri): ContactDetails
}
