/*
 * Maps two-letter language codes to a closed set of languages.
 */
package com.dranotix.authenticationsdk.internal.terms

internal enum class LanguageType {
    ENGLISH,
    FRENCH,
    ITALIAN,
    GERMAN,
    SPANISH,
    SWEDISH,
    CATALAN,
    POLISH,
    NORWEGIAN,
    FINNISH,
    DUTCH,
    CZECH,
    DANISH
    ;

    companion object {
        /**
         * Compares case-insensitively, so "EN" and "en" both give ENGLISH. Any other code,
         * including a region-qualified tag such as "en-GB", returns null.
         */
        fun fromLanguageCode(code: String): LanguageType? {
            return when {
                code.equals("en", ignoreCase = true) -> ENGLISH
                code.equals("fr", ignoreCase = true) -> FRENCH
                code.equals("it", ignoreCase = true) -> ITALIAN
                code.equals("de", ignoreCase = true) -> GERMAN
                code.equals("es", ignoreCase = true) -> SPANISH
                code.equals("sv", ignoreCase = true) -> SWEDISH
                code.equals("ca", ignoreCase = true) -> CATALAN
                code.equals("pl", ignoreCase = true) -> POLISH
                // Only "no" maps to NORWEGIAN; "nb" and "nn" match no branch and give null.
                code.equals("no", ignoreCase = true) -> NORWEGIAN
                code.equals("fi", ignoreCase = true) -> FINNISH
                code.equals("nl", ignoreCase = true) -> DUTCH
                code.equals("cs", ignoreCase = true) -> CZECH
                code.equals("da", ignoreCase = true) -> DANISH
                else -> null // Return null if no match is found
            }
        }
    }
}
