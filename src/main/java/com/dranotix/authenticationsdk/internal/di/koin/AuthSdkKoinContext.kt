/*
 * Builds a Koin application that is separate from the global one, holding the context, feature and
 * Moshi modules, and exposes its Koin instance. loadModules later adds the Android Context, the
 * environment and the region as singletons.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import android.content.Context
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.koin.ksp.generated.module

internal object AuthSdkKoinContext {

    private val featureModules = module {
        includes(SafetixDeviceModule().module)
    }

    val modules = listOf(
        contextModule(),

        featureModules,

        MoshiModule().module,
    )

    /**
     * koinApplication keeps this container apart from any globally started Koin.
     */
    private val koinApp = koinApplication {
        modules(modules)
    }

    val koin: Koin = koinApp.koin

    private fun contextModule() = module {
        single { get<Context>() }
    }

    /**
     * The environment and region are only available after this call; allowOverride lets a repeated
     * call replace the values registered earlier.
     */
    fun loadModules(context: Context, environment: TMXDeploymentEnvironment, region: TMXDeploymentRegion) {
        koin.loadModules(
            listOf(
                module {
                    single { context }
                },
                module {
                    single { environment }
                    single { region }
                }
            ),
            allowOverride = true
        )
    }
}
