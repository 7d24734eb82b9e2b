/*
 * Registers, in a Koin scope tied to TMDiscoveryAPI, what loads categories: a FileReader on the
 * Android context, DiscoveryCategoryService built by constructor reference, and
 * GetCategoryResponseUseCase resolved from these and other definitions, each created once per
 * scope instance.
 */
package com.dranotix.category.usecase.di

import com.dranotix.category.CategoryService
import com.dranotix.category.usecase.category.GetCategoryResponseUseCase
import com.dranotix.discoveryapi.DiscoveryCategoryService
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.mapper.CategoryMapper
import com.dranotix.discoveryapi.repository.FileReader
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val discoveryClassificationUseCaseModule = module {
    scope<TMDiscoveryAPI> {
        scoped {
            GetCategoryResponseUseCase(
                get<CategoryService>(),
                get<CategoryMapper>(),
                get<FileReader>(),
                get(named("IODispatchers"))
            )
        }
        scoped {
            FileReader(androidContext())
        }
        scopedOf(::DiscoveryCategoryService)
    }
}
