/*
 * Holds one set of consumer key, secret, redirect URL and API key, built from an
 * ApigeeService.ApigeeResponse by one of two factories and passed between Android components as a
 * Parcelable. The factories read either the team fields or the host fields of the response.
 * writeToParcel and CREATOR then carry the four strings in one fixed order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

class FederatedData internal constructor(
    val consumerKey: String? = null,
    val consumerSecret: String? = null,
    val redirectURL: String? = null,
    val apiKey: String? = null
) : Parcelable {
    companion object {
        internal fun fromArchticsApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): FederatedData {
            return FederatedData(
                consumerKey = apigeeResponse.teamConsumerKey,
                consumerSecret = apigeeResponse.teamConsumerSecret,
                redirectURL = apigeeResponse.teamRedirectURL,
                apiKey = apigeeResponse.teamApiKey
            )
        }

        /**
         * Reads only the host fields, so apiKey keeps its default of null.
         */
        internal fun fromHostApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): FederatedData {
            return FederatedData(
                consumerKey = apigeeResponse.hostConsumerKey,
                consumerSecret = apigeeResponse.hostConsumerSecret,
                redirectURL = apigeeResponse.hostRedirectURL
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FederatedData> {
            // Reads in the same order that writeToParcel writes, and a null string written there
            // comes back as null.
            override fun createFromParcel(parcel: Parcel): FederatedData {
                return FederatedData(
                    consumerKey = parcel.readString(),
                    consumerSecret = parcel.readString(),
                    redirectURL = parcel.readString(),
                    apiKey = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FederatedData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any change to this order needs the same change in createFromParcel, or the fields arrive
        // swapped.
        dest.writeString(consumerKey)
        dest.writeString(consumerSecret)
        dest.writeString(redirectURL)
        dest.writeString(apiKey)
    }
}
