/*
 * Regions that toWebLocale can return; NONE stands for any unmatched locale string.
 */
package com.dranotix.authenticationsdk.internal.terms

enum class WebLocaleType{
    US, CA, AU, NZ, UK, IE, MX, AT, PL, NO, FI, BE, CZ, SV, ZA, ES, DE, AE, NL, CH, DK, NONE
}
