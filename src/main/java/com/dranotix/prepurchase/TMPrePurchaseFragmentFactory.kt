/*
 * Builds the two pre-purchase fragment types and copies the listeners held by this factory into
 * each new instance, so a fragment manager that uses this factory hands recreated fragments the
 * same callbacks. Only the navigation listener is required; the other six default to null and are
 * copied unchanged, so a fragment may hold null listeners. The two helper methods route through
 * instantiate, which gives direct creation and framework recreation a single path. Any other class
 * name falls back to the default FragmentFactory behaviour, which injects nothing.
 */
package com.dranotix.prepurchase

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDrawerHandlerListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener

/*
 * Use this factory to instantiate the prepurchase fragment and then add the listeners as you need it.
 * All listeners are optional except tmPrePurchaseNavigationListener, which is mandatory.
 * */

class TMPrePurchaseFragmentFactory(private val tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener,
                                   private val tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null,
                                   private val tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null,
                                   private val tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null,
                                   private val tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null,
                                   private val tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null,
                                   private val tmPrePurchaseDrawerHandlerListener: TMPrePurchaseDrawerHandlerListener? = null)
    : FragmentFactory() {

    /**
     * Keeps a shorter four-listener signature; the favorites, country picker and drawer handler
     * listeners are passed as null.
     */
    constructor(tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener,
                tmPrePurchaseShareListener: TMPrePurchaseSharingListener? = null,
                tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null,
                tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null)
            : this(tmPrePurchaseNavigationListener, tmPrePurchaseShareListener, tmPrePurchaseUserAnalyticsListener,
            tmPrePurchaseWebAnalyticsListener, null, null, null)

    /**
     * Goes through instantiate so the deep-link fragment gets the same listener injection as one
     * recreated by the framework.
     */
    fun instantiateDeeplink(classLoader: ClassLoader): Fragment = instantiate(classLoader, PrePurchaseDeepLinkFragment::class.java.name)

    /**
     * Same path as instantiateDeeplink, but keyed on the base fragment's class name.
     */
    fun instantiatePrePurchase(classLoader: ClassLoader): Fragment = instantiate(classLoader, PrePurchaseBaseFragment::class.java.name)

    /**
     * Each branch builds the fragment with its no-argument constructor and assigns every listener
     * inside apply, before the fragment is returned to the caller.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matches on the fully qualified class name; unknown names, such as the host app's own
        // fragments, go to super.instantiate, which loads the class reflectively and sets no
        // listeners.
        return when (className) {
            // The two branches assign the same seven listeners; a new listener must be added to
            // both, or one fragment type keeps null for it.
            PrePurchaseBaseFragment::class.java.name -> PrePurchaseBaseFragment().apply {
                tmPrePurchaseFavoritesListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseFavoritesListener
                tmPrePurchaseNavigationListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseNavigationListener
                tmPrePurchaseShareListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseShareListener
                tmPrePurchaseUserAnalyticsListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseUserAnalyticsListener
                tmPrePurchaseWebAnalyticsListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseWebAnalyticsListener
                tmPrePurchaseCountryPickerListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseCountryPickerListener
                tmPrePurchaseDrawerHandlerListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseDrawerHandlerListener
            }
            // Example: instantiateDeeplink(loader) passes PrePurchaseDeepLinkFragment's name,
            // matches this branch, and returns a fragment that carries all seven listeners from
            // this factory.
            PrePurchaseDeepLinkFragment::class.java.name -> PrePurchaseDeepLinkFragment().apply {
                tmPrePurchaseFavoritesListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseFavoritesListener
                tmPrePurchaseNavigationListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseNavigationListener
                tmPrePurchaseShareListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseShareListener
                tmPrePurchaseUserAnalyticsListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseUserAnalyticsListener
                tmPrePurchaseWebAnalyticsListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseWebAnalyticsListener
                tmPrePurchaseCountryPickerListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseCountryPickerListener
                tmPrePurchaseDrawerHandlerListener = this@TMPrePurchaseFragmentFactory.tmPrePurchaseDrawerHandlerListener
            }
            else -> super.instantiate(classLoader, className)
        }
    }
}
