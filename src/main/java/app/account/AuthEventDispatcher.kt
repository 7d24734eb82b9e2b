/*
 * Maps each AuthEvents subtype to an output: three subtypes pass their execute value to the login,
 * logout or delete callback, and a LoadingState is stored in the dialog state.
 */
package app.account

import androidx.compose.runtime.MutableState

class AuthEventDispatcher(
    private val loginCallback: i.m_2,
    private val logoutCallback: i.m_2,
    private val deleteAccountCallback: i.m_2,
    private val showDialog: MutableState<LoadingState>,
) {
    fun dispatch(event: AuthEvents) {
        when (event) {
            is ErrorState -> loginCallback.a(event.execute)
            is LoadedArtistState -> logoutCallback.a(event.execute)
            is ArtistOverlayViewModel -> deleteAccountCallback.a(event.execute)
            is LoadingState -> showDialog.value = event
        }
    }
}
