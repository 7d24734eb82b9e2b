package ui.lazy

import app.wrap.ScrollScope

/**
 * Moves the scroll position of [holder] to [index] and [scrollOffset] and requests a new measure pass.
 */
internal class ScrollToItemAction(
    private val holder: LazyListHolder,
    private val index: Int,
    private val scrollOffset: Int
) {
    suspend fun ScrollScope.invoke() {
        val state = holder.state
        // A re-measure is requested only when the target index or offset differs from the current
        // position.
        if (state.firstIndex != index || state.firstOffset != scrollOffset) {
            holder.remeasurement.invalidate()
        }
        holder.state.scrollToItem(index, scrollOffset)
        // Clearing pendingScroll after scrolling means a queued scroll is not applied again.
        holder.state.pendingScroll = null
        holder.layoutNode?.i()
    }
}
