/*
 * Holds the account settings screen's state and turns the screen's events into one-time UI actions
 * such as login, logout, account deletion and dialogs. consume pushes each event into a private
 * shared flow, and the collector started in init routes it to a handler. Handlers call authApi,
 * and any exception is reported through errorHandler and turned into an error dialog. The loaded
 * screen content is rebuilt from repository reads whenever the notification or refresh events
 * arrive.
 */
package app.account

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pipeline.Cache2
import push.Mapper
import app.device.DeviceIdLoader
import app.dialog.defaultDialogItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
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
    internal val repository: SettingsStore,
    internal val authApi: Cache2,
    internal val errorHandler: ExceptionReporter,
    internal val pushMessaging: Mapper,
    internal val deviceIdLoader: DeviceIdLoader
) : ViewModel() {
    /**
     * Starts as IdleState, and updateScreenState changes it only once some other code has set a
     * LoadedState.
     */
    private val _screenState = MutableStateFlow<ContentUiState>(IdleState)
    val stateFlow get() = _screenState

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the action,
     * and an action emitted while nothing collects is dropped.
     */
    private val _oneTimeUiActionEvents = MutableSharedFlow<SessionUiAction>()

    val events = _oneTimeUiActionEvents.asSharedFlow()
    /**
     * Exposes the mutable flow inside the module, so other code in the module can emit actions to
     * the same collectors as events.
     */
    internal val eventFlow get() = _oneTimeUiActionEvents

    // Events from the UI that the ViewModel processes
    private val _uiEvents = MutableSharedFlow<LibrariesAction>()

    /** Takes an event of the settings screen. */
    fun consume(event: LibrariesAction) {
        // Each call launches its own coroutine, so a slow emit never blocks the caller.
        viewModelScope.launch { _uiEvents.emit(event) }
    }

    init {
        // flatMapLatest cancels the handler still running for the previous event when a new event
        // arrives, so a quick second tap can abort an auth call in progress.
        _uiEvents
            .flatMapLatest { event ->
                flow {
                    when (event) {
                        is HandleIntentResultAction -> startLogout()
                        is DeleteAccountAction2 -> deleteAccount()
                        is OpenExternalLinkAction -> startLogin()
                        is DeleteAccountResult -> handleAccountDeleted(event.intent)
                        is NotificationsAction -> updateScreenState()
                        else -> ActionHandler(this@SessionViewModel).handle(event)
                    }
                    // The event is passed downstream only after its handler finishes, so the
                    // onEach below sees RefreshScreenAction after the when block has run (it has
                    // no branch there).
                    emit(event)
                }
            }
            .onEach { event ->
                if (event is RefreshScreenAction) updateScreenState()
            }
            .launchIn(viewModelScope)
    }

    internal suspend fun deleteAccount() {
        try {
            authApi.deleteAccount()
            // The logout intent is built only after the delete call succeeds, and a failure in
            // either step shows the same retry dialog.
            val deleteAccountIntent = authApi.createLogoutIntent()
            _oneTimeUiActionEvents.emit(DeleteAccountAction(deleteAccountIntent))
        } catch( error: Exception ) {
            errorHandler.reportError(error)
            _oneTimeUiActionEvents.emit(ShowDialogAction(
                "Something went wrong",
                "Please try again!",
                defaultDialogItem()
            ))
        }
    }

    internal suspend fun startLogin() {
        try {
            // Resolves the issuer configuration and builds the login intent from it
            val intent = authApi.createLoginIntent()

            _oneTimeUiActionEvents.emit(LoginAction(intent))

        } catch(error: Exception) {
            errorHandler.reportError(error)
            _oneTimeUiActionEvents.emit(
                ShowDialogAction(
                    "Something went wrong",
                    "It was not possible to complete your request",
                    defaultDialogItem()
                )
            )
        }
    }

    internal suspend fun startLogout() {
        try {
            val result = authApi.createLogoutIntent()
            // If the result is not an Intent, the cast throws ClassCastException, which the catch
            // below reports and shows as the error dialog.
            _oneTimeUiActionEvents.emit(LogoutAction(result as Intent))
        } catch(error: Exception) {
            errorHandler.reportError(error)
            _oneTimeUiActionEvents.emit(ShowDialogAction(
                "Something went wrong",
                "It was not possible to complete your request",
                defaultDialogItem()
            ))
        }
    }

    internal suspend fun updateScreenState() {
        val screenState = this@SessionViewModel._screenState.value

        // Any state other than LoadedState is left untouched, so a refresh before content loads
        // does nothing.
        if (
            screenState !is LoadedState
        ) {
            return
        }

        // The first flag is true only when the read returns exactly true, and copy keeps every
        // other field of the loaded state.
        val value = screenState.copy(
            content = ContentState(
                repository.readPushNotificationsEnabled() == true,
                repository.readNewsNotificationsEnabled(),
                repository.readSpecialOffersEnabled(),
                repository.readShowAnnouncementsEnabled(),
                repository.readTicketReleaseDatesEnabled(),
            ),
        )

        this@SessionViewModel._screenState.value = value
    }

    internal suspend fun handleAccountDeleted(intent: Intent) {
        // completeLogout runs on the IO dispatcher. An exception here is reported and shown as
        // the error dialog.
        try {
            withContext(Dispatchers.IO) {
                authApi.completeLogout(intent)
            }
        } catch (error: Exception) {
            errorHandler.reportError(error)
            _oneTimeUiActionEvents.emit(ShowDialogAction(
                "Something went wrong",
                "It was not possible to complete your request",
                defaultDialogItem()
            ))
            // Returning here skips the sign-out step and the success dialog, so the user only sees
            // the error.
            return
        }
        // The deleted user is signed out on the sheet too, as after Sign Out.
        handleLogoutResult(intent)

        // The null third argument gives this dialog no item, unlike the error dialogs that pass
        // defaultDialogItem.
        _oneTimeUiActionEvents.emit(ShowDialogAction(
            "Your account has been deleted",
            "You have been logged out.",
            null
        ))
    }

    /**
     * coroutineScope makes this call wait until every coroutine the lambda launches in the scope
     * has finished, and a failure in any of them is rethrown to the caller.
     */
    internal suspend fun handleLoginResult(intent: Intent?) = coroutineScope {
        HandleIntentLambda(intent, this@SessionViewModel).invoke(this)
    }

    internal suspend fun handleLogoutResult(intent: Intent?) = coroutineScope {
        ProcessIntentLambda(intent, this@SessionViewModel).invoke(this)
    }

    internal suspend fun loadUserInfo() = coroutineScope {
        LoadUserInfoLambda(this@SessionViewModel).invoke(this)
    }
}
