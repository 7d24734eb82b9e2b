/*
 * Builds a Koin application that holds every dependency module of this SDK. It is created with
 * `koinApplication {}` rather than started globally, so its definitions live in this instance
 * alone and do not mix with a host app's global Koin.
 */
package com.dranotix.discoveryapi

import com.dranotix.category.usecase.di.discoveryClassificationUseCaseModule
import com.dranotix.category.usecase.di.categoryUseCaseModule
import com.dranotix.discoveryapi.di.authenticationSDKModule
import com.dranotix.discoveryapi.di.networkModule
import com.dranotix.discoveryapi.di.scopeModule
import com.dranotix.discoveryapi.di.useCaseMapperModule
import com.dranotix.discoveryapi.usecase.di.discoveryAttractionUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryClassificationUseCasesModule
import com.dranotix.discoveryapi.usecase.di.discoveryEventUseCaseModule
import com.dranotix.discoveryapi.usecase.di.discoveryVenueServiceModule
import com.dranotix.promoted.usecase.di.discoveryPromotedAdUseCaseModule
import com.dranotix.promoted.usecase.di.promotedAdLinkUseCase
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

object DiscoveryApiDI {
    /**
     * Because this is a `var`, replacing it redirects every DiscoveryApiSdkComponent: getKoin
     * reads this property on each call, so later lookups resolve from the new instance.
     */
    var koinApplication: KoinApplication = koinApplication {
        modules(
            listOf(
                scopeModule,
                networkModule,
                useCaseMapperModule,
                discoveryVenueServiceModule,
                discoveryEventUseCaseModule,
                discoveryAttractionUseCasesModule,
                authenticationSDKModule,
                categoryUseCaseModule,
                promotedAdLinkUseCase,
                discoveryClassificationUseCaseModule,
                discoveryPromotedAdUseCaseModule,
                discoveryClassificationUseCasesModule
            )
        )
    }
}
