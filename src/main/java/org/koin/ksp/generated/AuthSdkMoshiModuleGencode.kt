/*
 * Registers the SDK's single Moshi with Koin, built by the Moshi module's own factory method.
 */
package org.koin.ksp.generated

import com.dranotix.authenticationsdk.internal.di.koin.MoshiModule
import com.squareup.moshi.Moshi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The `module` that Koin's annotation processor would generate for the authentication SDK's
 * MoshiModule (written by hand; the build runs no KSP): one Moshi for the SDK's Koin context.
 */
internal val MoshiModule.module: Module
    get() {
        val moduleInstance = this
        return module {
            // single builds the Moshi once, the first time it is resolved.
            single<Moshi> { moduleInstance.moshi() }
        }
    }
