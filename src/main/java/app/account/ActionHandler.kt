/*
 * Routes each LibrariesAction to a call on SessionViewModel. The five toggle actions need the
 * current state to be a LoadedState whose content is a ContentState, and they launch their job in
 * viewModelScope, so handle returns without waiting for it. The login-result, logout-result and
 * back actions run on the IO dispatcher and suspend handle until they finish, while the other
 * actions run on the caller's context; unmatched actions are ignored.
 */
package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActionHandler(
    private val viewModel: SessionViewModel,
) {
    suspend fun handle(action: LibrariesAction) {
        when (action) {
            // If the state is not loaded or holds no ContentState, the toggle is dropped silently;
            // the job receives the snapshot read at this moment, not any later state.
            NotificationsToggleAction -> withContent { book, content ->
                viewModel.viewModelScope.launch { viewModel.notificationStateSyncJob(content, book) }
            }

            NewsToggledAction -> withContent { book, content ->
                viewModel.viewModelScope.launch { viewModel.pushNotificationToggleJob(content, book) }
            }

            SpecialOffersToggledAction -> withContent { book, content ->
                viewModel.viewModelScope.launch { viewModel.specialOffersToggleJob(content, book) }
            }

            NewShowToggledAction -> withContent { book, content ->
                viewModel.viewModelScope.launch { viewModel.newShowToggleJob(content, book) }
            }

            TicketReleaseToggledAction -> withContent { book, content ->
                viewModel.viewModelScope.launch { viewModel.ticketReleaseToggleJob(content, book) }
            }

            OpenExternalLinkAction -> {
                viewModel.startLogin()
            }

            HandleIntentResultAction -> {
                viewModel.startLogout()
            }

            is DeleteAccountAction2 -> {
                viewModel.deleteAccount()
            }

            is LoginResult -> {
                withContext(Dispatchers.IO) {
                    viewModel.handleLoginResult(action.intent)
                }
            }

            is ProcessLogoutResult -> {
                withContext(Dispatchers.IO) {
                    viewModel.handleLogoutResult(action.intent)
                }
            }

            is DeleteAccountResult -> {
                // Unlike the login and logout results, this one runs on the caller's dispatcher.
                viewModel.handleAccountDeleted((action.intent))
            }

            // Only a LoadedState is replaced: a copy with content set to EmptyContent, all other
            // fields kept.
            ResetContentAction -> {
                (viewModel.stateFlow.value as? LoadedState)?.let { book ->
                    viewModel.stateFlow.value = book.copy(content = EmptyContent)
                }
            }

            RefreshScreenAction -> {
                viewModel.updateScreenState()
            }

            BackAction -> {
                withContext(Dispatchers.IO) {
                    viewModel.loadUserInfo()
                }
            }

            else -> Unit
        }
    }

    /**
     * Because it is inline, each early return leaves only withContent, and block runs
     * synchronously with both values already narrowed.
     */
    private inline fun withContent(
        block: (book: LoadedState, content: ContentState) -> Unit,
    ) {
        val book = viewModel.stateFlow.value as? LoadedState ?: return
        val content = book.content as? ContentState ?: return
        block(book, content)
    }
}
