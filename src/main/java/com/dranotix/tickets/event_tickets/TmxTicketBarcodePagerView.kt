/*
 * Hosts a ViewPager of per-ticket barcode fragments and acts as the view of
 * TmxTicketBarcodePagerPresenter. The model is built lazily from fragment arguments, which name a
 * ticket file and a start index. The presenter is built lazily from that model and started once
 * the view exists. While the fragment is resumed, a local broadcast can deliver a new ticket file,
 * which is swapped in through the presenter. Background changes are forwarded to the host context
 * when it implements the listener.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBarcodesBinding
import com.dranotix.tickets.util.PresenceSdkFileUtils

class TmxTicketBarcodePagerView :
    Fragment(),
    TmxTicketBarcodePagerContract.View,
    TmxTicketAccessPagerView.PagerFragment,
    ViewPager.OnPageChangeListener {

    private var _binding: TicketsActivityEventTicketsBarcodesBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; any earlier access throws.
     */
    private val binding get() = _binding!!
    private var mOnBackgroundChangeListener: TmxTicketBarcodePagerContract.BackgroundChangeListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the listener leaves it null, so background updates
            // are then skipped.
            mOnBackgroundChangeListener = context as TmxTicketBarcodePagerContract.BackgroundChangeListener
        } catch (e: ClassCastException) {
        }
    }

    private val model: TmxTicketBarcodePagerModel by lazy {
        // createModel reads the fragment arguments. A fragment created by newInstance with a null
        // or empty file has no arguments, so the first presenter access throws.
        createModel(this)
    }

    private val presenter: TmxTicketBarcodePagerPresenter by lazy {
        createPresenter(this)
    }

    private val ticketsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS") {

                val intentExtras = intent.getBundleExtra("extras")

                // The extra is a file name, not ticket data. Empty names and empty ticket lists
                // are ignored, so the current pager stays as it is.
                intentExtras?.getString("event_tickets")?.let {

                    if (it.isNotEmpty()) {
                        val tickets =
                            PresenceSdkFileUtils.retrieveTicketList(this@TmxTicketBarcodePagerView.context, it)
                        if (tickets.isNotEmpty())
                            presenter.swapTickets(tickets, binding.ticketsVpEventTicketsBarcode.currentItem)
                    }
                }

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            TicketsActivityEventTicketsBarcodesBinding.inflate(inflater, container, false)
        // This first access creates the model and presenter, so the arguments and context must be
        // available by now.
        presenter.setView(this)

        val root: View = binding.root
        return root
    }

    override fun onPageSelected(position: Int) {
        // The focus event is sent on every page selection so that accessibility services move to
        // the pager after a swipe.
        binding.ticketsVpEventTicketsBarcode.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) { /*not implemented*/
    }

    override fun onPageScrollStateChanged(state: Int) { /*not implemented*/
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ticketsVpEventTicketsBarcode.addOnPageChangeListener(this)
        // The listener is registered before start, because start sets the adapter and current
        // item.
        presenter.start()
    }

    override fun displayBackgroundImage(imageUrl: String, vipColor: Int) {
        mOnBackgroundChangeListener?.onBackgroundChanged(imageUrl, vipColor, viewPager.currentItem)
    }

    override fun displayTickets(
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        currentPosition: Int
    ) {
        // A new adapter is built on each call from the child fragment manager, replacing all pages
        // with the given list.
        val pager = BarcodeTicketPager(
            fm = childFragmentManager,
            availableTickets = availableTickets
        )
        binding.ticketsVpEventTicketsBarcode.adapter = pager
        binding.ticketsVpEventTicketsBarcode.currentItem = currentPosition
    }

    override fun getCurrentPagerIndexPosition(): Int {
        return presenter.getCurrentTicketIndex(
            viewPager.currentItem
        )
    }

    override fun showTOTPModal() {
        val context = context ?: return
        AuroraDialog(context).apply {
            setTitle(R.string.tickets_update_time_title)
            setText(context.resources.getString(R.string.tickets_update_time_message))
            addButton(context.resources.getString(R.string.tickets_okay), AuroraDialog.ButtonStyle.COLOR)
        }.show()
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so ticket updates arrive only while the fragment
        // is resumed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun onResume() {
        super.onResume()
        val updateTicketsIntentFilter = IntentFilter().apply {
            addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(ticketsUpdateReceiver, updateTicketsIntentFilter)
    }

    override val viewPager: ViewPager
        get() = binding.ticketsVpEventTicketsBarcode

    inner class BarcodeTicketPager(
        fm: FragmentManager,
        private val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        override fun getCount(): Int {
            return availableTickets.size
        }

        override fun getItem(position: Int): Fragment {
            val args = Bundle()
            val ticketObject: TmxEventTicketsResponseBody.EventTicket = availableTickets[position]
            // Each page fragment receives its ticket serialized into its arguments.
            args.putSerializable("ticket_info_object_key", ticketObject)
            return TmxTicketBarcodeView.newInstance(args)
        }

        override fun getItemPosition(obj: Any): Int {
            (obj as TmxTicketBarcodeView).apply {
                updateTickets(availableTickets[this@TmxTicketBarcodePagerView.binding.ticketsVpEventTicketsBarcode.currentItem])
            }
            return super.getItemPosition(obj)
        }
    }

    companion object {
        const val TIME_CHANGED_FILENAME = "time_changed"
        const val TIME_CHANGED_PREF = "time_changed_pref"
        const val NTP_POPUP_DELAY: Long = 1000 * 60 * 30 // 30 minutes in milliseconds
        const val NTP_POPUP_TIME = "ntp_popup_time"

        /**
         * Creates an instance
         *
         * @param eventTicketsFile file that stores the list of tickets
         * @param ticketPosition which ticket to display initially
         */
        fun newInstance(
            eventTicketsFile: String?,
            ticketPosition: Int
        ): TmxTicketBarcodePagerView {
            return TmxTicketBarcodePagerView().apply {
                if (!eventTicketsFile.isNullOrEmpty()) {
                    val args = Bundle().apply {
                        putString("event_tickets", eventTicketsFile)
                        putInt("ticket_position", ticketPosition)
                    }
                    arguments = args
                }
            }
        }

        /**
         * Factory method to create presenter object
         */
        private fun createPresenter(view: TmxTicketBarcodePagerView): TmxTicketBarcodePagerPresenter {
            return TmxTicketBarcodePagerPresenter(view.model)
        }

        /**
         * Factory method to create tickets barcode model object
         */
        private fun createModel(view: TmxTicketBarcodePagerView): TmxTicketBarcodePagerModel {
            // Requires arguments and a ticket_position that indexes into the retrieved list.
            val eventTicketsFile = view.requireArguments().getString("event_tickets", "")
            val tickets = PresenceSdkFileUtils.retrieveTicketList(
                view.context,
                eventTicketsFile
            )
            val ticketPosition = view.requireArguments().getInt("ticket_position")
            // The start ticket object is captured before sorting, so indexOf can find its new
            // index. Example: index 2 holds ticket T, and after sorting T sits at 0, so display
            // starts at 0. A ticket missing from the sorted list gives -1.
            val currentPosition = tickets[ticketPosition]
            // This preference file is the one the model uses for the popup time and the
            // time-changed flag.
            val ntpPopupPref = view.requireContext().getSharedPreferences(
                TIME_CHANGED_FILENAME, Context.MODE_PRIVATE
            )
            val orderedTickets = tickets.sort()
            return TmxTicketBarcodePagerModel(
                tickets = orderedTickets,
                displayPosition = orderedTickets.indexOf(currentPosition),
                ntpPopupPref = ntpPopupPref
            )
        }
    }
}
