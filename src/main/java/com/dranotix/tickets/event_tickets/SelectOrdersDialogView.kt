/*
 * Shows a bottom sheet listing saved orders and reports which one the user taps. newInstance
 * writes the orders into the shared-preferences repository and returns a bare fragment.
 * onViewCreated reads them back, turns each into a DisplayableOrder and passes them to
 * OrderSelectorAdapter. A tap returns the matching OrderData through the listener, so setListener
 * must be called before any row is tapped.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseBottomSheetFragment

class SelectOrdersDialogView: TmxBaseBottomSheetFragment() {

    /**
     * Set only by setListener; a tap before that throws, because the lateinit field is still
     * unset.
     */
    private lateinit var orderSelectorListener: OrderSelectorListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHeight(510f)
        return inflater.inflate(R.layout.tickets_select_orders_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvSelectOrders = view.findViewById<RecyclerView>(R.id.tickets_rv_select_orders)

        rvSelectOrders.layoutManager = LinearLayoutManager(requireContext())

        // Read from preferences, so this list is whatever newInstance last saved.
        val orders = SelectOrdersDeps(requireContext()).repository.orders

        // Example: two non-GA tickets in section 101, row A, seats 5 and 6, share the key
        // "101_A_false" and give the pair ("101_A_false", "5, 6"). A null seat label becomes an
        // empty entry.
        val adapterOrders = orders.map { orderData ->
            // Seat labels joined per section, row and GA flag, in ticket order
            val seatsGroupedBySection = orderData.tickets.groupBy { t ->
                "${t.mSectionLabel}_${t.mRowLabel}_${t.isSeatTypeGA()}"
                }.mapValues { entry ->
                entry.value.map { ticket ->
                    ticket.mSeatLabel ?: ""
                }.joinToString(", ")
            }

            DisplayableOrder(
                orderData.order?.legacyOrderId ?: "",
                seatsGroupedBySection.toList()
            )
        }

        // Indices match because map keeps the order of orders.
        rvSelectOrders.adapter = OrderSelectorAdapter(adapterOrders) { idx -> orderSelectorListener.select(orders[idx]) }
    }

    fun setListener(orderSelectorListener: OrderSelectorListener) {
        this.orderSelectorListener = orderSelectorListener
    }

    fun interface OrderSelectorListener {
        fun select(orderData: OrderData)
    }

    companion object {

        const val TAG = "SelectOrdersDialogView"

        fun newInstance(context: Context, orders: List<OrderData>): SelectOrdersDialogView {

            val deps = SelectOrdersDeps(context)
            deps.repository.saveOrders(orders)

            return SelectOrdersDialogView()
        }
    }
}
