/*
 * Builds the Koin modules for the authentication SDK's device binding. The remote part holds a
 * Retrofit builder and a binding data source, and the local part holds a data store and a key
 * store provider. The parent module includes both, plus whatever definitions() returns. Each
 * getter makes a new Module, and new module class instances, on every access.
 */
package org.koin.ksp.generated

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.SafetixDeviceLocalModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceLocalKeyStoreModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.SafetixDeviceRemoteModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The `module`s that Koin's annotation processor would generate for the authentication SDK's
 * device binding modules (written by hand; the build runs no KSP). SafetixDeviceModule includes
 * the remote module (binding server) and the local one (data store and key store).
 */
internal val SafetixDeviceModule.module: Module
    get() = module {
        includes(SafetixDeviceRemoteModule().module, SafetixDeviceLocalModule().module, definitions())
    }

internal val SafetixDeviceRemoteModule.module: Module
    get() {
        val moduleInstance = this
        return module {
            // Each get() resolves a dependency by type when the single is first created; if
            // nothing in the graph provides it, resolution fails at that point.
            single { moduleInstance.retrofitBuilder(get(), get()) }
            single { moduleInstance.safetixDeviceBindingRemoteDataSource(get()) }
        }
    }

internal val SafetixDeviceLocalModule.module: Module
    get() = module {
        includes(SafetixDeviceLocalDataManagerModule().module, SafetixDeviceLocalKeyStoreModule().module)
    }

internal val SafetixDeviceLocalDataManagerModule.module: Module
    get() {
        val moduleInstance = this
        return module {
            // One data store for the device key, built from one resolved dependency.
            single { moduleInstance.deviceKeyDataStore(get()) }
        }
    }

internal val SafetixDeviceLocalKeyStoreModule.module: Module
    get() {
        val moduleInstance = this
        return module {
            single { moduleInstance.safetixSystemKeyStoreProvider() }
        }
    }
