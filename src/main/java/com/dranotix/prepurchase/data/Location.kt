/*
 * Market location that Gson parses from JSON and that can be passed between Android components as
 * a Parcelable. writeToParcel flattens the six fields into a Parcel, and the static CREATOR
 * rebuilds a Location from it through Creator.
 */
package com.dranotix.prepurchase.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("localizedLocationName") val localizedName: String,
    @SerializedName("marketID") val marketID: String,
    @SerializedName("marketName") val marketName: String,
    @SerializedName("countryCode") val countryCode: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(localizedName)
        out.writeString(marketID)
        out.writeString(marketName)
        out.writeString(countryCode)
    }

    class Creator : Parcelable.Creator<Location> {
        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        /**
         * Reads values back in the order writeToParcel writes them: two doubles, then four
         * strings. Changing the order in either method mixes up the fields.
         */
        override fun createFromParcel(parcel: Parcel) = Location(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }
}
