/*
 * Supplies ViewPager2 with two event-list pages: position 0 shows upcoming events and position 1
 * past events, each built through TmxEventListView.newInstance. getItemCount and the position
 * branches must change together when pages are added.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.tickets.event_tickets.EventsScreenType

class EventsPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle) : FragmentStateAdapter(
    fragmentManager,
    lifecycle
) {
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment {
        when (position) {
            0 -> {
                return TmxEventListView.newInstance(EventsScreenType.UPCOMING)
            }
            1 -> {
                return TmxEventListView.newInstance(EventsScreenType.PAST)
            }
            else -> {
                return EventsFragment()
            }
        }
    }
}
