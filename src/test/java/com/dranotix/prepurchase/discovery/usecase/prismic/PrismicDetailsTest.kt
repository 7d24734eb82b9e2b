/*
 * Calls GetPrismicDetailsUseCase against a StubServer registered with the PrismicApi routes. Its
 * service comes from a separate Koin application built only from prismicModule and an
 * ApiEndPointProvider. Each call returns a Resource whose data is the mapped PrismicImage or null.
 */
package com.dranotix.prepurchase.discovery.usecase.prismic

import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.di.prismicModule
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.prismic.model.GetPrismicParams
import com.dranotix.prismic.model.PrismicImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubs.server.PrismicApi
import stubs.server.StubServer

/**
 * The hero image of an artist page from the CMS, as prismicModule's service and the prismic use
 * case read it: resized for the hero, dropped once the document's image has expired, an error for
 * an unknown legacy ID.
 */
@RunWith(RobolectricTestRunner::class)
class PrismicDetailsTest {

    private val server = PrismicApi.register(StubServer()).start().also {
        ApiEndPointProvider.baseUrlOverride = it.baseUrl()
    }

    /**
     * Dispatchers.Unconfined starts the work on the calling thread, so runBlocking needs no other
     * dispatcher to finish.
     */
    private val useCase = GetPrismicDetailsUseCase(
        PrismicMapper(),
        koinApplication { modules(prismicModule, module { single { ApiEndPointProvider() } }) }.koin.get(),
        Dispatchers.Unconfined
    )

    @After
    fun tearDown() {
        ApiEndPointProvider.baseUrlOverride = null
        server.close()
    }

    @Test
    fun aCurrentImageIsResizedAnExpiredOneDroppedAndAnUnknownIdIsAnError() = runBlocking {
        val current = useCase(GetPrismicParams("735647"))
        // Both images are requested at 1024 by 683 with auto=format, and the large one is also
        // cropped.
        assertEquals(
            PrismicImage(
                "https://images.example/prismic/harbour-lights-small.jpg?auto=format&w=1024&h=683",
                "https://images.example/prismic/harbour-lights-large.jpg?auto=format&fit=crop&w=1024&h=683"
            ),
            current.data
        )
        // The request path ends in the ID the use case was given.
        assertEquals("/prismic/735647", server.received().last().path)

        val expired = useCase(GetPrismicParams("805912"))
        assertTrue(expired is Resource.Success)
        // An expired image still counts as Success, just without data.
        assertNull("an expired image is not shown", expired.data)

        // An ID the server does not know yields Error rather than Success with null data.
        assertTrue(useCase(GetPrismicParams("999")) is Resource.Error)
    }
}
