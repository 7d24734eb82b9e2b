package app.events

import androidx.compose.runtime.State
import com.google.firebase.messaging.FirebaseMessaging
import app.device.DeviceIdLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import push.Mapper
import app.account.SettingsStore

internal suspend fun registerPushToken(
    settingsPreferences: SettingsStore,
    pushNotificationManager: Mapper,
    userIdManager: DeviceIdLoader,
    notificationsPermission: State<Boolean>
) {
    if (!notificationsPermission.value) return

    val pushEnabled = settingsPreferences.readPushNotificationsEnabled()
    // A null setting is treated as enabled; only an explicit false stops registration.
    if (pushEnabled == false) return

    // A failed token fetch still lets device registration and settings sync run.
    val pushToken = try {
        FirebaseMessaging.getInstance().token.await()
    } catch (e: Exception) {
        null
    }

    val userProfile = settingsPreferences.loadUserProfile()
    pushNotificationManager.registerDevice()
    pushNotificationManager.syncPushSettings()
    if (pushToken != null) pushNotificationManager.registerForPush(pushToken)

    // The profile email is preferred as contact key; the user id is used when there is no profile
    // or email.
    // The advertising id is read off the main thread, where the compose effect runs this.
    val contactKey = userProfile?.email
        ?: withContext(Dispatchers.IO) { userIdManager.load() }
    pushNotificationManager.setContactKey(contactKey)
}
