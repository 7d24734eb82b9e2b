/*
 * Pulls the verified device token out of JSON verification data and returns it, storing it through
 * the saver repository first unless in smart-queue mode; the work runs on the IO dispatcher.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class DeviceVerificationInteractor(private val MFATokenSaverRepository: MFATokenSaverRepository) {
    suspend fun tryToSaveDeviceVerifiedToken(token: String?, isSmartQueue: Boolean): String? {
        return withContext(Dispatchers.IO) {
            val token = token ?: return@withContext null
            // Null input, text that is not a JSON object, a missing key or a blank value all give
            // null, so nothing is saved; '{"verifiedDeviceToken":"abc"}' gives "abc".
            val deviceToken =
                runCatching { JSONObject(token).getString("verifiedDeviceToken") }.getOrNull().takeIf {
                    !it.isNullOrBlank()
                } ?: return@withContext null
            if (isSmartQueue) {
                deviceToken
            } else {
                MFATokenSaverRepository.saveToken(deviceToken)
                deviceToken
            }
        }
    }
}
