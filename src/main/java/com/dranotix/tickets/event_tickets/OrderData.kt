/*
 * Pairs an optional Order with its tickets, converts them into the delegate's OrderInfo and into
 * barcode-free ticket copies, and parcels both parts for transfer.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate

data class OrderData (
    val order: Order?,
    val tickets: MutableList<TmxEventTicketsResponseBody.EventTicket>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * With a null order, orderId and orderToken become empty strings, and orderToken takes the
     * display id; encodedOrderId and latLng stay nullable.
     */
    fun toOrderInfo() = TicketsModuleDelegate.OrderInfo(
        orderId = order?.orderId.orEmpty(),
        orderToken = order?.displayOrderId.orEmpty(),
        encodedOrderId = order?.encodedOrderId,
        latLng = order?.latLng
    )

    // Copies every ticket with a single field cleared
    fun toPresenceTickets() = tickets.map { it.copy(mBarcode = null) }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        order?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }

        // The count is written first so that createFromParcel knows how many Serializable tickets
        // to read back.
        parcel.writeInt(tickets.size)
        tickets.forEach { parcel.writeSerializable(it) }
    }

    companion object CREATOR : Parcelable.Creator<OrderData> {
        override fun createFromParcel(parcel: Parcel): OrderData = parcel.run {
            val order = if (readInt() == 0) null else Order.createFromParcel(parcel)
            val count = readInt()
            val tickets = ArrayList<TmxEventTicketsResponseBody.EventTicket>(count)
            for (i in 0 until count) {
                // Each entry is cast back to EventTicket; a parcel written by writeToParcel holds
                // only such entries.
                tickets.add(readSerializable() as TmxEventTicketsResponseBody.EventTicket)
            }
            OrderData(order, tickets)
        }

        override fun newArray(size: Int): Array<OrderData?> = arrayOfNulls(size)
    }
}
