/*
 * Turns a locale string into the address of a terms page plus an optional header map. The string
 * is first reduced to a region by toWebLocale. For regions with several languages, the same string
 * also goes to LanguageType.fromLanguageCode to pick a language-specific URL, and any language not
 * listed falls to an English variant. A region of NONE yields null, so callers must handle the
 * absent case.
 */
package com.dranotix.authenticationsdk.internal.terms

internal class TermsAndConditionsWebParams  {

    /**
     * The instance is called like a function, e.g. TermsAndConditionsWebParams()("pl-PL"):
     * toWebLocale matches case-insensitively and gives PL, and the pl-pl URL is chosen only if
     * fromLanguageCode reports POLISH, else the en-us one.
     */
    operator fun invoke(apigeeLocale: String): Params? {
         // The when has no else and covers every WebLocaleType value, so adding an enum value
         // fails compilation until a branch is added here.
         return when(apigeeLocale.toWebLocale()) {
            // US, CA, AU, NZ, UK and IE have a single URL each, so both CA locale strings from
            // toWebLocale get the same en-ca page.
            WebLocaleType.US -> Params("https://www.eventpass-us.example/h/terms.html")
            WebLocaleType.CA -> Params("https://www.eventpass-ca.example/h/terms.html?lang=en-ca")
            WebLocaleType.AU -> Params("https://www.eventpass-au.example/h/terms.html")
            WebLocaleType.NZ -> Params("https://www.eventpass-nz.example/h/terms.html")
            // UK and IE point to a legal path rather than a terms.html file.
            WebLocaleType.UK -> Params("https://www.eventpass-uk.example/legal")
            WebLocaleType.IE -> Params("https://www.eventpass-ie.example/legal")
            // MX is the only region that also fills the header map; its LANGUAGE value is es-mx
            // for Spanish and en-mx otherwise, though the default URL carries no language query.
            WebLocaleType.MX -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.SPANISH -> Params("https://www.eventpass-mx.example/h/terms.html?language=es-mx", mapOf("LANGUAGE" to "es-mx"))
                    else -> Params("https://www.eventpass-mx.example/h/terms.html", mapOf("LANGUAGE" to "en-mx"))
                }
            }
            WebLocaleType.AT -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.GERMAN ->
                        Params("https://www.eventpass-at.example/help/terms.html?language=de-at")
                    else ->
                        Params("https://www.eventpass-at.example/help/terms.html?language=en-us")
                }
            }
            WebLocaleType.PL -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.POLISH -> Params("https://www.eventpass-pl.example/help/terms.html?language=pl-pl")
                    else ->
                        Params("https://www.eventpass-pl.example/help/terms.html?language=en-us")
                }
            }
            WebLocaleType.NO -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.NORWEGIAN -> {
                        // The path holds a percent-encoded segment, which has to stay encoded when
                        // the URL is edited.
                        Params("https://www.eventpass-no.example/help/footerny/vilk%C3%A5rforbruk/termsofuse.no-no.html?language=no-no")
                    }
                    else -> {
                        Params("https://www.eventpass-no.example/help/footerny/vilk%C3%A5rforbruk/termsofuse.en-us.html?language=en-us")
                    }
                }
            }
            // FI accepts two local languages, Finnish and Swedish, before the English default.
            WebLocaleType.FI -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.FINNISH -> Params("https://www.eventpass-fi.example/help/Customerpolicy/?language=fi-fi")
                    LanguageType.SWEDISH -> Params("https://www.eventpass-fi.example/help/Customerpolicy/?language=sv-se")
                    else ->
                        Params("https://www.eventpass-fi.example/help/Customerpolicy/?language=en-us")
                }
            }
            WebLocaleType.BE -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.DUTCH -> Params("https://www.eventpass-be.example/help/terms.html?language=nl-be")
                    LanguageType.FRENCH -> Params("https://www.eventpass-be.example/help/terms.html?language=fr-be")
                    else ->
                        Params("https://www.eventpass-be.example/help/terms.html?language=en-us")
                }
            }
            WebLocaleType.CZ -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.CZECH -> Params("https://www.eventpass-cz.example/help/terms.html?language=cs-cz")
                    else ->
                        Params("https://www.eventpass-cz.example/help/terms.html?language=en-us")
                }
            }
            // SV links to a privacy-policy page on its own host and picks the language by path
            // segment, sv or en, instead of a query parameter.
            WebLocaleType.SV -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.SWEDISH -> Params("https://privacy.eventpass-se.example/sv/privacy-policy")
                    else -> Params("https://privacy.eventpass-se.example/en/privacy-policy")
                }
            }
            WebLocaleType.ZA -> Params("https://www.eventpass-za.example/help/termsofuse.html?language=en-us")
            WebLocaleType.ES -> {
                when (LanguageType.fromLanguageCode(apigeeLocale)) {
                    LanguageType.SPANISH -> Params("https://www.eventpass-es.example/help/condicionesuso.html?language=es-es")
                    // Catalan uses a different path from the Spanish and English pages of the same
                    // region.
                    LanguageType.CATALAN -> Params ("https://www.eventpass-es.example/feature/condiciones/?language=ca-es")
                    else ->
                        Params("https://www.eventpass-es.example/help/condicionesuso.html?language=en-us")
                }
            }
            WebLocaleType.DE ->{
                when(LanguageType.fromLanguageCode(apigeeLocale)){
                    LanguageType.GERMAN -> Params("https://www.eventpass-de.example/help/terms.html?language=de-de")
                    else -> Params("https://www.eventpass-de.example/help/terms.html?language=en-us")
                }
            }
            WebLocaleType.AE -> Params("https://www.eventpass-ae.example/help/TermsAndConditions/?language=en-us")
            WebLocaleType.NL -> {
                when(LanguageType.fromLanguageCode(apigeeLocale)){
                    LanguageType.DUTCH -> Params("https://www.eventpass-nl.example/help/termsandconditions.html?language=nl-nl")
                    else -> Params("https://www.eventpass-nl.example/help/termsandconditions.html?language=en-us")
                }
            }
            // CH has three language branches, and the Italian one sends it-it rather than a Swiss
            // value, matching the it-it entry in CH_LOCALES.
            WebLocaleType.CH -> {
                when(LanguageType.fromLanguageCode(apigeeLocale)){
                    LanguageType.GERMAN -> Params ("https://www.eventpass-ch.example/help/terms/?language=de-ch")
                    LanguageType.FRENCH -> Params ("https://www.eventpass-ch.example/help/terms/?language=fr-ch")
                    LanguageType.ITALIAN -> Params ("https://www.eventpass-ch.example/help/terms/?language=it-it")
                    else -> Params ("https://www.eventpass-ch.example/help/terms/?language=en-us")
                }
            }
            WebLocaleType.DK ->{
                when(LanguageType.fromLanguageCode(apigeeLocale)){
                    LanguageType.DANISH -> Params("https://www.eventpass-dk.example/help/retningslinjer_for_brug.html?language=da-dk")
                    else -> Params("https://www.eventpass-dk.example/help/retningslinjer_for_brug.html?language=en-us")
                }
            }
            // Null marks an unrecognised locale; no default URL is substituted.
            WebLocaleType.NONE -> null
        }
    }

    /**
     * header defaults to null, and only the MX branches pass a map, so every other region returns
     * a null header.
     */
    data class Params(val url: String, val header: Map<String, String>? = null)
}
