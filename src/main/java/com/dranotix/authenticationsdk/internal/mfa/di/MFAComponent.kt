/*
 * Wires the MFA feature with Dagger. The nested module binds each repository interface to its Impl
 * class. Its companion supplies the two Retrofit service proxies and the WebView cookie manager.
 * Callers build the component through the no-argument Builder, then either get a ready
 * MFATokenVerifier or have an MFAActivity's injectable members filled.
 */
package com.dranotix.authenticationsdk.internal.mfa.di

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Component(modules = [MFAComponent.MFAModule::class])
internal interface MFAComponent {

    fun mfaTokenVerifier(): MFATokenVerifier

    fun injectMFAActivity(activity: MFAActivity)

    @Module
    interface MFAModule {

        @Binds
        fun bindsMFAVerificationRepository(repository: MFAVerificationRepository.Impl): MFAVerificationRepository

        @Binds
        fun bindsMFATokenRepository(repository: MFATokenRepository.Impl): MFATokenRepository

        @Binds
        fun bindsMFATokenSaverRepository(repository: MFATokenSaverRepository.Impl): MFATokenSaverRepository

        companion object {

            /**
             * Retrofit.create returns a proxy that turns each annotated method of the Service
             * interface into an HTTP call made through the injected Retrofit instance.
             */
            @Provides
            fun providesMFAVerifierService(retrofit: Retrofit): MFAVerificationRepository.Service =
                retrofit.create(MFAVerificationRepository.Service::class.java)

            @Provides
            fun providesService(retrofit: Retrofit): MFATokenRepository.Service {
                return retrofit.create(MFATokenRepository.Service::class.java)
            }

            /**
             * getInstance returns the single process-wide cookie store that WebViews share.
             */
            @Provides
            fun providesCookieManager(): CookieManager {
                return CookieManager.getInstance()
            }
        }
    }

    @Component.Builder
    interface Builder {
        fun build(): MFAComponent
    }
}
