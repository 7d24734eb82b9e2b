package com.dranotix.prepurchase.viewmodel.di

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val glideModule = module {
    // Singleton request manager bound to the Android context of the scope
    single<RequestManager> {
        // The request manager is built from the same context the scope resolves, so it
        // shares that context's lifetime.
        val context = androidContext()
        Glide.with(context)
    }
}
