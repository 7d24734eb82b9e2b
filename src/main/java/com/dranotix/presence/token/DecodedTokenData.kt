package com.dranotix.presence.token

import serialization.FieldName

/**
 * Fields are read from the short names given in FieldName, and any of them may be absent, so every
 * value is nullable.
 */
data class DecodedTokenData(
    @field:FieldName("b") val barcode: String?,
    @field:FieldName("t") val entryToken: String?,
    @field:FieldName("ck") val customerKey: String?,
    @field:FieldName("ek") val eventKey: String?,
    @field:FieldName("rt") val rotatingToken: String?,

    @field:FieldName("dpk") val devicePublicKey: String?,
    @field:FieldName("dpks") val devicePublicKeySignature: String?
)
