/*
 * Formats prices with a currency symbol. The currency code comes from the first entry of a price
 * breakdown. CAD gets Canadian formatting in English or French, and every other case puts the
 * code's symbol, or the default locale's symbol, in front of an already formatted price.
 */
package com.dranotix.tickets.util

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

const val CURRENCY_PREFIX_CANADA = "CA"
const val CURRENCY_CODE_CANADA = "CAD"

/** Get currency from price breakdown **/
fun List<TmxEventTicketsResponseBody.BreakdownPrice>?.getCurrencyFromPriceBreakdown() =
    this?.let { breakdown ->
        breakdown.firstOrNull()?.currency ?: ""
    } ?: ""

/** Get formatted price with right currency symbol by locale and special case for Canada **/
fun String?.getFormattedPriceWithCurrencyByLocale(originalPrice: String, formattedPrice: String): String =
    getFormattedPriceWithCurrencyForCanada(this,originalPrice) ?: run {
        // A null or unknown code makes Currency.getInstance throw; the symbol then stays empty, so
        // formattedPrice "12.50" comes back as "12.50".
        var currencySymbol = ""
        try {
            currencySymbol = Currency.getInstance(this).symbol
        } catch (ex: RuntimeException) {}
        String.format("%s%s", currencySymbol, formattedPrice)
    }

/** Special case for Canada **/
private fun getFormattedPriceWithCurrencyForCanada(currencyCode: String?, originalPrice: String) =
    if(currencyCode.equals(CURRENCY_CODE_CANADA, ignoreCase = false)) { // base on currency
        // The code must be exactly "CAD", and only an English or French default language is
        // handled; any other language returns null, so the caller falls back to the symbol path.
        // originalPrice must parse as a BigDecimal: in English "12.5" becomes "CA $12.50", and in
        // French the Canadian French format is followed by " CA".
        when (Locale.getDefault().language) {
            Locale.ENGLISH.language -> {
                "$CURRENCY_PREFIX_CANADA ${NumberFormat.getCurrencyInstance(Locale.CANADA).format(BigDecimal(originalPrice))}"
            }
            Locale.FRENCH.language -> {
                "${NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH).format(BigDecimal(originalPrice))} $CURRENCY_PREFIX_CANADA"
            } else -> {
                null
            }
        }
    } else {
        null
    }

fun String.getFormattedPriceWithLocaleCurrency() = String.format("%s%s", getLocaleBasedCurrencySymbol(), this)

/**
 * Currency.getInstance throws IllegalArgumentException when the default locale has no supported
 * country.
 */
fun getLocaleBasedCurrencySymbol() = Currency.getInstance(Locale.getDefault()).symbol
