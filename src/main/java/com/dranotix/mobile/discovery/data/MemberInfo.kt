/*
 * Gson model of a member with email, first and last name, member and hmac ids, access token and
 * country code; the deviceType property is filled from the JSON key deviceId.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class MemberInfo(
    @SerializedName("email")
    val email: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("memberId")
    val memberId: String,
    @SerializedName("hmacId")
    val hmacId: String,
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("deviceId")
    val deviceType: String,
    @SerializedName("countryCode")
    val countryCode: String
)
