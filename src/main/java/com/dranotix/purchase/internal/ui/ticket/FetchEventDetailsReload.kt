/*
 * Triggers a reload by posting the event details page URL to the load-URL LiveData again.
 */
package com.dranotix.purchase.internal.ui.ticket

private class FetchEventDetailsReload(
    private val model: PurchaseViewModel
) : kotlin.Function0<Unit> {
    override operator fun invoke()  {
        model.loadUrlMutableLiveData.value = model.eventDetailsPageUrl
    }
}
