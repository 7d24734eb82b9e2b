/*
 * Holds the per-flow configuration for the host, mfx and archtics flows, each either a
 * ModernAccountsData or null when that flow is switched off. An instance is first built from the
 * configuration service response by fromApigeeResponse. fromIntegratorParameters can then layer
 * per-flow key/value maps on top, and it returns a new instance. The class travels between Android
 * components as a Parcelable. Each flow is written as an int marker (0 absent, 1 present) followed
 * by its nested data, in the fixed order host, mfx, archtics, and the reading constructor must
 * follow that same order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * This class exposes all the 3 different types of ModernAccounts configuration
 * that indicate which configurations were enabled in the configuration service.
 * Each configuration is set independently of the others and is null when
 * the configuration service did not enable it.
 *
 * The organization of these config options correspond to which flows
 * they apply to.
 * 1. archtics
 * 2. host
 * 3. mfx
 *
 * Please refer to ModernAccountsData to see the properties present in objects
 * of this class.
 *
 */
class ModernAccounts(
    val host: ModernAccountsData? = null,
    val mfx: ModernAccountsData? = null,
    val archtics: ModernAccountsData? = null
) : Parcelable {

    /**
     * Reads the markers and nested data in the order writeToParcel wrote them; a 0 marker yields
     * null and no nested data is read for that flow.
     */
    internal constructor(parcel: Parcel) : this(
        host = if (parcel.readInt() == 0) null else ModernAccountsData.CREATOR.createFromParcel(parcel),
        mfx = if (parcel.readInt() == 0) null else ModernAccountsData.CREATOR.createFromParcel(parcel),
        archtics = if (parcel.readInt() == 0) null else ModernAccountsData.CREATOR.createFromParcel(parcel)
    )

    /**
     * Writing the marker before the nested data lets the reader decide whether to consume it;
     * changing the order here without changing the constructor shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (host == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            host.writeToParcel(dest, flags)
        }

        if (mfx == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mfx.writeToParcel(dest, flags)
        }

        if (archtics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            archtics.writeToParcel(dest, flags)
        }
    }

    /**
     * Only flows already present are rebuilt; a null flow stays null even if its map has entries.
     * For example, if host.clientId is "a" and hostMap has client_id "b", the result's host has
     * clientId "b" and keeps host's scope when the map has no "scope".
     */
    internal fun fromIntegratorParameters(
        hostMap: Map<String, String>,
        archticsMap: Map<String, String>,
        mfxMap: Map<String, String>
    ): ModernAccounts {
        return ModernAccounts(
            host = host?.let {
                createModernAccountsData(it, hostMap)
            },
            archtics = archtics?.let {
                createModernAccountsData(it, archticsMap)
            },
            mfx = mfx?.let {
                createModernAccountsData(it, mfxMap)
            }
        )
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * destinationClientId, mfaEnabled, mfaClientId, consumerKey and openId are always taken
         * from the source, whatever the map holds.
         */
        private fun createModernAccountsData(
            archtics: ModernAccountsData,
            params: Map<String, String>
        ): ModernAccountsData {
            // Map values win only when the key is missing from the map (the elvis operator falls
            // back on null), so an empty string in the map replaces the source value. Map keys
            // differ from property names, for example "intSiteToken" feeds siteToken and
            // "redirect_uri" feeds redirectScheme.
            return ModernAccountsData(
                clientId = params["client_id"] ?: archtics.clientId,
                mfaEnabled = archtics.mfaEnabled,
                mfaClientId = archtics.mfaClientId,
                scope = params["scope"] ?: archtics.scope,
                siteToken = params["intSiteToken"] ?: archtics.siteToken,
                redirectScheme = params["redirect_uri"] ?: archtics.redirectScheme,
                visualPresets = params["visualPresets"] ?: archtics.visualPresets,
                integratorId = params["integratorId"] ?: archtics.integratorId,
                placementId = params["placementId"] ?: archtics.placementId,
                consumerKey = archtics.consumerKey,
                openId = archtics.openId,
                destinationClientId = archtics.destinationClientId
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<ModernAccounts> {
            override fun createFromParcel(parcel: Parcel): ModernAccounts {
                return ModernAccounts(parcel)
            }

            override fun newArray(size: Int): Array<out ModernAccounts?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Each flow is built only when its enabled flag converts to true; otherwise it stays null,
         * so the three flows are independent of one another.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccounts {
            val archtics = if (apigeeResponse.archticsLoginModernAccountsEnabled.toBoolean()) {
                ModernAccountsData.fromArchticsApigeeResponse(apigeeResponse)
            } else null
            val mfx = if (apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean()) {
                ModernAccountsData.fromMfxApigeeResponse(apigeeResponse)
            } else null
            val host = if (apigeeResponse.hostLoginModernAccountsEnabled.toBoolean()) {
                ModernAccountsData.fromHostApigeeResponse(apigeeResponse)
            } else null
            return ModernAccounts(host = host, mfx = mfx, archtics = archtics)
        }
    }
}
