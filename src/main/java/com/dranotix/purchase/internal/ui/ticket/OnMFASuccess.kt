/*
 * After MFA succeeds, extracts the verified device token, saves it as a cookie for the configured
 * host type, and then publishes it to observers.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieParams
import kotlinx.coroutines.delay
import parsing.MFAParser

private suspend fun PurchaseViewModel.onMFASuccess(deviceVerificationToken: String) {
    val token = MFAParser.parse(deviceVerificationToken).response().data["verifiedDeviceToken"].token

    saveMFACookieUseCase(params = SaveMFACookieParams(tmPurchaseWebsiteConfiguration.hostType, token))
    // Waits 100 ms after the cookie is saved before observers receive the token.
    delay(100)

    updateDeviceTokenMutableLiveData.value = token
}
