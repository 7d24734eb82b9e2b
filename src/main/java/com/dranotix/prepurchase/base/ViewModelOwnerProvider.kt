/*
 * Returns the fragment it was built with on every call.
 */
package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment

class ViewModelOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
