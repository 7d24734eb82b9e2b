/*
 * Bundles the checkout URL, access token, event and market domain into one Parcelable value. The
 * parcel constructor must read the fields in the same order that writeToParcel writes them, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent

internal data class CheckoutParams(
    val checkoutUrl: String,
    val accessToken: String,
    val discoveryEvent: DiscoveryEvent,
    val tmMarketDomain: TMMarketDomain
) : Parcelable {
    /**
     * Each !! throws NullPointerException if a string or the event reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(CheckoutParams::class.java.classLoader)!!,
        TMMarketDomain.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkoutUrl)
        parcel.writeString(accessToken)
        parcel.writeParcelable(discoveryEvent, flags)
        // The domain is stored by its enum name, so valueOf throws IllegalArgumentException on
        // read if no constant has that name.
        parcel.writeString(tmMarketDomain.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckoutParams> {
        override fun createFromParcel(parcel: Parcel): CheckoutParams {
            return CheckoutParams(parcel)
        }

        override fun newArray(size: Int): Array<CheckoutParams?> {
            return arrayOfNulls(size)
        }
    }
}
