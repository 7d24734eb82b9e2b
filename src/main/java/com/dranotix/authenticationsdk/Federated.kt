/*
 * Pairs the federated login data of both backends with the locale. It is built from the remote
 * response and carried as a Parcelable, with the nested data written inline.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The federated (consumer key and secret) login data of the two backends, with the market locale.
 */
class Federated internal constructor(
    val archtics: FederatedData? = null,
    val host: FederatedData? = null,
    val locale: String? = null
) : Parcelable {
    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Federated {
            return Federated(
                archtics = FederatedData.fromArchticsApigeeResponse(apigeeResponse),
                host = FederatedData.fromHostApigeeResponse(apigeeResponse),
                locale = apigeeResponse.locale
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Federated> {
            override fun createFromParcel(parcel: Parcel): Federated {
                // Each backend is preceded by an int: 0 means null and nothing follows; otherwise
                // FederatedData's own fields follow. The order archtics, host, locale must match
                // writeToParcel.
                return Federated(
                    archtics = if (parcel.readInt() == 0) null else FederatedData.CREATOR.createFromParcel(parcel),
                    host = if (parcel.readInt() == 0) null else FederatedData.CREATOR.createFromParcel(parcel),
                    locale = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Federated?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: with no archtics and a host present, this writes 0, then 1 and the host fields,
        // then the locale string.
        if (archtics == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // Written inline rather than with writeParcelable, so no class name goes into the
            // parcel and the reader calls FederatedData.CREATOR directly.
            archtics.writeToParcel(dest, flags)
        }
        if (host == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            host.writeToParcel(dest, flags)
        }
        dest.writeString(locale)
    }
}
