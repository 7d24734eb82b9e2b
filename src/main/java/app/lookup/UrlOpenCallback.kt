/*
 * A single-method callback that takes a URL string; because it is a fun interface, a lambda
 * converts to it.
 */
package app.lookup

/** Told the URL that app.feed.CustomTabLauncher has just opened (MainActivityContent logs it). */
fun interface UrlOpenCallback {
    fun invoke(url: String)
}
