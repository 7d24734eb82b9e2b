/*
 * Wraps an activity result launcher so that calling the object like a function requests the
 * notification-posting permission.
 */
package app.device

import androidx.activity.result.ActivityResultLauncher

class NotificationPermissionRequest(
    private val permissionRequest: ActivityResultLauncher<String>,
) {
    operator fun invoke() {
        permissionRequest.launch(
            "android.permission.POST_NOTIFICATIONS",
        )
    }
}
