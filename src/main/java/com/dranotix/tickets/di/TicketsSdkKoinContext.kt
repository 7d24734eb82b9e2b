/*
 * Holds a Koin application of the SDK's own, built when the object is first touched with only an
 * empty feature module. Context, database and network definitions exist only after loadModules
 * runs, so resolving them earlier fails. TicketsSdkKoinComponent subclasses read this koin.
 */
package com.dranotix.tickets.di

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.buildUserAgent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.core.database.coreDatabaseModule
import com.dranotix.tickets.newarchitecture.core.network.coreNetworkModule
import com.dranotix.tickets.util.CommonUtils
import org.koin.core.Koin
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.dsl.module

object TicketsSdkKoinContext {

    private val featureModules = module {
        // includes() with no arguments leaves this module empty.
        includes()
    }

    val modules: List<Module> = listOf(featureModules)

    /**
     * koinApplication builds an instance that is not registered as Koin's global context.
     */
    private val koinApp = koinApplication {
        modules(modules)
    }

    val koin: Koin = koinApp.koin

    /**
     * The network module captures the API key and user agent at call time; a later change needs
     * another call.
     */
    fun loadModules(context: Context) {
        val modules = listOf(
            module {
                single {
                    context
                }
            },
            coreDatabaseModule,
            coreNetworkModule(
                TmxGlobalConstants.TMX_BASE_URL,
                CommonUtils.getPsdkVersionString(),
                ConfigManager.getInstance(context).consumerApiKey,
                context.buildUserAgent()
            )
        )
        // allowOverride lets a repeated call replace earlier definitions, such as the single
        // Context, instead of failing.
        koin.loadModules(modules = modules, allowOverride = true)
    }
}
