/*
 * Builds the first LoadedState from the stored profile. The user counts as signed in only if a
 * profile exists, and its names and email fill the settings page.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

internal class LoadUserInfoLambda(private val viewModel: SessionViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = viewModel.repository.loadUserProfile()
        viewModel.stateFlow.value =
            LoadedState(
                user != null,
                SettingsState(
                    user?.let { UserInfo(it.givenName, it.familyName, it.email) }
                )
            )
    }
}
