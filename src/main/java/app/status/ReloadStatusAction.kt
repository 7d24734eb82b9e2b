package app.status

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReloadStatusAction(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        try {
            // The first read fetches the config from the content service: off the main thread.
            val config = withContext(Dispatchers.IO) { viewModel.repository.config.value }
            viewModel.stateFlow.value = config.useTicketmasterNativeSdk.value as Boolean?
        } catch (e: Exception) {
            viewModel.exceptionReporter.reportError(e)
            // On any failure the error is reported and the flag falls back to true rather than
            // keeping its old value.
            viewModel.stateFlow.value = true
        }
    }
}
