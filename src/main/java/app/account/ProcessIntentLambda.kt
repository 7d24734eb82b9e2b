/*
 * Signs the user out. The settings store is edited with a StartupEffectsCollector, the push
 * contact key is set to the device id, and the loaded state becomes signed out.
 */
package app.account

import android.content.Intent
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ProcessIntentLambda(
    private val intent: Intent?,
    private val viewModel: SessionViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The intent is only checked for null. Like a state that is not LoadedState, a null intent
        // ends the call with nothing changed.
        intent ?: return
        val loadedState = viewModel.stateFlow.value as? LoadedState ?: return
        viewModel.repository.settingsDataStore(viewModel.repository.context)
            .edit(StartupEffectsCollector())
        // The device id is loaded on the IO dispatcher, so the loader may block without stalling
        // the caller's thread.
        val deviceId: String = withContext(Dispatchers.IO) { viewModel.deviceIdLoader.load() }
        viewModel.pushMessaging.setContactKey(deviceId)
        // Signed out, the settings page shows no user (its profile was removed above).
        viewModel.stateFlow.value = loadedState.copy(isSignedIn = false, content = SettingsState(null))
    }
}
