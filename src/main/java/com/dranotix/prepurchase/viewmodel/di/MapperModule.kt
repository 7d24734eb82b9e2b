package com.dranotix.prepurchase.viewmodel.di

import app.di.modules.b_2
import app.di.modules.d_2
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.internal.mapper.UALUserActionMapper

/**
 * The two mappers are registered separately as factories, so every lookup gets a fresh instance
 * and no mapper state is shared between callers.
 */
val mapperDI = ea.a_2.K {
    // A new mapper instance is created on every lookup
    sp.a_2.t(
        b_2(
            h50.a_2.e,
            UALPageViewMapper::class,
            null,
            { UALPageViewMapper() },
            d_2.Factory,
            emptyList()
        ),
        this
    )
    // Each mapper type is registered once under no qualifier.
    sp.a_2.t(
        b_2(
            h50.a_2.e,
            UALUserActionMapper::class,
            null,
            { UALUserActionMapper() },
            d_2.Factory,
            emptyList()
        ),
        this
    )
}
