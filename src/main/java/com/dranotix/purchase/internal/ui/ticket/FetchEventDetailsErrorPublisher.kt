/*
 * Posts an event-details HTTP error code to the view model's error LiveData, wrapped as a
 * SingleLiveDataValue.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.utils.SingleLiveDataValue

private class FetchEventDetailsErrorPublisher(private val model: PurchaseViewModel) : (Int) -> Unit {
    override fun invoke(errorStatusCode: Int) {
        model.loadUrlMutableHttpErrorLiveData.value = SingleLiveDataValue(errorStatusCode)
    }
}
