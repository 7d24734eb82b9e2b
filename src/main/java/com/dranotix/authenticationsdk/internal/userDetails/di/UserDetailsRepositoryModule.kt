/*
 * Dagger module for the remote user-details layer: requests for UserDetailsRepository are bound to
 * UserDetailsRepoImpl, and the Service interface is generated by the injected Retrofit, so its
 * endpoints use that instance's base URL and converters.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable

import retrofit2.Retrofit

@Module
interface UserDetailsRepositoryModule {

    @Binds
    fun userDetailsRepository(userDetailsRepository: UserDetailsRepository.UserDetailsRepoImpl): UserDetailsRepository

    companion object {
        @Provides
        @Reusable
        @JvmName("providesUserDetailsRepository\$AuthenticationSDK_productionRelease")
        internal fun providesUserDetailsRepository(
            retrofit: Retrofit
        ): UserDetailsRepository.Service =
            retrofit.create(UserDetailsRepository.Service::class.java)
    }
}
