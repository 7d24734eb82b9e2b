package com.dranotix.tickets.transfer

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * The label an event row shows over its image: its text and its background colour.
 */
data class StatusLabelResource(@StringRes val textRes: Int, @ColorRes val colorRes: Int)
