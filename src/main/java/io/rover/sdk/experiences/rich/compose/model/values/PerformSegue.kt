/*
 * Action whose only JSON field is conversionTags: segueIdentifier is @Transient, and segueType is
 * only a constructor parameter, never stored.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import io.rover.sdk.experiences.rich.compose.model.values.Action
import io.rover.sdk.experiences.rich.compose.model.values.SegueType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class `Action$PerformSegue`(
    @Transient var segueIdentifier: String? = null,
    segueType: SegueType? = null,
    override val conversionTags: List<String> = emptyList()
) : Action()
