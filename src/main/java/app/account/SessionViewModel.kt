package app.account

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.Cache2
import push.Mapper
import app.device.DeviceIdLoader
import app.dialog.defaultDialogItem
import config.ExceptionReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class SessionViewModel(
    private val repository: SettingsStore,
    private val authApi: Cache2,
    private val errorHandler: ExceptionReporter,
    private val config: Mapper,
    private val analytics: DeviceIdLoader
) : ViewModel() {
    private val _screenState = MutableStateFlow<ContentUiState>(IdleState)
    val stateFlow get() = _screenState

    /**
     * No replay and no buffer: emit suspends until a collector takes the action, and actions sent
     * while nothing collects wait rather than being dropped.
     */
    private val _oneTimeUiActionEvents = MutableSharedFlow<SessionUiAction>()

    val events = _oneTimeUiActionEvents.asSharedFlow()

    // Events from the UI that the ViewModel processes
    private val _uiEvents = MutableSharedFlow<ContentUiEvent>()

    init {
        // flatMapLatest cancels the handler of the previous event when a new one arrives, so a
        // fast second tap drops the first request's action. An event is only re-emitted after its
        // handler returns.
        _uiEvents
            .flatMapLatest { event ->
                flow {
                    when (event) {
                        is LogoutEvent -> handleIntentResult()
                        is DeleteAccountEvent -> processIntent()
                        is LoginEvent -> openExternalLink()
                        is HandleIntentResultEvent -> handleAccountDeleted(event.result)
                        else -> Unit
                    }
                    // The event is passed downstream only after its handler finishes, so the
                    // onEach below sees UpdateSettingsEvent after the when block has run (it has
                    // no branch there).
                    emit(event)
                }
            }
            .onEach { event ->
                if (event is UpdateSettingsEvent) updateScreenState()
            }
            .launchIn(viewModelScope)
    }

    private suspend fun processIntent() {
        try {
            // The logout intent is built only after deleteAccount returns; if deletion throws, the
            // user gets the retry dialog and no intent.
            authApi.deleteAccount()
            val deleteAccountIntent = authApi.createLogoutIntent()
            _oneTimeUiActionEvents.emit(DeleteAccountAction(deleteAccountIntent))
        } catch( error: Exception ) {
            errorHandler.reportError(error)
            _oneTimeUiActionEvents.emit(ShowDialogAction(
                title = "Something went wrong",
                message = "Please try again!",
                item = defaultDialogItem()
            ))
        }
    }

    private suspend fun openExternalLink() {
        try {
            // Resolves the issuer configuration and builds the login intent from it
            val intent = authApi.createLoginIntent()

            _oneTimeUiActionEvents.emit(LoginAction(intent= intent))

        } catch(error: Exception) {
            errorHandler.reportError(error)
            _oneTimeUiActionEvents.emit(
                ShowDialogAction(
                    title = "Something went wrong",
                    message = "It was not possible to complete your request",
                    item = defaultDialogItem()
                )
            )
        }
    }

    private suspend fun handleIntentResult() {
        try {
            val result = authApi.createLogoutIntent()
            // The cast throws ClassCastException if createLogoutIntent returns something other
            // than an Intent, and that leads to the error dialog.
            _oneTimeUiActionEvents.emit(LogoutAction(result as Intent))
        } catch(error: Exception) {
            errorHandler.reportError(error)
            _oneTimeUiActionEvents.emit(ShowDialogAction(
                title = "Something went wrong",
                message = "It was not possible to complete your request",
                item = defaultDialogItem()
            ))
        }
    }

    private suspend fun updateScreenState() {
        // The settings are only refreshed once content is loaded; in IdleState or any other state
        // the call does nothing.
        val screenState = this@SessionViewModel._screenState.value

        if (
            screenState !is LoadedState
        ) {
            return
        }

        // A null from readPushNotificationsEnabled is treated as disabled by the == true
        // comparison.
        val value = screenState.copy(
            content = ContentState(
                pushNotificationsEnabled = repository.readPushNotificationsEnabled() == true,
                newsNotificationEnabled = repository.readNewsNotificationsEnabled(),
                specialOffersEnabled = repository.readSpecialOffersEnabled(),
                showAnnouncementsEnabled = repository.readShowAnnouncementsEnabled(),
                showTicketReleaseDatesEnabled = repository.readTicketReleaseDatesEnabled(),
            ),
        )

        this@SessionViewModel._screenState.value = value
    }

    private suspend fun handleAccountDeleted(intent: Intent) {
        // completeLogout runs on the IO dispatcher. An exception here is not caught, so it ends
        // the collection started in init.
        withContext(Dispatchers.IO) {
            authApi.completeLogout(intent)
        }

        _oneTimeUiActionEvents.emit(ShowDialogAction(
            title = "Your account has been deleted",
            message = "You have been logged out.",
            item = null
        ))
    }
}
