/*
 * Creates the purchase flow's fragments by class name, as a FragmentManager does, and injects the
 * listeners and token provider given to this factory. The three known fragment class names each
 * map to a new instance with its dependencies set, and any other name falls back to the base
 * factory. The instantiate helpers pass fixed class names through instantiate. The factory holds
 * its listeners for its whole lifetime and hands the same references to every fragment it builds.
 */
package com.dranotix.purchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment
import com.dranotix.purchase.internal.ui.ticket.EventNotFoundFragment
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener

internal class TMPurchaseFragmentFactory @JvmOverloads constructor(
    private val tmPurchaseNavigationListener: TMPurchaseNavigationListener,
    private val tmPurchaseShareListener: TMPurchaseSharingListener? = null,
    private val tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null,
    private val tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null,
    private val tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null,
    private val tmExternalTokenProvider: ExternalTokenProvider? = null
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matching uses the fully qualified class name. classLoader is used only in the fallback
        // branch.
        return when (className) {
            PurchaseFragment::class.java.name -> {
                // Receives all six dependencies through setter methods, and null optional
                // listeners are passed as they are.
                PurchaseFragment().apply {
                    this.setTmPurchaseFavoritesListener(this@TMPurchaseFragmentFactory.tmPurchaseFavoritesListener)
                    this.setTmPurchaseNavigationListener(this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener)
                    this.setTmPurchaseShareListener(this@TMPurchaseFragmentFactory.tmPurchaseShareListener)
                    this.setTmPurchaseUserAnalyticsListener(this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener)
                    this.setTmPurchaseWebAnalyticsListener(this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener)
                    this.setTmExternalTokenProvider(this@TMPurchaseFragmentFactory.tmExternalTokenProvider)
                }
            }
            CheckoutFragment::class.java.name -> {
                // Gets only the navigation listener and the two analytics listeners, with no share
                // or favorites listener and no token provider.
                CheckoutFragment().apply {
                    this.tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                    this.tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                    this.tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                }
            }
            EventNotFoundFragment::class.java.name -> {
                // Gets the same six dependencies as PurchaseFragment, assigned as properties
                // instead of through setters.
                EventNotFoundFragment().apply {
                    this.tmPurchaseFavoritesListener = this@TMPurchaseFragmentFactory.tmPurchaseFavoritesListener
                    this.tmPurchaseNavigationListener = this@TMPurchaseFragmentFactory.tmPurchaseNavigationListener
                    this.tmPurchaseShareListener = this@TMPurchaseFragmentFactory.tmPurchaseShareListener
                    this.tmPurchaseUserAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseUserAnalyticsListener
                    this.tmPurchaseWebAnalyticsListener = this@TMPurchaseFragmentFactory.tmPurchaseWebAnalyticsListener
                    this.tmExternalTokenProvider = this@TMPurchaseFragmentFactory.tmExternalTokenProvider
                }
            }
            else -> {
                // Other names are built by the base FragmentFactory, which needs a public
                // no-argument constructor and injects none of these listeners.
                super.instantiate(classLoader, className)
            }
        }
    }

    /**
     * Declared internal, so unlike the other two helpers it can be called only within this module.
     * Each call returns a new fragment.
     */
    internal fun instantiateCheckout(classLoader: ClassLoader): Fragment {
        return instantiate(classLoader, CheckoutFragment::class.java.name)
    }

    fun instantiateNotFoundEvent(classLoader: ClassLoader): Fragment {
        return instantiate(classLoader, EventNotFoundFragment::class.java.name)
    }

    fun instantiatePurchase(classLoader: ClassLoader): Fragment {
        return instantiate(classLoader, PurchaseFragment::class.java.name)
    }
}
