/*
 * Carries one order's identifiers and optional location, and flattens them into a Parcel so that
 * CREATOR can rebuild them by reading the fields in the same order.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.tickets.TicketsModuleDelegate

data class Order(
    val orderId: String?,
    val displayOrderId: String?,
    val encodedOrderId: String?,
    val legacyOrderId: String?,
    val latLng: TicketsModuleDelegate.LatLng?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(displayOrderId)
        parcel.writeString(encodedOrderId)
        parcel.writeString(legacyOrderId)
        // An int flag comes before latLng: 0 means null, and 1 means its fields follow;
        // createFromParcel reads this flag at the same position.
        if (latLng == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            latLng.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        /**
         * Reads must follow the order of writeToParcel exactly, or values land in the wrong
         * properties.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Order(
                readString(),
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) null else TicketsModuleDelegate.LatLng.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Order?> =
            arrayOfNulls(size)
    }
}
