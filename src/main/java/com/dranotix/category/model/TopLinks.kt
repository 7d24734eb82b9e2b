/*
 * One top link entry of the header response, with all fields nullable.
 */
package com.dranotix.category.model

data class TopLinks(
    val title: String?,
    val url: String?,
    val type: String?
)
