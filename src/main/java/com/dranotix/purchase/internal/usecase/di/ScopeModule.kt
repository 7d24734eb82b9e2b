/*
 * Registers the main and IO coroutine dispatchers as Koin singletons, told apart only by string
 * qualifiers.
 */
package com.dranotix.purchase.internal.usecase.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Injection sites must use these exact names to resolve the matching dispatcher.
 */
internal const val IO_DISPATCHERS = "IODispatchers"
internal const val MAIN_DISPATCHERS = "MainDispatchers"

val scopeModule = module {
    single<CoroutineDispatcher>(named(MAIN_DISPATCHERS)) { Dispatchers.Main }
    single<CoroutineDispatcher>(named(IO_DISPATCHERS)) { Dispatchers.IO }
}
