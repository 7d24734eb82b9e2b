package app.events

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

// Focus the search field after a short delay.
private suspend fun requestSearchFocus(searchFocusRequester: FocusRequester) {
    // The 200 ms wait gives the field time to be placed before focus is requested.
    delay(200)
    searchFocusRequester.requestFocus()
}
