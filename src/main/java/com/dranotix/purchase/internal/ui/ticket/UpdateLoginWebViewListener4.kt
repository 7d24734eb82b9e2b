/*
 * Sends updateLoginMutableLiveData true only when the HOST token is present and non-empty, and
 * false otherwise.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import logging.TraceLogger

suspend fun updateLoginWebViewListener4(model: PurchaseViewModel) {
    val token = model.tmAuthentication.getToken(AuthSource.HOST)
    TraceLogger.trace()
    model.updateLoginMutableLiveData.k(!(token == null || token.length == 0))
}
