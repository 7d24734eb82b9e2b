package com.dranotix.prepurchase.viewmodel.di

import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.internal.mapper.UALUserActionMapper
import org.koin.dsl.module

/**
 * The two mappers are registered separately as factories, so every lookup gets a fresh instance
 * and no mapper state is shared between callers.
 */
val mapperDI = module {
    // A new mapper instance is created on every lookup
    factory { UALPageViewMapper() }
    // Each mapper type is registered once under no qualifier.
    factory { UALUserActionMapper() }
}
