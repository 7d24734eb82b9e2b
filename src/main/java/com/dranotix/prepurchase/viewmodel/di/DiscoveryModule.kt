/*
 * Declares a Koin module with no definitions, so loading it binds nothing.
 */
package com.dranotix.prepurchase.viewmodel.di

import org.koin.dsl.module

val discoveryModule = module {
}
