/*
 * Action with a required dismissExperience flag; conversionTags defaults to an empty list when
 * omitted.
 */
package io.rover.sdk.experiences.rich.compose.model.values

import io.rover.sdk.experiences.rich.compose.model.values.Action

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class `Action$Custom`(
    val dismissExperience: Boolean,
    override val conversionTags: List<String> = emptyList()
) : Action()
