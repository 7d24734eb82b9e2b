/*
 * Declares an empty Koin module, so loading it registers no bindings.
 */
package com.dranotix.purchase.internal.data.event.di

import org.koin.dsl.module

val eventDataModules = module {
}
