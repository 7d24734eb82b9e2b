/*
 * Maps a locale string to the WebLocaleType region whose terms page applies; JvmName makes Java
 * callers see these functions under WebLocaleTypeKt.
 */
@file:JvmName("WebLocaleTypeKt")

package com.dranotix.authenticationsdk.internal.terms

/**
 * Each branch compares the whole string ignoring case, so "EN-us" gives US but "en_US" or "en"
 * falls to NONE; CA, MX and BE each take two strings.
 */
internal fun String.toWebLocale() = when {
   equals("en-US", true) -> WebLocaleType.US
   equals("fr-CA", true) -> WebLocaleType.CA
   equals("en-CA", true) -> WebLocaleType.CA
   equals("en-AU", true) -> WebLocaleType.AU
   equals("en-NZ", true) -> WebLocaleType.NZ
   equals("en-GB", true) -> WebLocaleType.UK
   equals("en-IE", true) -> WebLocaleType.IE
   equals("es-MX", true) -> WebLocaleType.MX
   equals("en-MX", true) -> WebLocaleType.MX
   equals("de-at", true) -> WebLocaleType.AT
   equals("pl-pl", true) -> WebLocaleType.PL
   equals("no-no", true) -> WebLocaleType.NO
   equals("fi-fi", true) -> WebLocaleType.FI
   equals("nl-be", true) -> WebLocaleType.BE
   equals("fr-be", true) -> WebLocaleType.BE
   equals("cs-cz", true) -> WebLocaleType.CZ
   equals("sv-se", true) -> WebLocaleType.SV
   equals("en-za", true) -> WebLocaleType.ZA
   equals("es-es", true) -> WebLocaleType.ES
   equals("de-de", true) -> WebLocaleType.DE
   equals("en-ae", true) -> WebLocaleType.AE
   equals("nl-nl", true) -> WebLocaleType.NL
   equals("de-ch", true) -> WebLocaleType.CH
   equals("da-dk", true) -> WebLocaleType.DK
   else -> WebLocaleType.NONE
}
