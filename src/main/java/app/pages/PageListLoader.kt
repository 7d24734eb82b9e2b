/*
 * Tracks one pointer through a gesture and writes its id and position into the shared
 * PageController. When the tracked pointer lifts, it switches to another pressed one, and it ends
 * once none remain pressed.
 */
package app.pages

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class PageListLoader(
    private val controller: PageController,
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        // Starts even when another handler has already consumed this down event.
        val initial = awaitFirstDown(requireUnconsumed = false)
        controller.pageId = initial.id
        controller.pageText = initial.position

        var pages = awaitPointerEvent()
        while (true) {
            // Follow the tracked pointer; if it was lifted, switch to another pressed one.
            val filtered = pages.changes.filter { it.pressed }
            val matched = filtered.firstOrNull { it.id == controller.pageId } ?: filtered.firstOrNull()
            matched?.let {
                controller.pageId = it.id
                controller.pageText = it.position
            }

            if (filtered.isEmpty()) {
                // Cleared so the controller holds no id after the last pointer lifts, while
                // pageText keeps the last position.
                controller.pageId = null
                return
            }

            pages = awaitPointerEvent()
        }
    }
}
