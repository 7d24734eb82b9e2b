/*
 * Sends a Search action carrying the current search text.
 */
package app.events

import androidx.compose.runtime.MutableState

private suspend fun submitSearchText(
    searchText: MutableState<String>,
    onAction: (Action) -> Unit,
) {
    // Whitespace-only text counts as blank and sends nothing.
    if (!searchText.value.isBlank()) {
        onAction(Search(searchText.value))
    }
}
