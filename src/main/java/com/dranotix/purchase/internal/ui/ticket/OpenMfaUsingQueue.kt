/*
 * Follows the same flow as openMfaForcedQueue, but the MFADetails flag comes from the view model's
 * isQueue. An error from fetchUserDetails posts its message, or an empty string, to
 * mfaFailedMutableLiveData.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.Either
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.util.Event
import logging.TraceLogger

internal suspend fun PurchaseViewModel.openMfaUsingQueue(params: Map<String, Any>) {
    TraceLogger.h(emptyArray<Any>())
    when (val result = tmAuthentication.fetchUserDetails()) {
        is Either.Error -> mfaFailedMutableLiveData.postValue(Event(result.error.message.orEmpty()))
        is Either.Data -> {
            val mfaInfo = MFADetails(
                    result.data.hostMember?.memberId ?: "",
                    isQueue,
                    params
            )
            TraceLogger.h(emptyArray<Any>())
            openMFAMutableLiveData.postValue(Event(mfaInfo))
        }
    }
}
