/*
 * Pins MaskUtil's masking by example. An email keeps its domain and masks the local part according
 * to its length, and a string without @ gives an empty string. A member id keeps its last two or
 * four characters, its middle dot-separated group, or, at ten digits, its first and last four,
 * with **** for the rest.
 */
package com.dranotix.tickets.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaskUtilTest {
    @Test
    fun masksEmailsByTheLengthOfTheirLocalPart() {
        assertEquals("*@x.io", MaskUtil.maskEmailAddress("a@x.io"))
        assertEquals("b***b@x.io", MaskUtil.maskEmailAddress("bob@x.io"))
        assertEquals("ale***der@x.io", MaskUtil.maskEmailAddress("alexander@x.io"))
        assertEquals("", MaskUtil.maskEmailAddress("no-at-sign"))
    }

    @Test
    fun masksMemberIdsKeepingTheirTailOrMiddle() {
        assertEquals("****23", MaskUtil.maskMemberId("123"))
        assertEquals("****2345", MaskUtil.maskMemberId("12345"))
        assertEquals("****.34.****", MaskUtil.maskMemberId("12.34.56"))
        assertEquals("1234****5678", MaskUtil.maskMemberId("1234005678"))
    }
}
