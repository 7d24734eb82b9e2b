/*
 * Keeps one DataStore per file key in a map, so reads and updates for a key reuse the instance
 * built on first request. getData2 and updateData both obtain their store through getDataStore,
 * which calls type.b only on a cache miss. deleteState drops the cached entry and deletes what
 * type.a returns. Map access sits between mutex.e() and mutex.g(null).
 */
package app.widgetstate

import android.content.Context
import androidx.datastore.core.DataStore
import app.widgetstate.g_2
import app.widgetstate.i_2

public object GlanceStateStore {
    private val mutex: d20.d_2 = d20.e_2.a()
    /**
     * Entries stay in the map until deleteState removes them for their key.
     */
    private val dataStores: MutableMap<String, DataStore<Any?>> = linkedMapOf()

    public suspend fun getData2(context: Context, type: g_2, fileKey: String): Any? {
        return x10.l_2.k(getDataStore(context, type, fileKey).data)
    }

    public suspend fun deleteState(context: Context, type: i_2, fileKey: String) {
        mutex.e()
        try {
            // Dropping the entry means the next getDataStore call for this key builds a new store
            // through type.b.
            dataStores.remove(fileKey)
            type.a(context, fileKey).delete()
        } finally {
            // Sits in finally, so g(null) runs even when delete() throws.
            mutex.g(null)
        }
    }

    public suspend fun updateData(context: Context, type: g_2, fileKey: String, updateState: suspend (Any?) -> Any?): Any? {
        val dataStore: DataStore<Any?> = getDataStore(context, type, fileKey)
        // DataStore.updateData applies the transform and returns the value it stored.
        return dataStore.updateData(updateState)
    }

    // Returns the cached store for the key, creating and caching it on first use.
    internal suspend fun getDataStore(context: Context, type: g_2, fileKey: String): DataStore<Any?> {
        mutex.e()
        try {
            val existing: DataStore<Any?>? = dataStores[fileKey]
            // The lookup and the insert below share one e()/g(null) pair.
            if (existing != null) return existing

            val created: DataStore<Any?> = type.b(context, fileKey)
            dataStores[fileKey] = created
            return created
        } finally {
            mutex.g(null)
        }
    }
}
