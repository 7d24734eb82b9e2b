/*
 * Resolves a requested category URL against the category tree returned by the service and produces
 * a single Category. It uses CategoryImageMapper to supply subcategory IDs, and it also builds the
 * query parameters for that request.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.category.CategoryParams
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.SubCategoriesResponse
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.isMajorUrl

class CategoryMapper(private val categoryImageMapper: CategoryImageMapper) {
    /**
     * Only the language parameter is sent.
     */
    fun fromCategoryParams(categoryParams: CategoryParams): Map<String, String> = mapOf(
        "language" to categoryParams.language
    )

    /**
     * A null response yields null. Otherwise a Category is always returned, falling back to the
     * requested URL and an empty name when no entry matches.
     */
    fun getCategory(categoryResponse: List<CategoryResponse>?, params: CategoryParams): Category? {
        if (categoryResponse == null) {
            return null
        }

        // Major URLs look among top-level categories first and fall back to subcategories; other
        // URLs search only subcategories.
        return if (params.categoryUrl.isMajorUrl()) {
            val majorCategory =
                categoryResponse.find { it.url == params.categoryUrl || params.categoryUrl.contains(it.url.orEmpty()) }
            if (majorCategory == null) {
                val minorCategory = categoryResponse.mapNotNull { it.subCategories }
                    .flatten()
                    .find { it.url == params.categoryUrl || params.categoryUrl.contains(it.url.orEmpty()) }

                // For a subcategory the ID is not taken from the response but derived from the
                // requested URL, and it is empty when no known fragment is found.
                Category(
                    id = categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl).orEmpty(),
                    name = minorCategory?.name.orEmpty(),
                    url = minorCategory?.url ?: params.categoryUrl
                )
            } else {
                Category(
                    id = majorCategory.id.orEmpty(),
                    name = majorCategory.name.orEmpty(),
                    url = majorCategory.url ?: params.categoryUrl
                )
            }
        } else {
            // Sub categories without a name or named "All..." are skipped
            val minorCategory = categoryResponse
                .mapNotNull { majorCat ->
                    majorCat.subCategories?.filter { it.name?.contains("All") == false }
                }
                .flatten()
                .find { it.url == params.categoryUrl || params.categoryUrl.contains(it.url.orEmpty()) }
            Category(
                id = categoryImageMapper.fromMinorCategoryUrl(params.categoryUrl).orEmpty(),
                name = minorCategory?.name.orEmpty(),
                url = minorCategory?.url ?: params.categoryUrl
            )

        }
    }
}
