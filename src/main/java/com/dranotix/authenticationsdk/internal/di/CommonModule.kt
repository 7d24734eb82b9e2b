/*
 * Dagger module that every flow component in this package includes, so each graph gets the same
 * shared bindings.
 */
package com.dranotix.authenticationsdk.internal.di

import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapper
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface CommonModule {

    companion object {
        @Provides
        @JvmName("bindsCommonSharedPreferencesFileName\$AuthenticationSDK_productionRelease")
        internal fun bindsCommonSharedPreferencesFileName(): String =
            "GeneralAuthPreferencesTMAuthenticationSDK"
    }

    /**
     * Maps the LocalUserDetailsWrapper interface onto LocalUserDetailsWrapperImpl, so anything
     * that injects the interface gets the Impl.
     */
    @Binds
    fun bindslocalUserDetailsWrapper(localUserDetailsWrapper: LocalUserDetailsWrapperImpl): LocalUserDetailsWrapper
}
