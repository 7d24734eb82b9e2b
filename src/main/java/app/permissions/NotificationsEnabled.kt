/*
 * Keeps the notification permission in one remembered Compose state, which the result callback,
 * the resume effect and the launch-time request are all given. The state starts from a check at
 * first composition. The request runs once if that check is false. The returned State lets callers
 * recompose whenever any of these writes a new value.
 */
package app.permissions

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.device.NotificationPermissionEffect
import app.device.NotificationPermissionRequest
import app.device.PermissionResultCallback

/**
 * Whether the app may post notifications: asks for the permission once when first composed, takes
 * the user's answer, and checks again on each resume (the user may change it in system settings).
 */
@Composable
fun rememberNotificationsEnabled(): State<Boolean> {
    val context = LocalContext.current
    val hasNotificationPermission = remember {
        // Below API 33 notifications need no runtime permission
        mutableStateOf(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        )
    }
    // The callback and the resume effect are rebuilt on each recomposition, but each is given the
    // same remembered state, so they all read and write one value.
    val onResult = PermissionResultCallback(hasNotificationPermission)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { onResult.invoke(it) }
    val onResume = NotificationPermissionEffect(hasNotificationPermission, context)
    // The Unit key keeps recomposition from restarting the effect; its body runs on every resume.
    LifecycleResumeEffect(Unit) { onResume.invoke(this) }
    // The Unit key runs this only once while the composable stays composed, and the request is
    // made only when the permission is not already held.
    LaunchedEffect(Unit) {
        if (!hasNotificationPermission.value) NotificationPermissionRequest(launcher)()
    }
    return hasNotificationPermission
}
