/*
 * Wraps a content-delivery client and exposes the map config as a Kotlin Lazy. The first read of
 * config.value queries entries of the mapConfig content type and builds MapConfig from the first
 * one.
 */
package app.schedule

import app.contentful.model.MapConfig
import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry

/**
 * The app's content from the content service: the one config entry (venue map and the tickets flag),
 * fetched on first read with its linked entries and assets down to the pins' icons (three link levels).
 * A failed fetch throws to the reader and is tried again on the next read.
 */
class ApiClient(private val client: CDAClient) {
    @JvmField
    val config: Lazy<MapConfig> = lazy {
        // With no entry of that content type, first() throws NoSuchElementException. Kotlin's
        // default lazy is synchronized, so concurrent first reads run the fetch only once.
        val entry = client.fetch(CDAEntry::class.java)
            .withContentType(CONTENT_TYPE)
            .include(INCLUDE_LEVELS)
            .all()
            .items()
            .first() as CDAEntry
        MapConfig(entry)
    }

    companion object {
        const val CONTENT_TYPE = "mapConfig"
        const val INCLUDE_LEVELS = 3
    }
}
