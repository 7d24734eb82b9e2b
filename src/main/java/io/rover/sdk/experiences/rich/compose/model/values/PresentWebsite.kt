/*
 * Data class action holding a URL, with tags defaulting to empty; equality uses both properties
 * and toString prints PresentWebsite.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import io.rover.sdk.experiences.rich.compose.model.values.Action

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `Action$PresentWebsite`(
    val url: String,
    override val conversionTags: List<String> = emptyList()
) : Action() {
    override fun toString(): String = "PresentWebsite(url=$url, conversionTags=$conversionTags)"
}
