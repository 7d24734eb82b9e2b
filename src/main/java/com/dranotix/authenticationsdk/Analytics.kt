/*
 * Parcelable analytics settings (on or off, batch size, batch time), built by this module from a
 * configuration service response.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

@Parcelize
class Analytics internal constructor(
    val enabled: Boolean = false,
    val batchSize: Int = 30,
    val batchTime: Int = 300
) : Parcelable {

    companion object {
        /**
         * @suppress
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): Analytics {
            // Only the flag and the batch size come from the response; batchTime is always the
            // fixed 300, matching the declared default.
            return Analytics(
                apigeeResponse.analyticsEnabled.toBoolean(),
                apigeeResponse.analyticsBatchSize,
                300
            )
        }
    }
}
