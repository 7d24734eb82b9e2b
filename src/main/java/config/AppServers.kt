/*
 * Routes every server URL through the server named by a system property, when that property is set
 * and not blank, and keeps the old host and path after it.
 */
package config

/**
 * The one setting that points the app's servers at this machine: the system property `sba.server`
 * (e.g. `http://127.0.0.1:8080/`). When it is set, every server URL the app builds goes through [url],
 * which keeps the host as the first path segment: `https://www.venue.example/api/v2/` becomes
 * `http://127.0.0.1:8080/www.venue.example/api/v2/`. Unset, URLs are used as they stand.
 */
object AppServers {
    const val PROPERTY = "sba.server"

    @JvmStatic
    fun url(url: String): String {
        val server = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: return url
        // With no "://" the whole URL is kept, so "h/p" becomes "<server>/h/p"; trailing slashes
        // on the property are cut before one "/" is added.
        val rest = url.substringAfter("://", url)
        return server.trimEnd('/') + "/" + rest
    }
}
