/*
 * Adapts a fixed Fragment into a no-argument function returning it.
 */
package com.dranotix.purchase.internal.ui.ticket

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
