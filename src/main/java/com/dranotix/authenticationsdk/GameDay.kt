/*
 * Carries a GameDay flag, redirect URL and team consumer key taken from an
 * ApigeeService.ApigeeResponse, and moves them between Android components as a Parcelable.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

class GameDay internal constructor(
    val enabled: Boolean = false,
    val redirectURL: String? = null,
    val teamConsumerKey: String? = null
) : Parcelable {
    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): GameDay {
            return GameDay(
                enabled = apigeeResponse.gameDayEnabled.toBoolean(),
                redirectURL = apigeeResponse.gameDayRedirectURL,
                teamConsumerKey = apigeeResponse.teamConsumerKey
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<GameDay> {
            override fun createFromParcel(parcel: Parcel): GameDay {
                return GameDay(
                    enabled = parcel.readInt() != 0,
                    redirectURL = parcel.readString(),
                    teamConsumerKey = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GameDay?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        dest.writeString(redirectURL)
        dest.writeString(teamConsumerKey)
    }
}
