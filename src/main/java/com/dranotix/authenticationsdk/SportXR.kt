/*
 * Holds the SportXR flow settings, all of them optional strings. It is built from the
 * configuration service response and passed between components as a Parcelable of six strings,
 * written and read in one fixed order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * This class holds all the necessary information for a SportXR Flow
 */
class SportXR(
    val consumerKey: String? = null,
    val redirectScheme: String? = null,
    val tenantId: String? = null,
    val scope: String? = null,
    val cookieName: String? = null,
    val clientName: String? = null
) : Parcelable {

    /**
     * Positional reads must follow the writeToParcel order: consumerKey, redirectScheme, tenantId,
     * scope, cookieName, clientName.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(consumerKey)
        dest.writeString(redirectScheme)
        dest.writeString(tenantId)
        dest.writeString(scope)
        dest.writeString(cookieName)
        dest.writeString(clientName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): SportXR =
            SportXR(
                consumerKey = apigeeResponse.sportXRConsumerKey,
                redirectScheme = apigeeResponse.sportXRRedirectScheme + "://login",
                tenantId = apigeeResponse.sportXRTenantId,
                scope = apigeeResponse.sportXRScope,
                cookieName = apigeeResponse.sportXRCookieName,
                clientName = apigeeResponse.sportXRTenantId?.replace("tenant:", "") ?: ""
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<SportXR> {
            override fun createFromParcel(parcel: Parcel): SportXR {
                return SportXR(parcel)
            }

            override fun newArray(size: Int): Array<SportXR?> {
                return arrayOfNulls(size)
            }
        }
    }

}
