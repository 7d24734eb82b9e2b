package app.status

class ReloadStatusAction(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        try {
            val config = viewModel.repository.config.value
            viewModel.stateFlow.value = config.useTicketmasterNativeSdk.value as Boolean?
        } catch (e: Exception) {
            viewModel.settings.reportError(e)
            // On any failure the error is reported and the flag falls back to true rather than
            // keeping its old value.
            viewModel.stateFlow.value = true
        }
    }
}
