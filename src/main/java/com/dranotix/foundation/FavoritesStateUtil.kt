/*
 * Holds one nullable flag in a process-wide object shared by every reader and writer.
 */
package com.dranotix.foundation

/**
 * Carries a favourite change made on the event page back to the page that opened it; the reader
 * clears it once applied.
 */
object FavoritesStateUtil {
    @JvmStatic
    var updatedFavoritesForDiscoveryEvent: Boolean? = null
}
