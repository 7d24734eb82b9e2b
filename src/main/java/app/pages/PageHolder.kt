/*
 * A single process-wide mutable slot; null means no page is held.
 */
package app.pages

import com.fullstory.FSPage

/** The FullStory page now shown: the analytics manager starts it, the activity ends it on pause. */
object PageHolder {
    @JvmField
    var page: FSPage? = null
}
