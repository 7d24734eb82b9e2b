/*
 * Builds the web host URLs and the cookie domain for a WebLocaleType, and maps locale tags such as
 * "en-GB" onto that enum. getBaseHostUrl picks a host by TmxGlobalConstants.webEnvironment. In
 * most environments it then appends the country extension from addExtensionByGivenWebLocale.
 * Before that, the production branch swaps the "www" label for the web action prefix, and the demo
 * branch rewrites its label for UK. The locale lists and FALLBACK_LOCALE are plain data that none
 * of these functions read.
 */
package com.dranotix.tickets.util.locale

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import java.util.Locale

/**
 * The leading dot lets getBaseCookie return a dotted domain such as ".ticketmaster.com" and lets
 * labels like "beta" or "www" be prepended directly.
 */
private const val TICKETMASTER_BASE_HOST = ".ticketmaster"

/**
 * Has no leading dot because it is used whole as the production host, so the web action prefix
 * never applies to it.
 */
private const val LIVENATION_BASE_HOST = "concerts.livenation"

/**
 * Also holds both Canadian locales, so it overlaps FR_LOCALES. Locale upper-cases the country, so
 * "us" is stored as "US".
 */
val US_LOCALES = listOf(Locale("en", "us"), Locale("en", "ca"), Locale("fr", "ca"), Locale("es", "us"))

/**
 * AU_LOCALES and NZ_LOCALES hold the same two locales and differ only in order.
 */
val AU_LOCALES = listOf(Locale("en", "au"), Locale("en", "nz"))

val NZ_LOCALES = listOf(Locale("en", "nz"), Locale("en", "au"))

val UK_LOCALES = listOf(Locale("en", "gb"))

val IE_LOCALES = listOf(Locale("en", "ie"))

val MX_LOCALES = listOf(Locale("es", "mx"), Locale("en", "mx"))

val FR_LOCALES = listOf(Locale("fr", "ca"), Locale("en", "ca"))

val SV_LOCALES = listOf(Locale("sv", "se"))

val AT_LOCALES = listOf(Locale("de", "at"))

val PL_LOCALES = listOf(Locale("pl", "pl"))

val NO_LOCALES = listOf(Locale("no", "no"))

val FI_LOCALES = listOf(Locale("fi", "fi"))

val BE_LOCALES = listOf(Locale("nl", "be"))

val CZ_LOCALES = listOf(Locale("cs", "cz"))

val ZA_LOCALES = listOf(Locale("en", "za"))

val ES_LOCALES = listOf(Locale("es", "es"))

val DE_LOCALES = listOf(Locale("de", "de"))

val AE_LOCALES = listOf(Locale("en", "ae"))

val NL_LOCALES = listOf(Locale("nl", "nl"))

val CH_LOCALES = listOf(Locale("de", "ch"))

val DK_LOCALES = listOf(Locale("da", "dk"))

val FALLBACK_LOCALE = Locale("en", "us")

/**
 * Depends only on the locale, never on the environment; for example, UK gives
 * ".ticketmaster.co.uk" and NONE gives ".ticketmaster.com".
 */
fun getBaseCookie(webLocaleType: WebLocaleType): String {
    return TICKETMASTER_BASE_HOST.addExtensionByGivenWebLocale(webLocaleType)
}

internal fun getBaseHostUrl(
    context: Context?,
    webActionPrefix: WebActionPrefix = WebActionPrefix.OTHERS,
    webLocaleType: WebLocaleType,
) = "https://" + when (TmxGlobalConstants.webEnvironment) {
    TicketsSDKSingleton.WebEnvironment.Beta -> "beta$TICKETMASTER_BASE_HOST".addExtensionByGivenWebLocale(webLocaleType)
    TicketsSDKSingleton.WebEnvironment.Alpha -> "alpha$TICKETMASTER_BASE_HOST".addExtensionByGivenWebLocale(webLocaleType)
    // The Staging and QA hosts are fixed and ignore both the locale and the context.
    TicketsSDKSingleton.WebEnvironment.Staging -> "www1.stage.dranotix.com"
    // Preprod and Preprod2 hosts come whole from lookup tables, with no extension added.
    TicketsSDKSingleton.WebEnvironment.Preprod -> getPreprodBaseHostByGivenWebLocale(webLocaleType)
    TicketsSDKSingleton.WebEnvironment.Preprod2 -> getPreprod2BaseHostByGivenWebLocale(webLocaleType)
    // This is the only non-production branch that reads context.
    TicketsSDKSingleton.WebEnvironment.Preprod3 -> getPreprod3BaseHostByGivenWebLocale(webLocaleType, context)
    TicketsSDKSingleton.WebEnvironment.QA -> "www1-int.ticketmaster.net"
    // The label is rewritten before the extension is added: UK yields
    // "app.alpha.ticketmaster.co.uk", while the others keep "app.demo.ticketmaster" plus their own
    // extension.
    TicketsSDKSingleton.WebEnvironment.AppDemo -> "app.demo$TICKETMASTER_BASE_HOST"
        .modifyPrefixByGivenWebLocale(webLocaleType)
        .addExtensionByGivenWebLocale(webLocaleType)
    else -> getProdBaseHost(context, webActionPrefix).addExtensionByGivenWebLocale(webLocaleType)
}

// Live Nation apps use their own host; otherwise the Ticketmaster host with the action's prefix.
private fun getProdBaseHost(context: Context?, webActionPrefix: WebActionPrefix): String =
    if (context != null && CommonUtils.checkIfLnApp(context)) LIVENATION_BASE_HOST
    else "www$TICKETMASTER_BASE_HOST".changePrefixByGivenWebAction(webActionPrefix)

/**
 * This when has no else, so a new WebLocaleType entry fails to compile until it gets a case here
 * and in the other exhaustive tables below. NONE gets ".com", the same as US.
 */
private fun String.addExtensionByGivenWebLocale(webLocaleType: WebLocaleType): String = when (webLocaleType) {
    WebLocaleType.US -> "${this}.com"
    WebLocaleType.FR -> "${this}.ca"
    WebLocaleType.UK -> "${this}.co.uk"
    WebLocaleType.NZ -> "${this}.co.nz"
    WebLocaleType.AU -> "${this}.com.au"
    WebLocaleType.IE -> "${this}.ie"
    WebLocaleType.MX -> "${this}.com.mx"
    WebLocaleType.SV -> "${this}.se"
    WebLocaleType.AT -> "${this}.at"
    WebLocaleType.PL -> "${this}.pl"
    WebLocaleType.NO -> "${this}.no"
    WebLocaleType.FI -> "${this}.fi"
    WebLocaleType.BE -> "${this}.be"
    WebLocaleType.CZ -> "${this}.cz"
    WebLocaleType.ZA -> "${this}.co.za"
    WebLocaleType.ES -> "${this}.es"
    WebLocaleType.DE -> "${this}.de"
    WebLocaleType.AE -> "${this}.ae"
    WebLocaleType.NL -> "${this}.nl"
    WebLocaleType.CH -> "${this}.ch"
    WebLocaleType.DK -> "${this}.dk"
    WebLocaleType.NONE -> "${this}.com"
}

/**
 * Works on the "www" label built by getProdBaseHost: ORDERS gives "my.ticketmaster", IOMEDIA gives
 * "am.ticketmaster", and any other prefix keeps "www". replace swaps every occurrence, but this
 * input holds only one.
 */
private fun String.changePrefixByGivenWebAction(webActionPrefix: WebActionPrefix): String {
    return when (webActionPrefix) {
        WebActionPrefix.ORDERS -> replace("www", "my")
        WebActionPrefix.IOMEDIA -> replace("www", "am")
        else -> this
    }
}

/**
 * Only UK changes the demo label, turning "demo" into "alpha"; every other entry passes through
 * unchanged.
 */
private fun String.modifyPrefixByGivenWebLocale(webLocaleType: WebLocaleType) = when (webLocaleType) {
    WebLocaleType.UK -> replace("demo", "alpha")
    WebLocaleType.US -> this
    WebLocaleType.FR -> this
    WebLocaleType.NZ -> this
    WebLocaleType.AU -> this
    WebLocaleType.IE -> this
    WebLocaleType.MX -> this
    WebLocaleType.SV -> this
    WebLocaleType.AT -> this
    WebLocaleType.PL -> this
    WebLocaleType.NO -> this
    WebLocaleType.FI -> this
    WebLocaleType.BE -> this
    WebLocaleType.CZ -> this
    WebLocaleType.ZA -> this
    WebLocaleType.ES -> this
    WebLocaleType.DE -> this
    WebLocaleType.AE -> this
    WebLocaleType.NL -> this
    WebLocaleType.CH -> this
    WebLocaleType.DK -> this
    WebLocaleType.NONE -> this
}

/**
 * Only FR has its own host; every other locale, NONE included, shares one.
 */
private fun getPreprod2BaseHostByGivenWebLocale(webLocaleType: WebLocaleType) = when (webLocaleType) {
    WebLocaleType.US -> "beta2.tmol.co"
    WebLocaleType.FR -> "ca-new2.tmol.co"
    WebLocaleType.UK -> "beta2.tmol.co"
    WebLocaleType.NZ -> "beta2.tmol.co"
    WebLocaleType.AU -> "beta2.tmol.co"
    WebLocaleType.IE -> "beta2.tmol.co"
    WebLocaleType.MX -> "beta2.tmol.co"
    WebLocaleType.SV -> "beta2.tmol.co"
    WebLocaleType.AT -> "beta2.tmol.co"
    WebLocaleType.PL -> "beta2.tmol.co"
    WebLocaleType.NO -> "beta2.tmol.co"
    WebLocaleType.FI -> "beta2.tmol.co"
    WebLocaleType.BE -> "beta2.tmol.co"
    WebLocaleType.CZ -> "beta2.tmol.co"
    WebLocaleType.ZA -> "beta2.tmol.co"
    WebLocaleType.ES -> "beta2.tmol.co"
    WebLocaleType.DE -> "beta2.tmol.co"
    WebLocaleType.AE -> "beta2.tmol.co"
    WebLocaleType.NL -> "beta2.tmol.co"
    WebLocaleType.CH -> "beta2.tmol.co"
    WebLocaleType.DK -> "beta2.tmol.co"
    WebLocaleType.NONE -> "beta2.tmol.co"
}

/**
 * FR ignores context. For any other locale, a null context or a false checkIfLnApp selects the
 * tmus host.
 */
private fun getPreprod3BaseHostByGivenWebLocale(webLocaleType: WebLocaleType, context: Context?) = when (webLocaleType) {
    WebLocaleType.FR -> "my.tmca.preprod.ticketmaster.net"
    else -> if (context != null && CommonUtils.checkIfLnApp(context)) "my.lnus.preprod.ticketmaster.net"
    else "my.tmus.preprod.ticketmaster.net"
}

/**
 * Has the same shape as the Preprod2 table but a different shared host, and FR again maps to its
 * own host.
 */
private fun getPreprodBaseHostByGivenWebLocale(webLocaleType: WebLocaleType) = when (webLocaleType) {
    WebLocaleType.US -> "beta.tmol.co"
    WebLocaleType.FR -> "ca-new2.tmol.co"
    WebLocaleType.UK -> "beta.tmol.co"
    WebLocaleType.NZ -> "beta.tmol.co"
    WebLocaleType.AU -> "beta.tmol.co"
    WebLocaleType.IE -> "beta.tmol.co"
    WebLocaleType.MX -> "beta.tmol.co"
    WebLocaleType.SV -> "beta.tmol.co"
    WebLocaleType.AT -> "beta.tmol.co"
    WebLocaleType.PL -> "beta.tmol.co"
    WebLocaleType.NO -> "beta.tmol.co"
    WebLocaleType.FI -> "beta.tmol.co"
    WebLocaleType.BE -> "beta.tmol.co"
    WebLocaleType.CZ -> "beta.tmol.co"
    WebLocaleType.ZA -> "beta.tmol.co"
    WebLocaleType.ES -> "beta.tmol.co"
    WebLocaleType.DE -> "beta.tmol.co"
    WebLocaleType.AE -> "beta.tmol.co"
    WebLocaleType.NL -> "beta.tmol.co"
    WebLocaleType.CH -> "beta.tmol.co"
    WebLocaleType.DK -> "beta.tmol.co"
    WebLocaleType.NONE -> "beta.tmol.co"
}

/**
 * Compares the whole string, ignoring case, so "EN-gb" maps to UK, but "en_GB" or "en-CA" fall to
 * NONE and then get the ".com" extension.
 */
fun String.getWebLocale(): WebLocaleType = when {
    equals("en-US", true) -> WebLocaleType.US
    equals("en-AU", true) -> WebLocaleType.AU
    equals("en-NZ", true) -> WebLocaleType.NZ
    equals("en-GB", true) -> WebLocaleType.UK
    equals("en-IE", true) -> WebLocaleType.IE
    equals("es-MX", true) -> WebLocaleType.MX
    equals("fr-CA", true) -> WebLocaleType.FR
    equals("sv-se", true) -> WebLocaleType.SV
    equals("de-at", true) -> WebLocaleType.AT
    equals("pl-pl", true) -> WebLocaleType.PL
    equals("no-no", true) -> WebLocaleType.NO
    equals("fi-fi", true) -> WebLocaleType.FI
    equals("nl-be", true) -> WebLocaleType.BE
    equals("cs-cz", true) -> WebLocaleType.CZ
    equals("en-za", true) -> WebLocaleType.ZA
    equals("es-es", true) -> WebLocaleType.ES
    equals("de-de", true) -> WebLocaleType.DE
    equals("en-ae", true) -> WebLocaleType.AE
    equals("nl-nl", true) -> WebLocaleType.NL
    equals("de-ch", true) -> WebLocaleType.CH
    equals("da-dk", true) -> WebLocaleType.DK
    else -> WebLocaleType.NONE
}
