package callbacks

import com.dranotix.purchase.listener.TMPurchaseNavigationListener

/** The purchase screens' navigation listener: runs onClosed when they close and onError when the event page fails. */
class PurchaseCallbacks(
    private val onClosed: () -> Unit,
    private val onError: (Exception) -> Unit,
) : TMPurchaseNavigationListener {
    override fun onPurchaseClosed() = onClosed()

    override fun errorOnEventDetailsPage(error: Exception) = onError(error)
}
