/*
 * Wraps a fragment's activity-result registration for a multi-factor authentication screen and
 * turns each result into a success or error callback. Registration happens while the object is
 * constructed, so it must be built while the fragment may still register. After that, launch
 * starts an intent and handleResult routes whatever comes back.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.MFAErrorType

@Suppress("DEPRECATION")
class MFAActivityResultLauncher(
    fragment: Fragment,
    private val onSuccess: (String) -> Unit = {},
    private val onError: (MFAErrorType) -> Unit = {},
) {
    private val mfaLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleResult(result)
    }

    private fun handleResult(result: ActivityResult) {
        val data: Intent? = result.data

        // Result codes other than OK and CANCELED call neither callback.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A missing token extra is passed on as an empty string rather than null.
                val token = data?.getStringExtra("DEVICE_VERIFIED_TOKEN") ?: ""
                onSuccess(token)
            }
            Activity.RESULT_CANCELED -> {
                // The safe cast means a missing or differently typed extra falls back to Generic.
                val error = data?.getSerializableExtra("MFA_ERROR") as? MFAErrorType
                    ?: MFAErrorType.Generic
                onError(error)
            }
        }
    }

    fun launch(intent: Intent) {
        mfaLauncher.launch(intent)
    }
}
