/*
 * Resolves a Category for a market and language, fetching the raw category list from
 * CategoryService once per market-language pair and keeping it in an in-memory map for later
 * calls. When the network response is unsuccessful, the list is parsed from a JSON resource
 * bundled for that market instead, and that fallback is stored in the map as well. CategoryMapper
 * both builds the query from the parameters and turns the stored list into the final Category,
 * which is always returned as Resource.Success.
 */
package com.dranotix.category.usecase.category

import com.google.gson.Gson
import com.dranotix.category.CategoryParams
import com.dranotix.category.CategoryService
import com.dranotix.category.model.CategoryResponse
import com.dranotix.category.model.ConfigurationHeaderResponse
import com.dranotix.discoveryapi.R
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.repository.FileReader
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetCategoryResponseUseCase(
    private val categoryRepository: CategoryService,
    private val categoryMapper: CategoryMapper,
    private val fileReader: FileReader,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<CategoryParams, Category>(coroutineDispatcher) {
    /**
     * Keyed by "market-language"; a missing key and a stored null look the same here, so either
     * leads to a fresh fetch.
     */
    private val categoryMap = mutableMapOf<String, List<CategoryResponse>?>()

    override suspend fun execute(parameter: CategoryParams): Resource<Category> {
        // For market US and language en this gives "US-en", so each language of a market is cached
        // separately.
        val mapKey = "${parameter.market}-${parameter.language}"
        if (categoryMap[mapKey] == null) {
            val queryMap = categoryMapper.fromCategoryParams(parameter)
            val response = categoryRepository
                .getCategoryResponse(queryMap)

            if (response.isSuccessful) {
                // A successful body with no categories stores null, so the next call for this key
                // asks the service again.
                categoryMap[mapKey] = response.body()?.categories
            } else {
                // Fall back to the bundled category list for the market
                categoryMap[mapKey] = getCachedResponse(parameter.market)
            }
        }
        val category = categoryMapper.getCategory(categoryMap[mapKey], parameter)

        return Resource.Success(category)
    }

    @Suppress("DEPRECATION")
    private fun getCachedResponse(market: TMMarketDomain): List<CategoryResponse>? {
        val response = when (market) {
            TMMarketDomain.US -> readFile(R.raw.us_category)
            TMMarketDomain.CA -> readFile(R.raw.ca_category)
            TMMarketDomain.MX -> readFile(R.raw.mx_category)
            TMMarketDomain.AU -> readFile(R.raw.au_category)
            TMMarketDomain.NZ -> readFile(R.raw.nz_category)
            TMMarketDomain.UK -> readFile(R.raw.uk_category)
            TMMarketDomain.IE -> readFile(R.raw.ie_category)
        }
        // The when is used as a value, so it must cover every TMMarketDomain; the bundled JSON is
        // parsed into the same ConfigurationHeaderResponse shape as the network body.
        return Gson().fromJson(response, ConfigurationHeaderResponse::class.java).categories
    }

    private fun readFile(id: Int): String {
        return fileReader.readFile(id)
    }
}
