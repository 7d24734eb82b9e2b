/*
 * Holds the general configuration section. fromApigeeResponse builds it once from the remote
 * ApigeeResponse, and it travels between Android components as a Parcelable. Remote flags are
 * strings that become booleans. The team venue and attraction ids arrive as comma-separated
 * strings and become lists, while the learn-more URLs stay a string map. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, so a field added to one must
 * go in at the same place in the other.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The general section of the remote configuration: the login flow, locale and the tickets
 * feature switches. Flags arrive as strings and read true only for "true".
 */
class Base internal constructor(
    val loginFlow: LoginFlow,
    val localeString: String? = null,
    val uwdKey: String? = null,
    val logoURL: String? = null,
    val timePool: String? = null,
    val venueIdFilter: List<String>? = null,
    val attractionIdFilter: List<String>? = null,
    val prefetchTicketsEnabled: Boolean = false,
    val barcodeV2Enabled: Boolean = false,
    val accountSwitchEnabled: Boolean = false,
    val fanWalletEnabled: Boolean = false,
    val quickLoginDisabled: Boolean = false,
    val cyneTorDisabled: Boolean = false,
    val androidShowNewTicketsScreen: Boolean = false,
    val allowTeamToHostSystemExchange: Boolean = false,
    val assignFlowLearnMoreURLs: Map<String, String>? = null
) : Parcelable {
    companion object {
        /**
         * A null or blank team id string gives a null filter rather than an empty list. " , " also
         * gives null, because empty pieces are dropped before the emptiness check.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Base {
            // Flags use Kotlin's String?.toBoolean: "true" in any letter case reads true, while
            // null, "1" or "yes" read false.
            return Base(
                loginFlow = LoginFlow.fromApigeeResponse(apigeeResponse),
                localeString = apigeeResponse.locale,
                uwdKey = apigeeResponse.uwdKey,
                logoURL = apigeeResponse.brandLogo,
                timePool = apigeeResponse.timePool,
                venueIdFilter = apigeeResponse.teamVenueId.toIdList(),
                attractionIdFilter = apigeeResponse.teamAttractionId.toIdList(),
                prefetchTicketsEnabled = apigeeResponse.prefetchEnabled.toBoolean(),
                barcodeV2Enabled = apigeeResponse.enableBarcodeV2.toBoolean(),
                accountSwitchEnabled = apigeeResponse.accountSwitchEnabled.toBoolean(),
                fanWalletEnabled = apigeeResponse.fanWalletEnabled.toBoolean(),
                quickLoginDisabled = apigeeResponse.disableQuickLogin.toBoolean(),
                cyneTorDisabled = apigeeResponse.cyneTorDisabled.toBoolean(),
                androidShowNewTicketsScreen = apigeeResponse.androidShowNewTicketsScreen.toBoolean(),
                allowTeamToHostSystemExchange = apigeeResponse.allowTeamToHostSystemExchange.toBoolean(),
                assignFlowLearnMoreURLs = apigeeResponse.assignFlowLearnMoreURLs
            )
        }

        // "1, 2" gives [1, 2]; a blank or missing value gives null.
        private fun String?.toIdList(): List<String>? =
            this?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Base> {
            override fun createFromParcel(parcel: Parcel): Base {
                // Reads in writeToParcel's order. The !! on loginFlow holds because writeToParcel
                // always writes the non-null loginFlow there.
                return Base(
                    loginFlow = parcel.readParcelable(LoginFlow::class.java.classLoader)!!,
                    localeString = parcel.readString(),
                    uwdKey = parcel.readString(),
                    logoURL = parcel.readString(),
                    timePool = parcel.readString(),
                    venueIdFilter = parcel.createStringArrayList(),
                    attractionIdFilter = parcel.createStringArrayList(),
                    prefetchTicketsEnabled = parcel.readInt() != 0,
                    barcodeV2Enabled = parcel.readInt() != 0,
                    accountSwitchEnabled = parcel.readInt() != 0,
                    fanWalletEnabled = parcel.readInt() != 0,
                    quickLoginDisabled = parcel.readInt() != 0,
                    cyneTorDisabled = parcel.readInt() != 0,
                    androidShowNewTicketsScreen = parcel.readInt() != 0,
                    allowTeamToHostSystemExchange = parcel.readInt() != 0,
                    assignFlowLearnMoreURLs = parcel.readBundle(Base::class.java.classLoader)?.let { bundle ->
                        bundle.keySet().associateWith { bundle.getString(it).orEmpty() }
                    }
                )
            }

            override fun newArray(size: Int): Array<Base?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested parcelable goes first, then the strings, then the id lists (a null list comes
        // back null), then the booleans, then the URL map as a Bundle.
        dest.writeParcelable(loginFlow, flags)
        dest.writeString(localeString)
        dest.writeString(uwdKey)
        dest.writeString(logoURL)
        dest.writeString(timePool)
        dest.writeStringList(venueIdFilter)
        dest.writeStringList(attractionIdFilter)
        // 1 for true and 0 for false; createFromParcel treats any non-zero int as true.
        dest.writeInt(if (prefetchTicketsEnabled) 1 else 0)
        dest.writeInt(if (barcodeV2Enabled) 1 else 0)
        dest.writeInt(if (accountSwitchEnabled) 1 else 0)
        dest.writeInt(if (fanWalletEnabled) 1 else 0)
        dest.writeInt(if (quickLoginDisabled) 1 else 0)
        dest.writeInt(if (cyneTorDisabled) 1 else 0)
        dest.writeInt(if (androidShowNewTicketsScreen) 1 else 0)
        dest.writeInt(if (allowTeamToHostSystemExchange) 1 else 0)
        // A null map writes a null bundle, which reads back as null; otherwise each entry becomes
        // a string under its own key.
        dest.writeBundle(assignFlowLearnMoreURLs?.let { urls ->
            android.os.Bundle().apply { urls.forEach { (key, value) -> putString(key, value) } }
        })
    }
}
