/*
 * Carries two strings from an ApigeeService.ApigeeResponse, its launchURL and webviewURL values,
 * and passes them between Android components as a Parcelable so that both can be rebuilt on the
 * other side.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

class LaunchAction internal constructor(
    val typeOfLaunchActionUrlViewer: String? = null,
    val webviewURL: String? = null
) : Parcelable {
    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): LaunchAction {
            return LaunchAction(
                typeOfLaunchActionUrlViewer = apigeeResponse.launchURL,
                webviewURL = apigeeResponse.webviewURL,
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LaunchAction> {
            // Reads the two strings in the order writeToParcel writes them. A null written there
            // reads back as null, so both properties stay nullable.
            override fun createFromParcel(parcel: Parcel): LaunchAction {
                return LaunchAction(
                    typeOfLaunchActionUrlViewer = parcel.readString(),
                    webviewURL = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LaunchAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeOfLaunchActionUrlViewer)
        dest.writeString(webviewURL)
    }
}
