package org.koin.ksp.generated

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.di.SafetixDeviceModule
import org.koin.core.module.Module

/**
 * The `module` that Koin's annotation processor would generate for the authentication SDK's
 * SafetixDeviceModule (written by hand; the build runs no KSP).
 */
internal val SafetixDeviceModule.module: Module
    get() = definitions()
