/*
 * Decodes shop documents with the models' generated serializers and encodes them back. The checks
 * cover how JSON keys map to properties and whether a round trip yields an equal object, while a
 * document missing a required part must be refused.
 */
package app.event.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The shop documents (VenueShowApi) read and written through the models' own serializers. */
class MerchModelsTest {
    /**
     * ignoreUnknownKeys lets keys such as extra pass; isLenient relaxes syntax but does not make
     * required fields optional, which the refusal test depends on.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    @Test
    fun showDocAndShowListRoundTrip() {
        val doc = """{"show":{"id":12,"ftlPickupClosed":true},"artists":[{"name":"The Quay Band"}],
            "merchItems":[{"id":5,"name":"Tour shirt","src":"https://img.example/5.jpg"},{"id":6,"name":"Poster","src":null}],
            "variants":[{"merchItemId":5,"priceCents":2500},{"merchItemId":6,"priceCents":900}],"extra":1}"""
        @Suppress("UNCHECKED_CAST")
        val serializer = MerchProductsResponse.Companion.serializer() as kotlinx.serialization.KSerializer<MerchProductsResponse>
        val response = json.decodeFromString(serializer, doc)
        // The JSON key show fills the property event, and merchItems fills items.
        assertEquals(12, response.event.id)
        assertTrue(response.event.ftlPickupClosed)
        assertEquals("The Quay Band", response.artists.single().name)
        assertEquals(listOf(5, 6), response.items.map { it.id })
        // A null src decodes to null instead of failing.
        assertNull(response.items[1].src)
        assertEquals(2500, response.variants[0].priceCents)
        // The equality after encoding and decoding again needs the models to compare by value.
        assertEquals(response, json.decodeFromString(serializer, json.encodeToString(serializer, response)))

        @Suppress("UNCHECKED_CAST")
        val listSerializer = MerchEventsResponse.Companion.serializer() as kotlinx.serialization.KSerializer<MerchEventsResponse>
        val list = json.decodeFromString(listSerializer, """{"data":[{"id":3,"showStartDate":"2026-05-01","showEndDate":"2026-05-03","ftlPickupClosed":false}]}""")
        // The cast fails unless the list element decodes as MerchEvent2.
        val show = list.data.single() as MerchEvent2
        assertEquals("2026-05-03", show.showEndDate)
        assertEquals(list, json.decodeFromString(listSerializer, json.encodeToString(listSerializer, list)))
    }

    @Test(expected = kotlinx.serialization.SerializationException::class)
    fun aShowDocWithoutItsVariantsIsRefused() {
        // There is no variants key, and without a default for that field decoding throws
        // SerializationException.
        json.decodeFromString(MerchProductsResponse.Companion.serializer(), """{"show":{"id":1,"ftlPickupClosed":false},"artists":[],"merchItems":[]}""")
    }
}
