/*
 * Backs a state-saving fragment pager in which only the current page is resumed. instantiateItem
 * and destroyItem keep a map from position to each page that exists, and setTicketsLoading walks
 * that map to push the loading flag and connectivity into those pages, while getItem passes the
 * latest flag to pages created later. swapData replaces the list, and since every item reports
 * POSITION_NONE, all pages are rebuilt.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.network.TmxNetworkUtil

/**
 * One TmxSingleTicketView page per ticket of the event. Pages are rebuilt when the data is
 * swapped, and the pages on screen are told when the tickets start or stop loading.
 */
class TmxTicketsPagerAdapter(
    fragmentManager: FragmentManager,
    tickets: List<EventTicket>,
    private val eventInfo: TmxEventListModel.EventInfo?,
    private var areTicketsLoading: Boolean
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A private copy, so swapData can replace its contents without touching the caller's list.
     */
    private val tickets = tickets.toMutableList()
    /**
     * Holds only the pages between instantiateItem and destroyItem, keyed by their position.
     */
    private val registeredPages = SparseArray<TmxSingleTicketView>()

    override fun getCount(): Int = tickets.size

    /**
     * The page receives the loading flag as it is at creation time; pages that already exist learn
     * of later changes through setTicketsLoading.
     */
    override fun getItem(position: Int): Fragment =
        TmxSingleTicketView.newInstance(tickets[position], eventInfo, position, areTicketsLoading)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class may hand back a fragment restored from saved state instead of calling
        // getItem; either way the page is registered.
        val page = super.instantiateItem(container, position)
        (page as? TmxSingleTicketView)?.let { registeredPages.put(position, it) }
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Unregistered before the base class removes the fragment, so setTicketsLoading never
        // reaches a destroyed page.
        registeredPages.remove(position)
        super.destroyItem(container, position, `object`)
    }

    // Every page is recreated after a swap, since its ticket may have changed.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    fun swapData(newTickets: List<EventTicket>) {
        tickets.clear()
        tickets.addAll(newTickets)
        // Because getItemPosition always returns POSITION_NONE, this destroys and recreates every
        // page.
        notifyDataSetChanged()
    }

    fun setTicketsLoading(isLoading: Boolean, context: Context?) {
        // Stored before the context check, so pages created later still get the new flag.
        areTicketsLoading = isLoading
        // Without a context the screen is gone and there are no pages to tell.
        context ?: return
        // Connectivity is read once and shared by every page in this pass.
        val isConnected = TmxNetworkUtil.isDeviceConnected()
        for (i in 0 until registeredPages.size()) {
            registeredPages.valueAt(i).onTicketsLoadingChanged(isLoading, isConnected)
        }
    }
}
