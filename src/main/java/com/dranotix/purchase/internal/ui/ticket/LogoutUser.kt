/*
 * Logs the user out through the view model's authentication object, passing the view model's
 * context.
 */
package com.dranotix.purchase.internal.ui.ticket

private suspend fun PurchaseViewModel.logoutUser() {
    tmAuthentication.logout(context)
}
