/*
 * Each case carries its text as a string resource id in id. TIMED_ENTRY and DEFAULT_DATE hold two
 * different date patterns; TBA and MULTIPLE_DATES hold fixed texts.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

import androidx.annotation.StringRes
import com.dranotix.retail.R

/**
 * The toolbar subtitle's text: a fixed text for events without a single date, else the pattern its
 * date is formatted with.
 */
internal enum class SubtitleText(@StringRes val id: Int) {
    TBA(R.string.tm_date_tba),
    MULTIPLE_DATES(R.string.tm_multiple_dates),
    TIMED_ENTRY(R.string.tm_timed_entry_date_format),
    DEFAULT_DATE(R.string.tm_default_date_format)
}
