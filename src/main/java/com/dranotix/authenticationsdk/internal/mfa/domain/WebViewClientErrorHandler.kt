/*
 * Turns error JSON text into an MFAErrorType, falling back to Generic whenever the data cannot be
 * read.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAErrorType
import org.json.JSONObject

internal class WebViewClientErrorHandler {
    fun onHandleError(errorData: String?): MFAErrorType {
        // Null, blank or unparseable input returns Generic at once.
        val jsonData =
            errorData
                .takeIf { it?.isBlank() == false }
                ?.let { runCatching { JSONObject(it) }.getOrNull() }
                ?: return MFAErrorType.Generic
        val typeString = jsonData.optString("type").takeIf { it.isNotBlank() }
        // Only these exact strings match, so {"type":"MAX_ATTEMPTS_ERROR"} gives MaxAttemptsError,
        // while a missing, blank or other type gives Generic.
        val errorType = when (typeString) {
            "MAX_ATTEMPTS_ERROR" -> MFAErrorType.MaxAttemptsError
            "UNAUTHORIZED_USER_ERROR" -> MFAErrorType.UnauthorizedUserError
            else -> MFAErrorType.Generic
        }
        return errorType
    }
}
