/*
 * Checks the Moshi adapter for TMMemberInfo in both directions: reading a document with all four
 * backend sections plus an unknown key, writing and re-reading a value, and refusing an explicit
 * null where a non-null flag is required.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Member details as the generated adapters read them. */
class TMMemberInfoTest {
    private val adapter = Moshi.Builder().build().adapter(TMMemberInfo::class.java)

    @Test
    fun readsEachBackendsSectionAndDefaultsWhatIsMissing() {
        // The JSON uses snake_case keys such as member_id and do_not_sell while the properties are
        // camelCase, so the adapter maps the names; the unknown top-level key other is skipped
        // without error.
        val info = adapter.fromJson(
            """{"hostMember":{"member_id":"h1","first_name":"Ann","do_not_sell":true},
               "archticsMember":{"member_id":"a1","can_transfer":true,"country":{"country_id":"1","name":"US"}},
               "mfxMember":{"sub":7,"given_name":"Bo","updated_at":12},
               "sportXrMember":{"id":"s1","country":"GB"},"other":1}""",
        )!!

        assertEquals("Ann", info.hostMember?.firstName)
        assertTrue(info.hostMember!!.doNotSell)
        // A field absent from the JSON reads as null.
        assertNull(info.hostMember?.hMacId)
        assertTrue(info.archticsMember!!.canTransfer)
        // can_resale is absent and reads as false, and absent related accounts read as an empty
        // list rather than null.
        assertFalse(info.archticsMember!!.canResale)
        assertEquals(emptyList<TMMemberInfo.MemberRelatedAccount>(), info.archticsMember?.memberRelatedAccounts)
        assertEquals("US", info.archticsMember?.country?.name)
        assertEquals("Bo", info.mfxMember?.firstName)
        // The JSON number 12 for updated_at is read as the Long 12.
        assertEquals(12L, info.mfxMember?.updatedAt)
        // The sportXr section's id field becomes memberId.
        assertEquals("s1", info.sportXRMember?.memberId)
    }

    @Test
    fun writtenDetailsReadBackTheSame() {
        val info = TMMemberInfo(
            hostMember = TMMemberInfo.HostMember("h1", "Ann", "Lee", "en", "a@b.c", null, true, "g1"),
            sportXRMember = TMMemberInfo.SportXRMember("s1", null, null, null, null, null, "GB"),
        )
        // The comparison uses equals, so every field, including the nulls, must survive toJson
        // followed by fromJson.
        assertEquals(info, adapter.fromJson(adapter.toJson(info)))
    }

    @Test(expected = JsonDataException::class)
    fun nullFlagIsRefused() {
        // An explicit null for do_not_sell throws JsonDataException instead of taking the false
        // default that an absent key gets.
        adapter.fromJson("""{"hostMember":{"do_not_sell":null}}""")
    }
}
