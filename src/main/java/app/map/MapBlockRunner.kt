/*
 * Holds a suspend block and a GoogleMap; run calls the block with the caller's scope and that map.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope

internal class MapBlockRunner(
    private val block: suspend (CoroutineScope, GoogleMap) -> Unit,
    private val map: GoogleMap,
) {
    suspend fun run(scope: CoroutineScope) {
        block(scope, map)
    }
}
