/*
 * Gets a device verification token for a member through the SDK's authentication object, and
 * either returns it or turns it into a present or absent flag.
 */
package com.dranotix.tickets.mfa

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MFATokenVerifier {

    /**
     * Runs on the IO dispatcher and returns null when no authentication object is available.
     */
    suspend fun getDVT(memberId: String): String? =
        withContext(Dispatchers.IO) {
            return@withContext TicketsSDKSingleton.getTMAuthentication()
                ?.getDeviceVerificationToken(memberId)
        }


    /**
     * The consumer receives false when authentication is missing or when the token is null or
     * blank.
     */
    suspend fun verify(memberId: String, consumer: (Boolean) -> Unit) {
        TicketsSDKSingleton.getTMAuthentication()
            ?.getDeviceVerificationToken(memberId).let {
                consumer(!it.isNullOrBlank())
            }
    }
}
