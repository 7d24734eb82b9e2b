/*
 * Checks and requests the READ_EXTERNAL_STORAGE runtime permission for a FragmentActivity. The
 * request launcher is registered when the object is built, so an instance must be created before
 * the activity reaches STARTED, as the Activity Result API requires.
 */
package com.dranotix.tickets.permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class ReadExternalPermissioner(private val activity: FragmentActivity) {

    // The permission result is not handled here
    private val readPermissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    /**
     * True only when the permission is currently granted; a denial or a pending request both give
     * false.
     */
    fun isReadPermissionsGranted(): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    fun launchReadPermission() {
        readPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
