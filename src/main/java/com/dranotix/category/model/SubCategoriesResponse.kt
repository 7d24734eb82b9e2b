/*
 * Leaf entry under a category with url, name and id, all nullable.
 */
package com.dranotix.category.model

data class SubCategoriesResponse(
    val url: String?,
    val name: String?,
    val id: String?
)
