/*
 * Data class action holding a URL and a dismiss flag, with tags defaulting to empty; equality uses
 * all three properties and toString prints the short name OpenURL.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import io.rover.sdk.experiences.rich.compose.model.values.Action

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `Action$OpenURL`(
    val url: String,
    val dismissExperience: Boolean,
    override val conversionTags: List<String> = emptyList()
) : Action() {
    override fun toString(): String =
        "OpenURL(url=$url, dismissExperience=$dismissExperience, conversionTags=$conversionTags)"
}
