/*
 * Resolves contact details for a contact Uri by handing the Uri unchanged to the repository and
 * returning its result.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import android.net.Uri
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class GetContactDetailsUseCase(private val repository: AssignSenderRepository) {

    suspend operator fun invoke(contactUri: Uri) = repository.getContactDetails(contactUri)

}
