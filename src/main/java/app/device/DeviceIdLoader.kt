/*
 * Returns the device's advertising id, or falls back to the settings store's stored user UUID when
 * that id is null, blank or all zeros. The same fallback is used when the lookup throws.
 */
package app.device

import android.content.Context
import app.account.SettingsStore
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import config.ExceptionReporter

class DeviceIdLoader(
    private val context: Context,
    private val settingsStore: SettingsStore,
    private val exceptionReporter: ExceptionReporter,
) {
    suspend fun load(): String =
        try {
            context
                .let(AdvertisingIdClient::getAdvertisingIdInfo)
                .id
                // A blank or all-zero id means no usable id is available
                ?.takeIf {
                    !it.isBlank() &&
                        it != "00000000-0000-0000-0000-000000000000"
                } ?: settingsStore.getOrCreateUserUuid()
        } catch (e: Exception) {
            // The failure is reported first, so a lookup error never reaches the caller and is
            // still recorded.
            exceptionReporter.reportError(
                error = e,
            )
            settingsStore.getOrCreateUserUuid()
        }
}
