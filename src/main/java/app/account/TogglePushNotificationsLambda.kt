/*
 * Flips the push setting shown in the given content and saves it through the repository. It then
 * asks push messaging to sync and publishes the updated state.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

internal class TogglePushNotificationsLambda(
    private val content: ContentState,
    private val viewModel: SessionViewModel,
    private val state: LoadedState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pushEnabled = !content.pushEnabled
        viewModel.repository.setPushNotificationsEnabled(pushEnabled)

        // The sync runs only after the new value has been saved.
        viewModel.pushMessaging.syncPushSettings()
        // The state captured when this was created is copied, so any change made to stateFlow
        // since then is overwritten.
        viewModel.stateFlow.value = state.copy(content = content.copy(pushEnabled = pushEnabled))
    }
}
