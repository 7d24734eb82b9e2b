/*
 * Parsed body of the configuration header call, where every field is nullable.
 */
package com.dranotix.category.model

data class ConfigurationHeaderResponse(
    val myAccountUrl: String?,
    val title: String?,
    val description: String?,
    val topLinks: List<TopLinks>?,
    val categories: List<CategoryResponse>?
)
