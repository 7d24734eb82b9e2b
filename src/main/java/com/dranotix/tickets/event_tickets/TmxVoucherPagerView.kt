/*
 * Shows an event's vouchers (the tickets' added values) as swipeable pages, one TmxVoucherView per
 * voucher. The model is built lazily from a ticket list read from a local file whose name is
 * passed in the fragment arguments. The presenter wraps that model, gets this fragment as its view
 * in onViewCreated and is then started. displayVouchers puts a new adapter on the pager. While the
 * fragment is resumed, a local broadcast receiver reloads the ticket list from the file named in
 * an update broadcast and passes it to the presenter together with the current pager page.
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
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.databinding.TicketsFragmentVoucherPagerBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.util.PresenceSdkFileUtils

class TmxVoucherPagerView : Fragment(), TmxTicketAccessPagerView.PagerFragment,
    TmxVoucherPagerContract.View {

    /**
     * Set in onCreateView. The binding getter throws if it is read before the view is inflated.
     */
    private var _binding: TicketsFragmentVoucherPagerBinding? = null
    private val binding get() = _binding!!

    /**
     * Created on first use, which is when the presenter is first accessed in onViewCreated.
     * requireArguments throws unless the fragment was built with arguments, as newInstance does.
     * If the storage returns null, the model gets an empty list.
     */
    private val model by lazy {
        TmxVoucherModel(
            TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>(context, TmxEventTicketsResponseBody.EventTicket::class.java)
                .getLatestKnownDataFromLocalFile(
                    requireArguments().getString("event_tickets", "")
                ) ?: emptyList()
        )
    }

    private val mPresenter by lazy {
        TmxVoucherPagerPresenter(
            model = model
        )
    }

    /**
     * Acts only on the update action. A missing extras bundle, a missing or empty file name, or an
     * empty retrieved list leaves the shown vouchers as they are.
     */
    private val voucherUpdatesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS") {
                intent.getBundleExtra("extras")?.also { extras ->
                    extras.getString("event_tickets")?.also { voucherStoreFileName ->
                        if (voucherStoreFileName.isNotEmpty())
                            PresenceSdkFileUtils.retrieveTicketList(this@TmxVoucherPagerView.context, voucherStoreFileName)
                                .also {
                                    if(it.isNotEmpty())
                                        // Passes the pager's current page so the presenter can
                                        // carry the position over to the new list.
                                        mPresenter.swapVouchers(
                                            tickets = it,
                                            currentPosition = binding.viewpagerVouchers.currentItem
                                        )
                                }
                    }
                }
            }
        }
    }


    /**
     * Builds a fresh adapter on every call and replaces the old one. The position is applied only
     * when it fits the new count. For example, position 3 with 2 vouchers is skipped, so this
     * method does not set the pager's page.
     */
    override fun displayVouchers(
        vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>,
        currentPosition: Int
    ) {
        VoucherAdapter(
            context = requireContext(),
            vouchers = vouchers
        ).apply {
            binding.viewpagerVouchers.adapter = this
            if (currentPosition < count)
                binding.viewpagerVouchers.currentItem = currentPosition
        }

    }

    /**
     * Exposes the pager for TmxTicketAccessPagerView.PagerFragment. It is valid only while the
     * view binding exists.
     */
    override val viewPager: ViewPager get() = binding.viewpagerVouchers


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = TicketsFragmentVoucherPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so broadcasts sent while the fragment is paused
        // are not received.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(voucherUpdatesReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Registered for only the one update action, the same one that onReceive checks.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(voucherUpdatesReceiver, IntentFilter().apply {
            addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before start is called. This first access to the presenter also
        // triggers the lazy model load from the file.
        mPresenter.setView(this)
        mPresenter.start()
    }

    companion object {


        /**
         * Stores the file name under the same "event_tickets" key that the model reads.
         */
        fun newInstance(voucherStoreFileName: String) = TmxVoucherPagerView().apply {
            arguments = Bundle().apply {
                putString("event_tickets", voucherStoreFileName)
            }
        }

    }

    /**
     * Creates one voucher view per page on demand. Each view is added to the container and
     * returned as that page's key. That is why isViewFromObject compares the view with the key and
     * destroyItem removes the key as a view.
     */
    class VoucherAdapter(
        private val context: Context,
        private val vouchers: List<TmxEventTicketsResponseBody.EventTicket.AddedValue>
    ) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val voucherView = TmxVoucherView(context)

            // A null label or barcode is skipped, which leaves that part of the view as it was
            // inflated.
            vouchers[position].apply {
                label?.also {
                    voucherView.setTitle(it)
                }
                barcode?.also {
                    voucherView.setBarcode(it)
                }
            }

            container.addView(voucherView)
            return voucherView
        }

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun getCount() = vouchers.size

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

}
