/*
 * Builds a Koin application of its own holding an empty module and the signing module, reached
 * through koin; loadModules adds the Android Context afterwards.
 */
package com.dranotix.presence

import android.content.Context
import com.dranotix.presence.signing.di.SigningModule
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module

object SecureEntryKoinContext {

    private val featureModules = module {
        includes(SigningModule().module)
    }

    val modules: List<Module> = listOf(
        module {
        }, featureModules
    )

    /**
     * koinApplication is not started globally, so this instance is used only through this object.
     */
    private val koinApp = koinApplication {
        modules(modules)
    }

    val koin: Koin = koinApp.koin

    // Registers the given context as a singleton, replacing any earlier one
    fun loadModules(context: Context) {
        koin.loadModules(listOf(module { single<Context> { context } }), true)
    }

}
