/*
 * Reads the default locale and the SDK's device id.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.Locale

object DeviceIdUtils {
    private const val FRENCH_CANADA = "fr_CA"

    /**
     * True only when the locale string is exactly "fr_CA".
     */
    @JvmStatic
    fun isFrench() = Locale.getDefault().toString() == FRENCH_CANADA

    fun getUniqueUserId(context: Context): String {
        // Empty when no authentication object is available.
        return TicketsSDKSingleton.getTMAuthentication()?.getDeviceID(context) ?: ""
    }
}
