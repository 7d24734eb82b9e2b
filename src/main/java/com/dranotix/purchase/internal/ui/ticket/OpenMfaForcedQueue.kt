/*
 * Opens MFA in forced-queue mode. It fetches user details first: an error posts its message (empty
 * if null) to mfaFailedMutableLiveData, and success posts MFADetails built from the host member
 * id.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.Either
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.util.Event
import logging.TraceLogger

internal suspend fun PurchaseViewModel.openMfaForcedQueue(params: Map<String, Any>) {
    TraceLogger.h(emptyArray<Any>())
    when (val result = tmAuthentication.fetchUserDetails()) {
        is Either.Error -> mfaFailedMutableLiveData.postValue(Event(result.error.message.orEmpty()))
        is Either.Data -> {
            val mfaInfo = MFADetails(
                result.data.hostMember?.memberId ?: "",
                true,
                params
            )
            TraceLogger.h(emptyArray<Any>())
            openMFAMutableLiveData.postValue(Event(mfaInfo))
        }
    }
}
