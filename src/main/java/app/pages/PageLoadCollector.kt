/*
 * Runs a new PageListLoader for every gesture in the scope, and all of them share one controller.
 */
package app.pages

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

class PageLoadCollector(
    private val controller: PageController,
) {
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.awaitEachGesture {
            with(PageListLoader(controller)) { invoke() }
        }
    }
}
