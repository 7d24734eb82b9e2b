/*
 * Builds a three-button ticket module for one event whose buttons start the transfer and order
 * flows. build() labels the buttons, applies the caller's ButtonsState entries, then attaches
 * click listeners. Each listener either acts on the single order directly or opens
 * SelectOrdersDialogView so the user picks one. The chosen encoded order id goes to
 * TransferSellOrderHandler, and the returned Intent is launched through the shared
 * ActivityResultLauncher.
 */
package com.dranotix.tickets

import android.content.Intent
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.activity.result.ActivityResultLauncher
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.OrderData
import com.dranotix.tickets.event_tickets.SelectOrdersDialogView
import com.dranotix.tickets.event_tickets.TransferSellOrderHandler
import com.dranotix.tickets.event_tickets.filterByResaleElegible
import com.dranotix.tickets.event_tickets.filterByTransferElegible
import com.dranotix.tickets.util.CommonUtils

class TransferSellOrderButtonsModule(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val eventId: String,
    private val orderDataList: List<OrderData>,
    private val transferSellOrderHandler: TransferSellOrderHandler,
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent>,
    private vararg val buttonsState: ButtonsState
) {
    data class ButtonsState(val buttonType: ButtonType, val visibilityType: VisibilityType) {
        enum class ButtonType {
            TRANSFER,
            SELL,
            ORDER
        }

        enum class VisibilityType {
            VISIBLE,
            HIDDEN,
            DISABLED
        }
    }

    fun build(): ModuleBase {
        val module = ModuleBase(context).apply {
            setLeftButtonText(context.getString(R.string.tickets_send_tickets))
            setMiddleButtonText(context.getString(R.string.tickets_sell_tickets))
            setRightButtonText(context.getString(R.string.tickets_orders))
        }
        setButtonsVisibilityState(module)
        setModuleLeftListener(module) { encodedOrderId ->
            val transferIntent = transferSellOrderHandler.transfer(
                module.context,
                eventId,
                encodedOrderId
            )

            intentActivityResultLauncher.launch(transferIntent)
        }

        // The resale filter here runs once, when build() is called, while the left button filters
        // for transfer eligibility on every click; both start from the same orderDataList.
        module.setMiddleClickListener(
            getOrdersClickListener(orderDataList.filterByResaleElegible()))
        module.setRightClickListener(getOrdersClickListener(orderDataList))

        return module
    }

    /**
     * Wraps the order action so the order Intent is only built and launched inside
     * isDeviceConnected's block, and both the single-order path and the dialog path go through it.
     */
    private fun getOrdersClickListener(orders: List<OrderData>): (View) -> Unit {
        val action: (String) -> Unit = { encodedOrderId ->
            context.isDeviceConnected {
                val intentOrder = transferSellOrderHandler.order(context, eventId, encodedOrderId)

                intentActivityResultLauncher.launch(intentOrder)
            }
        }

        return {
            if (isOrderTicketsNotEmpty(orders)) {
                // With exactly one order, the first ticket's encoded id is used, and an empty
                // string is passed when that id is null.
                val order =
                    orders.first().tickets?.first()?.mEncodedOrderId.run { this ?: "" }
                action.invoke(order)
            } else {
                showOrdersDialog(orders, action)
            }
        }
    }

    /**
     * True only for a list of exactly one order that has at least one ticket, so an empty list or
     * several orders send the click to the dialog.
     */
    private fun isOrderTicketsNotEmpty(orders: List<OrderData>) =
        orders.size == 1 && orders.first().tickets.isNotEmpty()

    /**
     * Entries are applied in vararg order, so when two entries set the visibility of the same
     * button, the later one wins; buttons with no entry keep the module's own state.
     */
    private fun setButtonsVisibilityState(module: ModuleBase) {
        buttonsState.forEach {
            // TRANSFER, SELL and ORDER map to the left, middle and right buttons, btn1 to btn3,
            // matching the labels set in build().
            val button = when (it.buttonType) {
                ButtonsState.ButtonType.TRANSFER -> module.findViewById<View>(R.id.tickets_module_btn1)
                ButtonsState.ButtonType.SELL -> module.findViewById<View>(R.id.tickets_module_btn2)
                ButtonsState.ButtonType.ORDER -> module.findViewById<View>(R.id.tickets_module_btn3)
            }

            when (it.visibilityType) {
                ButtonsState.VisibilityType.HIDDEN -> button.visibility = View.GONE
                ButtonsState.VisibilityType.DISABLED -> CommonUtils.setDisabled(button)
                ButtonsState.VisibilityType.VISIBLE -> button.visibility = View.VISIBLE
            }
        }
    }

    private fun setModuleLeftListener(
        module: ModuleBase,
        action: (String) -> Unit
    ) {
        module.setLeftClickListener {
            val orderData = orderDataList.filterByTransferElegible()

            if (isOrderTicketsNotEmpty(orderData)) {
                // This direct path calls action without wrapping it in a connectivity check,
                // unlike the dialog path below.
                val order = orderData[0].tickets[0].mEncodedOrderId

                action.invoke(order ?: "")
            } else {
                // an order picked from the dialog is only acted on when the device is online
                showOrdersDialog(orderData) { encodedOrderId ->
                    context.isDeviceConnected {
                        action(encodedOrderId)
                    }
                }
            }
        }
    }

    // action receives the encoded order id of the selected order
    private fun showOrdersDialog(
        orders: List<OrderData>,
        action: (String) -> Unit
    ) {
        val selectOrdersDialog =
            SelectOrdersDialogView.newInstance(context, orders)
        selectOrdersDialog.show(fragmentManager, "SelectOrdersDialogView")
        selectOrdersDialog.setListener(object :
            SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) {
                // Prefers the order's own non-blank encoded id, then the first ticket with a
                // non-blank id; for example, a blank order id with ticket ids [null, "x"] yields
                // "x", and no usable id at all yields "".
                val orderId = orderData.order?.encodedOrderId?.takeIf { it.isNotBlank() }
                    ?: orderData.tickets
                        .firstOrNull { !it.mEncodedOrderId.isNullOrBlank() }
                        ?.mEncodedOrderId
                    ?: ""

                action.invoke(orderId)

            }
        })
    }


}
