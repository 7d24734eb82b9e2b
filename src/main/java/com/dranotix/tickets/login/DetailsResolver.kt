/*
 * Turns a response body into a typed details value or null; the SportXR resolver parses it with
 * Gson and rejects failed parses and missing members.
 */
package com.dranotix.tickets.login

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

internal interface DetailsResolver<T> {

    fun resolve(responseBody: String): T?

    class SportXRDetailsResolver : DetailsResolver<SportXRDetailsResolver.SportXRDetails?> {
        data class SportXRDetails(@SerializedName("sportXrMember") val sportXrMember: SportXRMember)
        data class SportXRMember(
            @SerializedName("id") val id: String,
            @SerializedName("firstName") val firstName: String,
            @SerializedName("lastName") val lastName: String,
            @SerializedName("email") val email: String,
            @SerializedName("postalCode") val postalCode: String,
            @SerializedName("country") val country: String
        )

        // Gson can leave sportXrMember null despite its non-null type, hence the nullable cast;
        // "{}" yields null.
        override fun resolve(responseBody: String): SportXRDetails? = try {
            (GsonBuilder().create().fromJson(responseBody, SportXRDetails::class.java) as SportXRDetails)
                .takeIf { (it.sportXrMember as SportXRMember?) != null }
        } catch (ex: Exception) {
            // An empty body gives a null from fromJson, so the cast throws and lands here.
            null
        }
    }

}
