/*
 * Registers every device binding type with Koin, so one module call wires the whole flow: use
 * cases at the top, repositories below them, and at the bottom local key storage, key generation,
 * CMS signing and the integrity token provider. Each constructor argument is resolved by type with
 * get(). Any dependency not declared here therefore needs a definition elsewhere in the same Koin
 * context, or the lookup fails at runtime. Every entry except LoginStateManager is a factory, so
 * each lookup builds a new object.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.DeviceBindingRequiredUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceBindingKeyStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceCertificateChainGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceKeyPairGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote.PlayIntegrityTokenProvider
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Device binding definitions of the SDK's Koin context (AuthSdkKoinContext): the login state (one
 * for the SDK), request headers from three parameters (unique id, API key, app name) and the binding
 * use cases, the repositories over the key store, the data store, the integrity token and the
 * binding server (the last three come from the included modules, see its `module`).
 */
internal class SafetixDeviceModule {
    internal fun definitions(): Module = module {
        // single gives one LoginStateManager per Koin context; every lookup shares that instance
        // and its state.
        single { LoginStateManager() }
        // The arguments come from parameters given with the lookup, not from other definitions, so
        // callers must pass them when asking for a HeadersBuilder.
        factory { params -> HeadersBuilder(params.get(), params.get(), params.get()) }
        factory { StartDeviceBindingUseCase(get()) }
        factory { CompleteDeviceBindingUseCase(get()) }
        factory { AttestDeviceKeyUseCase(get()) }
        factory { SignDeviceUseCase(get()) }
        factory { RecoverDeviceKeyUseCase(get()) }
        factory { BindDeviceUseCase(get(), get(), get(), get(), get()) }
        // Factories that depend on factories build a fresh object tree on every lookup. For
        // example, one DeviceBindingRequiredUseCase lookup also builds new instances of all five
        // of its dependencies, unless some of those are declared as singles.
        factory { DeviceBindingRequiredUseCase(get(), get(), get(), get(), get()) }
        // bind lets this factory also answer requests for SafetixDeviceBindingRepository, so
        // consumers can ask for the interface while Koin builds the Impl.
        factory { SafetixDeviceBindingRepositoryImpl(get(), get(), get(), get()) } bind SafetixDeviceBindingRepository::class
        factory { SafetixDeviceKeyRepositoryImpl(get(), get(), get()) } bind SafetixDeviceKeyRepository::class
        // The data store can be reached both by its own type and as
        // SafetixDeviceKeyLocalDataSource. Being a factory, it never returns the same object to
        // two lookups.
        factory { SafetixDeviceKeyDataStore(get(), get()) } bind SafetixDeviceKeyLocalDataSource::class
        factory { SafetixDeviceBindingKeyStore(get(), get(), get(), get()) } bind SafetixDeviceBindingLocalDataSource::class
        factory { SafetixDeviceCertificateChainGenerator(get()) }
        factory { SafetixDeviceKeyPairGenerator(get()) }
        // Takes no dependencies, so each lookup only constructs a new generator.
        factory { CMSSignedDataGenerator() }
        // Any lookup of SafetixAttestationRemoteDataSource gets a new PlayIntegrityTokenProvider.
        factory { PlayIntegrityTokenProvider(get()) } bind SafetixAttestationRemoteDataSource::class
    }
}
