/*
 * Base URL and config segment, joined once when this top-level property initializes.
 */
package com.dranotix.tickets.transfer.inapp.polling

import com.dranotix.tickets.TmxGlobalConstants

internal val path: String = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}"
