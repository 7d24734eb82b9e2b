/*
 * Public form of a remote suppression rule, mapped from ApigeeService's rule model and carried as
 * a Parcelable.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * A rule that sends a venue's tickets to another app: the venues (discovery ids) it covers and the
 * app's name and link.
 */
class VenueSuppressionRule internal constructor(
    val ruleIdentifier: String,
    val appName: String? = null,
    val appUrl: String? = null,
    val venueDiscoveryIds: List<String>? = null
) : Parcelable {
    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): List<VenueSuppressionRule>? {
            // A missing rules list gives null, not an empty list. A rule without venueIds gives
            // null discovery ids, as does a venueIds object without a discovery list.
            return apigeeResponse.venueSuppressionRules?.map {
                VenueSuppressionRule(
                    ruleIdentifier = it.ruleIdentifier,
                    appName = it.appName,
                    appUrl = it.appUrl,
                    venueDiscoveryIds = it.venueDiscoveryIds?.discovery
                )
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VenueSuppressionRule> {
            // Reads in writeToParcel's order. ruleIdentifier becomes "" if the parcel holds null
            // there, and a null id list stays null.
            override fun createFromParcel(parcel: Parcel): VenueSuppressionRule {
                return VenueSuppressionRule(
                    ruleIdentifier = parcel.readString().orEmpty(),
                    appName = parcel.readString(),
                    appUrl = parcel.readString(),
                    venueDiscoveryIds = parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<VenueSuppressionRule?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is identifier, app name, app link, id list; createFromParcel depends on it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ruleIdentifier)
        dest.writeString(appName)
        dest.writeString(appUrl)
        dest.writeStringList(venueDiscoveryIds)
    }
}
