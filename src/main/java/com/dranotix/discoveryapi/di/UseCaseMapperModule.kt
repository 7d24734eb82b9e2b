/*
 * Registers the Discovery API mapper classes with Koin so they can be injected. Each get() call
 * resolves one constructor argument from the Koin graph by the type that parameter expects, so
 * mappers that need other mappers are assembled on demand. The order of declarations here does not
 * matter, because Koin resolves a dependency only when an instance is requested.
 */
package com.dranotix.discoveryapi.di

import com.dranotix.discoveryapi.mapper.AttractionDetailsQueryMapper
import com.dranotix.discoveryapi.mapper.AttractionMapper
import com.dranotix.discoveryapi.mapper.AttractionSearchQueryMapper
import com.dranotix.discoveryapi.mapper.DiscoveryAPIResponseMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationItemMapper
import com.dranotix.discoveryapi.mapper.DiscoveryClassificationMapper
import com.dranotix.discoveryapi.mapper.DiscoveryDateRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryImageMetadataMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPriceRangeMapper
import com.dranotix.discoveryapi.mapper.DiscoveryPromoterMapper
import com.dranotix.discoveryapi.mapper.EventListMapper
import com.dranotix.discoveryapi.mapper.EventMapper
import com.dranotix.discoveryapi.mapper.LegacyIdMapper
import com.dranotix.discoveryapi.mapper.VenueMapper
import org.koin.dsl.module

/**
 * Every entry is a factory, so each request builds a new mapper together with its dependencies
 * rather than sharing one instance.
 */
val useCaseMapperModule = module {
    factory<AttractionMapper> {
        AttractionMapper(
            get(),
            get(),
            get(),
        )
    }

    factory<DiscoveryClassificationItemMapper> {
        DiscoveryClassificationItemMapper()
    }

    factory<DiscoveryClassificationMapper> {
        DiscoveryClassificationMapper(
            get(),
        )
    }

    factory<DiscoveryDateRangeMapper> {
        DiscoveryDateRangeMapper()
    }

    factory<DiscoveryImageMetadataMapper> {
        DiscoveryImageMetadataMapper()
    }

    factory<DiscoveryPriceRangeMapper> {
        DiscoveryPriceRangeMapper()
    }

    factory<DiscoveryPromoterMapper> {
        DiscoveryPromoterMapper()
    }

    factory<LegacyIdMapper> {
        LegacyIdMapper()
    }

    // The eight get() calls are matched by type to EventMapper's constructor parameters. A type
    // not registered in any loaded module fails when EventMapper is resolved, not at startup.
    factory<EventMapper> {
        EventMapper(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory<VenueMapper> {
        VenueMapper(
            get(),
            get(),
        )
    }

    factory<DiscoveryAPIResponseMapper> {
        DiscoveryAPIResponseMapper(
            get(),
            get(),
        )
    }

    factory<AttractionSearchQueryMapper> {
        AttractionSearchQueryMapper()
    }

    factory<EventListMapper> {
        EventListMapper(
            get()
        )
    }

    factory<AttractionDetailsQueryMapper> {
        AttractionDetailsQueryMapper()
    }
}
