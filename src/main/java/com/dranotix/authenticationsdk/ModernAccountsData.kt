/*
 * Holds the settings for one flow: client ids, MFA switch, scope, site token, redirect scheme and
 * integrator fields. Three factories fill it from the configuration service response, one per
 * flow, each choosing which response keys to read. The instance is parceled field by field in a
 * fixed order that the parcel constructor mirrors. clientId and destinationClientId are non-null
 * and fall back to "" when the response lacks them. openId is the only mutable property; every
 * factory sets it to null, so it can only gain a value by being assigned later.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * This class exposes the configuration data related to a particular flow-type
 * which could be one out of:
 * 1. archtics
 * 2. host
 * 3. mfx
 *
 * Please refer to ModernAccounts for an explanation.
 *
 */
class ModernAccountsData(
    val clientId: String = "",
    val destinationClientId: String = "",
    val mfaEnabled: Boolean = false,
    val mfaClientId: String? = null,
    val scope: String? = null,
    val siteToken: String? = null,
    val redirectScheme: String? = null,
    val visualPresets: String? = null,
    val integratorId: String? = null,
    val placementId: String? = null,
    val consumerKey: String? = null,
    var openId: String? = null
) : Parcelable {
    /**
     * The two non-null reads with !! rely on writeToParcel always writing non-null strings for
     * clientId and destinationClientId, which their non-null types guarantee.
     */
    internal constructor(parcel: Parcel) : this(
        clientId = parcel.readString()!!,
        destinationClientId = parcel.readString()!!,
        mfaEnabled = parcel.readInt() != 0,
        mfaClientId = parcel.readString(),
        scope = parcel.readString(),
        siteToken = parcel.readString(),
        redirectScheme = parcel.readString(),
        visualPresets = parcel.readString(),
        integratorId = parcel.readString(),
        placementId = parcel.readString(),
        consumerKey = parcel.readString(),
        openId = parcel.readString()
    )

    /**
     * The write order must match the parcel constructor exactly. The Boolean is stored as an int,
     * 1 for true and 0 for false, and read back as "not 0".
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientId)
        dest.writeString(destinationClientId)
        dest.writeInt(if (mfaEnabled) 1 else 0)
        dest.writeString(mfaClientId)
        dest.writeString(scope)
        dest.writeString(siteToken)
        dest.writeString(redirectScheme)
        dest.writeString(visualPresets)
        dest.writeString(integratorId)
        dest.writeString(placementId)
        dest.writeString(consumerKey)
        dest.writeString(openId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Archtics reads archtics-prefixed keys for clientId, scope, site token, presets,
         * integrator and placement. It shares mfaAndroidClientId and modernAccountsRedirectScheme
         * with the other flows. Unlike them, it sets destinationClientId from the general
         * modernAccountsClientId. Its consumer key is teamConsumerKey and its MFA switch is
         * mfaArchticsEnabled.
         */
        internal fun fromArchticsApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.archticsModernAccountsClientId ?: "",
                mfaEnabled = apigeeResponse.mfaArchticsEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.archticsModernAccountsScope,
                siteToken = apigeeResponse.archticsModernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.archticsModernAccountsVisualPresets,
                destinationClientId = apigeeResponse.modernAccountsClientId ?: "",
                integratorId = apigeeResponse.archticsModernAccountsIntegratorId,
                placementId = apigeeResponse.archticsModernAccountsPlacementId,
                consumerKey = apigeeResponse.teamConsumerKey,
                openId = null
            )
        }

        /**
         * The mfx flow reads the general modernAccounts keys and hostConsumerKey and gates MFA on
         * mfaHostEnabled. destinationClientId is not passed, so it keeps its default of "".
         */
        internal fun fromMfxApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.modernAccountsClientId ?: "",
                mfaEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.modernAccountsScope,
                siteToken = apigeeResponse.modernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.modernAccountsVisualPresets,
                integratorId = apigeeResponse.modernAccountsIntegratorId,
                placementId = apigeeResponse.modernAccountsPlacementId,
                consumerKey = apigeeResponse.hostConsumerKey,
                openId = null
            )
        }

        /**
         * Reads the same response keys as fromMfxApigeeResponse field for field, so host and mfx
         * data built from one response hold equal values.
         */
        internal fun fromHostApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccountsData {
            return ModernAccountsData(
                clientId = apigeeResponse.modernAccountsClientId ?: "",
                mfaEnabled = apigeeResponse.mfaHostEnabled.toBoolean(),
                mfaClientId = apigeeResponse.mfaAndroidClientId,
                scope = apigeeResponse.modernAccountsScope,
                siteToken = apigeeResponse.modernAccountsIntSiteToken,
                redirectScheme = apigeeResponse.modernAccountsRedirectScheme,
                visualPresets = apigeeResponse.modernAccountsVisualPresets,
                integratorId = apigeeResponse.modernAccountsIntegratorId,
                placementId = apigeeResponse.modernAccountsPlacementId,
                consumerKey = apigeeResponse.hostConsumerKey,
                openId = null
            )
        }

        /**
         * Exposed as a static field so that ModernAccounts' parcel constructor and the Android
         * Parcel machinery can call createFromParcel.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ModernAccountsData> {
            override fun createFromParcel(parcel: Parcel): ModernAccountsData {
                return ModernAccountsData(parcel)
            }

            override fun newArray(size: Int): Array<ModernAccountsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
