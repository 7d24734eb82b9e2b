/*
 * Lets subclasses resolve dependencies from the SDK's own Koin instance instead of the global one.
 */
package com.dranotix.authenticationsdk.internal.di.koin

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@Suppress("UnnecessaryAbstractClass")
abstract class AuthSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin = AuthSdkKoinContext.koin
}
