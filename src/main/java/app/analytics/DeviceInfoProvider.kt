/*
 * Several sources fill fields of a DeviceContext from the platform or the app and return the
 * result with copy: package version data, night UI mode, conversions, stored device identity,
 * network availability, build constants, the user id and a debug flag. Most read their input on
 * every enrichContext call. The package info and the display model are read once, when the object
 * is created. Each onCollect body is empty, so these sources add data only through enrichContext.
 * Because each source returns a copy, sources can be applied one after another, and fields set by
 * earlier sources are kept.
 */
package app.analytics

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import app.analytics.context.DeviceContextEvent
import app.analytics.context.DeviceContextSource
import app.analytics.context.UserInfo
import app.conversions.ConversionsManager
import app.device.DeviceNaming
import app.identification.DeviceIdentification
import app.layout.DeviceContext
import app.rover.screen.ScreenHelpers.createLogger
import app.text.normalizeModel
import app.ui.wireformat.DebugPreferences
import com.belvolio.mobile.android.sba.application.ConcertoApplication

/**
 * DeviceInfoProvider enriches DeviceContext with the app's version name, version code and package name.
 */
class DeviceInfoProvider(application: ConcertoApplication) : DeviceContextSource {
    /**
     * Read once with flags 0, so later calls reuse this snapshot; the !! throws at construction if
     * the platform returns null.
     */
    private val packageInfo: PackageInfo =
        application.packageManager.getPackageInfo(application.packageName, 0)!!

    override fun enrichContext(context: DeviceContext): DeviceContext {
        val versionName = packageInfo.versionName
        // The integer code is sent as text, so a code of 42 becomes "42".
        val buildNumber = packageInfo.versionCode.toString()
        val bundleId = packageInfo.packageName

        return context.copy(
            versionName = versionName,
            buildNumber = buildNumber,
            bundleId = bundleId
        )
    }

    override fun onCollect(event: DeviceContextEvent) {
    }
}

/**
 * DarkModeInfoProvider enriches DeviceContext with whether the app currently uses the night UI mode.
 */
class DarkModeInfoProvider(private val application: ConcertoApplication) :
    DeviceContextSource {

    /**
     * Masking keeps only the night bits of uiMode, so only UI_MODE_NIGHT_YES gives true; NO or
     * UNDEFINED give false. The configuration is read on each call, so a theme change shows up in
     * the next enrichment.
     */
    override fun enrichContext(context: DeviceContext): DeviceContext =
        context.copy(
            isDarkMode = (application.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        )

    override fun onCollect(event: DeviceContextEvent) {
    }
}

/**
 * Enriches DeviceContext with the value held by the conversions manager.
 */
class ConversionsInfoProvider(private val conversionsManager: ConversionsManager) : DeviceContextSource {
    override fun enrichContext(context: DeviceContext): DeviceContext {
        return context.copy(conversions = conversionsManager.conversions)
    }

    override fun onCollect(event: DeviceContextEvent) {
    }
}

/**
 * Enriches DeviceContext with the anonymous id and the stored device name ("Phone" when none is stored).
 */
class DeviceNameProvider(private val deviceIdentification: DeviceIdentification) : DeviceContextSource {
    override fun enrichContext(context: DeviceContext): DeviceContext {
        val anonymousId = deviceIdentification.sourceIdentifier()
        // A missing "deviceName" entry falls back to "Phone".
        val deviceName = deviceIdentification.store.get("deviceName") ?: "Phone"
        createLogger(deviceName).d("Device name: $deviceName")

        return context.copy(anonymousId = anonymousId, deviceName = deviceName)
    }

    override fun onCollect(event: DeviceContextEvent) {
    }
}

class IsConnectedInfoProvider(application: ConcertoApplication) : DeviceContextSource {
    private val connectivityManager =
        application.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Networks whose getNetworkInfo is null are dropped, and only entries whose type equals the
     * given type are kept; the list is empty when none match.
     */
    fun networkInfoByType(type: Int): List<NetworkInfo> {
        val networks = connectivityManager.allNetworks
        val networksForType = networks.mapNotNull { network -> connectivityManager.getNetworkInfo(network) }
        return networksForType.filter { networkInfo -> networkInfo.type == type }.toList()
    }

    override fun enrichContext(context: DeviceContext): DeviceContext {
        val mobileInfos = networkInfoByType(ConnectivityManager.TYPE_MOBILE)
        val wifiNetworkInfos = networkInfoByType(ConnectivityManager.TYPE_WIFI)

        // This checks isAvailable, not isConnected, and any on an empty list is false, so no
        // mobile network gives false.
        val connectedToMobile = mobileInfos.any { info-> info.isAvailable }
        val connectedToWifi = wifiNetworkInfos.any { info -> info.isAvailable }

        // prefersWiFi holds only whether any Wi-Fi network is available, so it and
        // isConnectedToMobile can both be true.
        return context.copy(
            prefersWiFi = connectedToWifi,
            isConnectedToMobile = connectedToMobile
        )
    }

    override fun onCollect(event: DeviceContextEvent) {
    }
}

/**
 * DeviceOrPlatformInfoProvider enriches DeviceContext with the manufacturer,
 * the device model and the OS release.
 */
class DeviceOrPlatformInfoProvider: DeviceContextSource {
    private val model: String

    /**
     * The display name is built once per instance from the device code, the raw model and its
     * normalized form, and then reused on every call.
     */
    init {
        val device = Build.DEVICE
        val deviceModel = Build.MODEL
        model = DeviceNaming.displayName(device, deviceModel, normalizeModel(deviceModel))
    }

    override fun enrichContext(context: DeviceContext): DeviceContext {
        val deviceOs = Build.VERSION.RELEASE
        return context.copy(
            manufacturer = Build.MANUFACTURER,
            model = model,
            deviceOs = deviceOs
        )
    }

    override fun onCollect(event: DeviceContextEvent) {
    }
}

/**
 * Enriches DeviceContext with the user id from [UserInfo].
 */
class UserInfoProvider(private val userInfo: UserInfo) : DeviceContextSource {
    override fun enrichContext(context: DeviceContext): DeviceContext {
        return context.copy(userId = userInfo.userId)
    }

    override fun onCollect(event: DeviceContextEvent) {
    }
}

/**
 * Enriches DeviceContext with the debug flag stored in the debug preferences (false when unset).
 */
class DebugInfoProvider(private val debugPreferences: DebugPreferences) : DeviceContextSource {
    override fun enrichContext(context: DeviceContext): DeviceContext {
        val key = debugPreferences.key
        return context.copy(isDebugMode = debugPreferences.preferences.getBoolean(key, false))
    }

    override fun onCollect(event: DeviceContextEvent) {
    }
}
