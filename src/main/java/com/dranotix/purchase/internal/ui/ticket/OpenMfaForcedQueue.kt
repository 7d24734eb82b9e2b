package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.Either
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.util.Event
import kd.a_2

/**
 * Same flow as openMfaUsingQueue, but the queue flag is always true here.
 */
internal suspend fun PurchaseViewModel.openMfaForcedQueue(params: Map<String, Any>) {
    a_2.h(emptyArray<Any>())
    when (val result = tmAuthentication.fetchUserDetails()) {
        is Either.Error -> mfaFailedMutableLiveData.k(Event(result.error.message))
        is Either.Data -> {
            val mfaInfo = MFADetails(
                result.data.hostMember?.memberId ?: "",
                true,
                params
            )
            a_2.h(emptyArray<Any>())
            openMFAMutableLiveData.k(Event(mfaInfo))
        }
    }
}
