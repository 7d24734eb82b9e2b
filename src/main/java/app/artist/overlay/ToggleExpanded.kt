/*
 * Click callback that flips the expanded flag, so each call reverses the last.
 */
package app.artist.overlay

import androidx.compose.runtime.MutableState

private class ToggleExpanded(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}
