/*
 * Every host is a plain mutable string built by concatenation when the object initialises, so each
 * keeps its old value until setEnvironment rebuilds them all in one pass. The environment fields
 * are only stored here and read back through the getters.
 */
package com.dranotix.tickets

import android.content.Context
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.util.UUID

/**
 * The hosts and paths of every tickets call. The API base URL is a setting: the system property
 * [BASE_URL_PROPERTY], read again by [setEnvironment], pointing at this machine when unset. The web
 * hosts of the account pages hang off the same base.
 */
object TmxGlobalConstants {

    const val BASE_URL_PROPERTY = "tickets.sdk.baseUrl"
    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8380/"

    /** Ends with "/"; Volley calls add [TMX_URL_CONFIG] and their path, Retrofit uses both as base. */
    @JvmField
    var TMX_BASE_URL: String = baseUrlSetting()

    /** The API path under the base, without a leading or trailing "/". */
    @JvmField
    var TMX_URL_CONFIG: String = "tmx/v1"

    /**
     * Built from TMX_BASE_URL, which is declared above and so already set; moved above it, this
     * would read null and produce "nullam/".
     */
    @JvmField
    var HOST_AM_TICKETMASTER: String = TMX_BASE_URL + "am/"

    /**
     * Copies the value at initialisation rather than following HOST_AM_TICKETMASTER, which is why
     * setEnvironment reassigns this and the cookie host too.
     */
    @JvmField
    var hostAmTicketmasterProdEndpoint: String = HOST_AM_TICKETMASTER

    @JvmField
    var HOST_AM_DOMAIN_COOKIE: String = HOST_AM_TICKETMASTER

    @JvmField
    var UPSELL_WIDGET_URL: String = TMX_BASE_URL + "upsell/"

    @JvmField
    var SPORTSXR_IDENTITY_URL: String = TMX_BASE_URL + "identity"

    const val MODERN_ACCOUNTS_REDIRECT_SCHEME = "psdkscheme"

    /** Sent with host calls; one value for the life of the process. */
    @JvmField
    val SESSION_ID_HOST_VALUE: String = UUID.randomUUID().toString()

    private var sdkEnvironment = TicketsSDKSingleton.SDKEnvironment.Production
    private var hostEnvironment = TicketsSDKSingleton.HostEnvironment.US
    private var currentWebEnvironment = TicketsSDKSingleton.WebEnvironment.Production

    /**
     * The JVM name currentEnvironment avoids a clash with the static getEnvironment below, which
     * returns the same value.
     */
    @get:JvmName("currentEnvironment")
    val environment: TicketsSDKSingleton.SDKEnvironment
        get() = sdkEnvironment

    @JvmStatic
    fun getEnvironment(): TicketsSDKSingleton.SDKEnvironment = sdkEnvironment

    val webEnvironment: TicketsSDKSingleton.WebEnvironment
        get() = currentWebEnvironment

    @JvmStatic
    fun setWebEnvironment(webEnv: TicketsSDKSingleton.WebEnvironment) {
        currentWebEnvironment = webEnv
    }

    /**
     * Stores the environment and points every host at the base URL setting as it now stands.
     */
    @JvmStatic
    fun setEnvironment(
        env: TicketsSDKSingleton.SDKEnvironment,
        host: TicketsSDKSingleton.HostEnvironment,
        context: Context
    ) {
        sdkEnvironment = env
        hostEnvironment = host
        // Must come before the host lines below, which are derived from it; rebuilt first, they
        // would still use the old base.
        TMX_BASE_URL = baseUrlSetting()
        HOST_AM_TICKETMASTER = TMX_BASE_URL + "am/"
        hostAmTicketmasterProdEndpoint = HOST_AM_TICKETMASTER
        HOST_AM_DOMAIN_COOKIE = HOST_AM_TICKETMASTER
        UPSELL_WIDGET_URL = TMX_BASE_URL + "upsell/"
        SPORTSXR_IDENTITY_URL = TMX_BASE_URL + "identity"
    }

    /**
     * A missing or blank property falls back to the default; otherwise one slash is added if
     * absent, e.g. "host:9000" becomes "host:9000/".
     */
    private fun baseUrlSetting(): String =
        System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?.let { if (it.endsWith("/")) it else "$it/" }
            ?: DEFAULT_BASE_URL
}
