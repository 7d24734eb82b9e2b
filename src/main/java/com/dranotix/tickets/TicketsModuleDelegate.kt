/*
 * Host-app hooks for the tickets screens, plus the order types handed to them. An Order bundles
 * nullable event and venue ids, its OrderInfo and its tickets, and OrderInfo may add an encoded id
 * and a LatLng location.
 */
package com.dranotix.tickets

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * Set by the host app (TicketsSDKSingleton.setModuleDelegate) to add its own modules under an
 * event's tickets and to hear of presses on module buttons.
 */
interface TicketsModuleDelegate {

    /**
     * Returns LiveData, so the host can supply or change the modules after this call returns.
     */
    fun getCustomModulesLiveData(order: Order): LiveData<List<TicketsSDKModule>>

    fun userDidPressActionButton(buttonTitle: String?, callbackValue: String?, order: EventOrders?)

    data class Order(
        val eventId: String?,
        val venueId: String?,
        val orderInfo: OrderInfo,
        val tickets: List<TmxEventTicketsResponseBody.EventTicket>
    )

    data class OrderInfo(
        val orderId: String,
        val orderToken: String,
        val encodedOrderId: String?,
        val latLng: LatLng?
    )

    data class LatLng(val latitude: Float, val longitude: Float) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(latitude)
            parcel.writeFloat(longitude)
        }

        companion object CREATOR : Parcelable.Creator<LatLng> {
            /**
             * Reads latitude, then longitude, matching the write order in writeToParcel; Kotlin
             * evaluates arguments left to right, so swapping either side would exchange the
             * coordinates.
             */
            override fun createFromParcel(parcel: Parcel) = LatLng(parcel.readFloat(), parcel.readFloat())

            override fun newArray(size: Int): Array<LatLng?> = arrayOfNulls(size)
        }
    }
}
