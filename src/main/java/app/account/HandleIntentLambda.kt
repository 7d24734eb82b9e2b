/*
 * Completes a sign-in from an authorization response intent. The auth API turns the intent into a
 * result string, then into user info whose email becomes the push contact key. The name and email
 * are then saved to the settings store, and the loaded state is marked signed in. Every failure is
 * reported, but only authorization failures other than a cancel show a dialog.
 */
package app.account

import android.content.Intent
import androidx.datastore.preferences.core.edit
import app.dialog.defaultDialogItem
import net.openid.appauth.AuthorizationException
import kotlinx.coroutines.CoroutineScope

internal class HandleIntentLambda(
    private val intent: Intent?,
    private val viewModel: SessionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null intent, or a state that is not yet LoadedState, ends the call with no change
            // and no report.
            val intent = intent ?: return
            val loadedState = viewModel.stateFlow.value as? LoadedState ?: return
            val authResult: String = viewModel.authApi.handleAuthResponse(intent)
            val token = viewModel.authApi.fetchUserInfo(authResult)
            viewModel.pushMessaging.setContactKey(token.email)
            viewModel.repository.settingsDataStore(viewModel.repository.context)
                .edit(SetUserInfoLambda(token))
            // State is written last, so a throw above leaves the previous state in place. Only a
            // settings page gets the new user; any other content is kept as it is.
            viewModel.stateFlow.value =
                loadedState.copy(
                    isSignedIn = true,
                    content = when (loadedState.content) {
                        is SettingsState -> SettingsState(UserInfo(token.givenName, token.familyName, token.email))
                        else -> loadedState.content
                    }
                )
        } catch (e: AuthorizationException) {
            // This catch must stay ahead of the general Exception one, because
            // AuthorizationException is itself an Exception.
            viewModel.errorHandler.reportError(e)
            // A cancelled flow is reported but shows no dialog
            if (e != AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW) {
                viewModel.eventFlow.emit(
                    ShowDialogAction(
                        "Something went wrong",
                        "It was not possible to complete your request",
                        defaultDialogItem()
                    )
                )
            }
        } catch (e: Exception) {
            // Any other failure, such as from the user info fetch or the store edit, is only
            // reported and shows the user nothing.
            viewModel.errorHandler.reportError(e)
        }
    }
}
