/*
 * Dagger module that supplies UserDetailsLocalRepository as the Impl built from the injected
 * Context; @Reusable lets Dagger reuse a built instance instead of creating one for each
 * injection.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import android.content.Context

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
interface LocalUserDetailsModule {

    companion object {
        @Provides
        @Reusable
        @JvmName("providesUserDetailsLocalRepository\$AuthenticationSDK_productionRelease")
        internal fun providesUserDetailsLocalRepository(
            applicationContext: Context
        ): UserDetailsLocalRepository =
            UserDetailsLocalRepository.Impl(applicationContext)
    }
}
