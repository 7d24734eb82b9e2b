/*
 * Passes an external URL, brand name and brand color between Android components as a Parcelable;
 * writeToParcel and Creator must keep the same field order: two strings, then an int.
 */
package com.dranotix.prepurchase.base

import android.os.Parcel
import android.os.Parcelable

data class ExternalWebParams(
    val externalURL: String,
    val brandName: String,
    val brandColor: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(externalURL)
        parcel.writeString(brandName)
        parcel.writeInt(brandColor)
    }

    class Creator : Parcelable.Creator<ExternalWebParams> {
        override fun createFromParcel(parcel: Parcel): ExternalWebParams {
            // Each !! throws if the parcel holds a null string at that position.
            return ExternalWebParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExternalWebParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's unparceling code looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalWebParams> = Creator()
    }
}
