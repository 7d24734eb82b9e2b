/*
 * Gives Java callers a Lazy over one Contentful entry field.
 */
package entries

import cms.fields.FieldMapping
import com.contentful.java.cda.CDAEntry

/** Lazily read entry fields: each field is read from the entry and mapped on first access. */
object PageHolder {
    /**
     * lazy() is synchronized, so the mapping runs once even across threads; a wrongly typed map
     * fails only on the first read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun lazyField(entry: CDAEntry, id: String, map: Function1<*, *>): Lazy<Any?> =
        lazy(FieldMapping(entry, id, map as Function1<Any?, Any?>) as () -> Any?)
}
