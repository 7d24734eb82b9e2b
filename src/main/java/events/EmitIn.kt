/*
 * Lets code that cannot suspend emit into a flow; the caller never waits, and cancelling the scope
 * drops an emit that has not run.
 */
package events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** Emits [value] from a coroutine of [scope], so a caller outside a coroutine can post it. */
fun <T> MutableSharedFlow<T>.emitIn(value: T, scope: CoroutineScope) {
    scope.launch { emit(value) }
}
