/*
 * Thin facade that hands category-page requests to GetCategoryResponseUseCase unchanged.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.CategoryParams
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.Resource

class DiscoveryCategoryService internal constructor(private val categoryResponseUseCase: GetCategoryResponseUseCase) {
    /**
     * Returns the use case's Resource as is, with no mapping or market data added.
     */
    suspend fun getCategoryPage(parameter: CategoryParams): Resource<Category> {
        return categoryResponseUseCase.invoke(parameter)
    }
}
