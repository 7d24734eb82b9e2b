package app.status

class ReloadStatusAction(
    private val viewModel: ProfileViewModel,
) {
    suspend operator fun invoke() {
        try {
            val config = viewModel.mapConfigSource.config.value
            viewModel.flagState.value = config.useTicketmasterNativeSdk.value
        } catch (e: Exception) {
            viewModel.errorReporter.reportError(e)
            // On any failure the error is reported and the flag falls back to true rather than
            // keeping its old value.
            viewModel.flagState.value = true
        }
    }
}
