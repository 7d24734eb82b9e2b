package app.device

import app.permission.PermissionRequest

class NotificationPermissionRequest(
    private val permissionRequest: PermissionRequest,
) {
    /**
     * Requesting POST_NOTIFICATIONS, passed by its string name.
     */
    operator fun invoke() {
        permissionRequest.request(
            "android.permission.POST_NOTIFICATIONS",
        )
    }
}
