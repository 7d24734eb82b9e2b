/*
 * Builds the Koin module for secure entry by including SigningLocalModule's definitions and
 * declaring the view model and signing chain. Every definition is a factory, so each get() creates
 * a fresh instance. The two interfaces are bound to their implementations so that constructors
 * asking for them resolve.
 */
package com.dranotix.presence.signing.di

import com.dranotix.presence.SecureEntryViewModel
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.presence.signing.local.SigningLocalModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Secure-entry definitions: the rotating-token view model, its use cases and the device signing
 * chain down to the key store (from SigningLocalModule). The host reads them through
 * SecureEntryKoinContext.
 */
class SigningModule {
    internal fun definitions(): Module = module {
        includes(SigningLocalModule().module)
        // The three get() calls are resolved by type when the view model is created, from this
        // module or the included one.
        factory { SecureEntryViewModel(get(), get(), get()) }
        factory { ConvertDeviceKeyBindingToProtobufUseCase() }
        factory { ConvertRetMetadataToProtobufUseCase(get()) }
        factory { CreateRetMetadataUseCase() }
        factory<DeviceSigningRepository> { DeviceSigningRepositoryImpl(get()) }
        factory { SignDeviceKeyUseCase(get()) }
        factory<DeviceSigningLocalDataSource> { DeviceBindingKeyStore(get()) }
    }
}
