package org.koin.ksp.generated

import com.dranotix.presence.signing.di.SigningModule
import org.koin.core.module.Module

/**
 * The `module` that Koin's annotation processor would generate for SigningModule (written by hand;
 * the build runs no KSP).
 */
val SigningModule.module: Module
    get() = definitions()
