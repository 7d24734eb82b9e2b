/*
 * One category from the header response, with nullable fields and nested subcategories.
 */
package com.dranotix.category.model

data class CategoryResponse(
    val id: String?,
    val title: String?,
    val description: String?,
    val name: String?,
    val url: String?,
    val subCategories: List<SubCategoriesResponse>?
)
