package com.dranotix.prepurchase.viewmodel.di

import app.di.modules.b_2
import app.di.modules.d_2
import fd.s_2

val glideModule = ea.a_2.K {
    // Singleton request manager bound to the Android context of the scope
    sp.a_2.x(
        b_2(
            h50.a_2.e,
            s_2::class,
            null,
            {
                // The request manager is built from the same context the scope resolves, so it
                // shares that context's lifetime.
                val context = yg.e_2.k(this)
                com.bumptech.glide.a_2.b(context).h.b(context)
            },
            d_2.Singleton,
            emptyList()
        ),
        this
    )
}
