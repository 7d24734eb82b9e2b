package app.device

import android.content.Context
import app.account.SettingsStore

class DeviceIdLoader(
    private val context: Context,
    private val settingsStore: SettingsStore,
    private val analyticsManager: AnalyticsManager,
) {
    suspend fun load(): String =
        try {
            // Null ids also fall back to the stored user UUID.
            context
                .let(DeviceIdStore::of)
                .id
                // A blank or all-zero id means no usable id is available
                ?.takeIf {
                    !it.isBlank() &&
                        it != "00000000-0000-0000-0000-000000000000"
                } ?: settingsStore.getOrCreateUserUuid()
        } catch (e: Exception) {
            analyticsManager.reportError(
                error = e,
            )
            settingsStore.getOrCreateUserUuid()
        }
}
