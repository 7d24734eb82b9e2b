/*
 * Holds the fan education section, built from the remote response or rebuilt from a parcel. The
 * colours pass through as received, and the tip flags become booleans.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The fan education tips (transfer, resale) and their colours as hex strings.
 */
class FanEducation internal constructor(
    val hexBackgroundColor: String? = null,
    val hexTintColor: String? = null,
    val transferTipEnabled: Boolean = false,
    val resaleTipEnabled: Boolean = false
) : Parcelable {
    companion object {
        /**
         * Each tip is on only when its remote string reads "true", ignoring case; a missing value
         * turns the tip off.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): FanEducation {
            return FanEducation(
                hexBackgroundColor = apigeeResponse.fanEducationBackgroundColor,
                hexTintColor = apigeeResponse.fanEducationTintColor,
                transferTipEnabled = apigeeResponse.transferTipEnabled.toBoolean(),
                resaleTipEnabled = apigeeResponse.resaleTipEnabled.toBoolean()
            )
        }

        /**
         * Android reads this static CREATOR field to rebuild the object from a parcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FanEducation> {
            // Must read in writeToParcel's order: two strings, then two ints, where non-zero means
            // true.
            override fun createFromParcel(parcel: Parcel): FanEducation {
                return FanEducation(
                    hexBackgroundColor = parcel.readString(),
                    hexTintColor = parcel.readString(),
                    transferTipEnabled = parcel.readInt() != 0,
                    resaleTipEnabled = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<FanEducation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Nothing here holds file descriptors, so the value is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hexBackgroundColor)
        dest.writeString(hexTintColor)
        dest.writeInt(if (transferTipEnabled) 1 else 0)
        dest.writeInt(if (resaleTipEnabled) 1 else 0)
    }
}
