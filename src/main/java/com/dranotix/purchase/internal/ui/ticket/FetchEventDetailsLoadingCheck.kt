/*
 * Stops the ticket JavaScript interface's animation only when the view model reports that it is
 * loading.
 */
package com.dranotix.purchase.internal.ui.ticket

private class FetchEventDetailsLoadingCheck(
    private val model: PurchaseViewModel
) : kotlin.Function0<Unit> {
    override operator fun invoke() {
        // A null loading value counts as not loading, so no stop call is made.
        val loadingValue = (model.loadingLiveData.value != null && model.loadingLiveData.value == true)
        if (
            loadingValue
        ) {
            model.ticketJavaScriptInterface.stopAnimating()
        }
    }
}
