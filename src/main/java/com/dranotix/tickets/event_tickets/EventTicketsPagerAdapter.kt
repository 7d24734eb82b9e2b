/*
 * Gives a ViewPager2 two pages. Position 0 builds a new ticket list fragment and position 1 builds
 * an add-ons fragment. FragmentStateAdapter keeps and restores the created fragments through the
 * given manager and lifecycle.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class EventTicketsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    public override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                EventTicketsListView()
            }
            1 -> {
                EventTicketsAddOnsView()
            }
            else -> {
                // The pager only asks for positions below getItemCount, so this branch is not
                // reached. It keeps the when exhaustive by falling back to the list page.
                EventTicketsListView()
            }
        }
    }

    override fun getItemCount(): Int {
        return 2
    }
}
