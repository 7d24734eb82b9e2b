package io.rover.sdk.experiences.rich.compose.model.values

import io.rover.sdk.experiences.rich.compose.model.values.Action

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class `Action$Close`(
    override val conversionTags: List<String> = emptyList()
) : Action() {
    // All close actions are equal to each other, whatever their conversion tags.
    override fun equals(other: Any?): Boolean = other is `Action$Close`

    /**
     * The hash is a constant because equals treats every close action as equal, ignoring
     * conversionTags, so all instances must share one hash.
     */
    override fun hashCode(): Int = -610776816
}
