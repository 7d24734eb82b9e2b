/*
 * Gathers the MFA-related settings of an ApigeeService.ApigeeResponse into one Parcelable: a
 * language, three enable flags, a barcode flag, a client ID and two modern-accounts strings.
 * fromApigeeResponse converts the response's flag values to Booleans. writeToParcel and CREATOR
 * carry the eight properties in one shared order, with each Boolean stored as an int.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable

import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

class MFAConfiguration internal constructor(
    val language: String? = null,
    val mfaHostEnabled: Boolean = false,
    val mfaArchticsEnabled: Boolean = false,
    val mfaMicroflexEnabled: Boolean = false,
    val mfaAndroidClientId: String? = null,
    val modernAccountsIntSiteToken: String? = null,
    val modernAccountsVisualPresets: String? = null,
    val mfaBarcodeEnabled: Boolean = false,
) : Parcelable {
    companion object {
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): MFAConfiguration {
            return MFAConfiguration(
                language = apigeeResponse.locale,
                mfaHostEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaArchticsEnabled = apigeeResponse.mfaArchticsEnabled.toBoolean(),
                mfaMicroflexEnabled = apigeeResponse.mfaMicroflexEnabled.toBoolean(),
                mfaAndroidClientId = apigeeResponse.mfaAndroidClientId,
                modernAccountsIntSiteToken = apigeeResponse.modernAccountsIntSiteToken,
                modernAccountsVisualPresets = apigeeResponse.modernAccountsVisualPresets,
                mfaBarcodeEnabled = apigeeResponse.mfaBarcodeEnabled.toBoolean()
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MFAConfiguration> {
            // Reads must mirror writeToParcel exactly: a string, three ints, three strings, then
            // the barcode int. Any non-zero int reads as true.
            override fun createFromParcel(parcel: Parcel): MFAConfiguration {
                return MFAConfiguration(
                    language = parcel.readString(),
                    mfaHostEnabled = parcel.readInt() != 0,
                    mfaArchticsEnabled = parcel.readInt() != 0,
                    mfaMicroflexEnabled = parcel.readInt() != 0,
                    mfaAndroidClientId = parcel.readString(),
                    modernAccountsIntSiteToken = parcel.readString(),
                    modernAccountsVisualPresets = parcel.readString(),
                    mfaBarcodeEnabled = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MFAConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A new property needs a write appended here and a read at the same position in
     * createFromParcel, or later values shift and are misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(language)
        dest.writeInt(if (mfaHostEnabled) 1 else 0)
        dest.writeInt(if (mfaArchticsEnabled) 1 else 0)
        dest.writeInt(if (mfaMicroflexEnabled) 1 else 0)
        dest.writeString(mfaAndroidClientId)
        dest.writeString(modernAccountsIntSiteToken)
        dest.writeString(modernAccountsVisualPresets)
        dest.writeInt(if (mfaBarcodeEnabled) 1 else 0)
    }
}
