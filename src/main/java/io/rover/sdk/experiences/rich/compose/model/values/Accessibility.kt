/*
 * Holds accessibility settings: label and sortPriority may be omitted and default to null, and the
 * five flags are required.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Accessibility(
    val isHidden: Boolean,
    val label: String? = null,
    val sortPriority: Int? = null,
    val isHeader: Boolean,
    val isSummary: Boolean,
    val playsSound: Boolean,
    val startsMediaSession: Boolean
)
