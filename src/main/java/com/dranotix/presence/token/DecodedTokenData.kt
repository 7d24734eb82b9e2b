/*
 * Maps a decoded token's short JSON keys onto named properties through Gson's SerializedName
 * annotations. Every property is nullable, so a key missing from the JSON leaves its property
 * null.
 */
package com.dranotix.presence.token

import com.google.gson.annotations.SerializedName

data class DecodedTokenData(
    @field:SerializedName("b") val barcode: String?,
    @field:SerializedName("t") val entryToken: String?,
    @field:SerializedName("ck") val customerKey: String?,
    @field:SerializedName("ek") val eventKey: String?,
    @field:SerializedName("rt") val rotatingToken: String?,

    @field:SerializedName("dpk") val devicePublicKey: String?,
    @field:SerializedName("dpks") val devicePublicKeySignature: String?
)
