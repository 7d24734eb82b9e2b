/*
 * Registers the main and IO coroutine dispatchers as Koin singletons, each under its own string
 * qualifier.
 */
package com.dranotix.prepurchase.viewmodel.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Both bindings share the CoroutineDispatcher type, so an injection site must name one of these
 * qualifiers to choose between them.
 */
const val MAIN_DISPATCHERS = "MainDispatchers"
const val IO_DISPATCHERS = "IODispatchers"

val scopeModule = module {

    single<CoroutineDispatcher>(qualifier = named(MAIN_DISPATCHERS)) {
        Dispatchers.Main
    }

    single<CoroutineDispatcher>(qualifier = named(IO_DISPATCHERS)) {
        Dispatchers.IO
    }
}
