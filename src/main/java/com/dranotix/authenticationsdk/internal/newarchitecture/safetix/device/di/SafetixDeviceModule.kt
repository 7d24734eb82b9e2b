package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.attest.AttestDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.BindDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.complete.CompleteDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.bind.start.StartDeviceBindingUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.devicebindingrequired.DeviceBindingRequiredUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Device binding definitions of the SDK's Koin context (AuthSdkKoinContext): the binding use
 * cases. The repositories and their key store, data store and remote sources are added here as
 * they come into the build.
 */
internal class SafetixDeviceModule {
    internal fun definitions(): Module = module {
        factory { StartDeviceBindingUseCase(get()) }
        factory { CompleteDeviceBindingUseCase(get()) }
        factory { AttestDeviceKeyUseCase(get()) }
        factory { SignDeviceUseCase(get()) }
        factory { RecoverDeviceKeyUseCase(get()) }
        factory { BindDeviceUseCase(get(), get(), get(), get(), get()) }
        factory { DeviceBindingRequiredUseCase(get(), get(), get(), get(), get()) }
    }
}
