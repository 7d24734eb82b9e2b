/*
 * Collects a flow from composition; collection is cancelled when the caller leaves composition.
 */
package app.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Collects the flow for as long as the caller stays composed (restarted when [key] changes). */
@Composable
fun <T> Flow<T>.collectAsEffect(
    key: Any? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend (T) -> Unit,
) {
    LaunchedEffect(key) {
        // The block runs in the given context and finishes each item before the next is collected.
        withContext(context) { collect { block(it) } }
    }
}
