/*
 * Holds the settings screen's state markers, its data-free actions and copy helpers. The helpers
 * rebuild LoadedState and ContentState with one field changed.
 */
package app.account

/** What SessionViewModel shows: nothing loaded yet ([IdleState]) or [LoadedState]. */
interface ContentUiState

/**
 * The state before anything has loaded; the sheet shows a spinner for it.
 */
object IdleState : ContentUiState

/** One-off actions SessionViewModel sends to the settings screen (LoginAction, LogoutAction, ShowDialogAction ...). */
interface SessionUiAction

/** The settings page shows neither the main list nor a sub-page's content after a reset. */
object EmptyContent : SettingsUiState

// The settings screen's events without data; those with a result intent are LoginResult,
// ProcessLogoutResult and DeleteAccountResult, and the delete request is DeleteAccountAction2.
object OpenExternalLinkAction : LibrariesAction
object HandleIntentResultAction : LibrariesAction
object NotificationsToggleAction : LibrariesAction
object NewsToggledAction : LibrariesAction
object SpecialOffersToggledAction : LibrariesAction
object NewShowToggledAction : LibrariesAction
object TicketReleaseToggledAction : LibrariesAction
object ResetContentAction : LibrariesAction
object RefreshScreenAction : LibrariesAction
object BackAction : LibrariesAction

/** Opens the notifications page with the stored toggles (NotificationsClick sends it). */
object NotificationsAction : LibrariesAction

/**
 * Rebuilds the state, keeping any field not passed, as newShowToggleJob does when swapping in new
 * content.
 */
fun LoadedState.copy(isSignedIn: Boolean = this.isSignedIn, content: SettingsUiState = this.content) =
    LoadedState(isSignedIn, content)

/**
 * Only the four topic toggles can be changed here; push-enabled is kept as it was.
 */
fun ContentState.copy(
    newsNotificationsEnabled: Boolean = this.newsNotificationsEnabled,
    specialOffersEnabled: Boolean = this.specialOffersEnabled,
    newShowAnnouncementsEnabled: Boolean = this.newShowAnnouncementsEnabled,
    ticketReleaseDatesEnabled: Boolean = this.ticketReleaseDatesEnabled,
) = ContentState.copy(this, newsNotificationsEnabled, specialOffersEnabled, newShowAnnouncementsEnabled, ticketReleaseDatesEnabled, 0)
