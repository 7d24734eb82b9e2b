package com.dranotix.tickets.login

import im.ParserBuilder
import jm.JsonName

internal interface DetailsResolver<T> {

    fun resolve(responseBody: String): T?

    class SportXRDetailsResolver : DetailsResolver<SportXRDetails?> {
        data class SportXRDetails(@JsonName("sportXrMember") val sportXrMember: SportXRMember)
        data class SportXRMember(
            @JsonName("id") val id: String,
            @JsonName("firstName") val firstName: String,
            @JsonName("lastName") val lastName: String,
            @JsonName("email") val email: String,
            @JsonName("postalCode") val postalCode: String,
            @JsonName("country") val country: String
        )

        // Any parse failure, including a malformed body or a missing sportXrMember field, yields
        // null instead of throwing, so callers must handle null.
        override fun resolve(responseBody: String): SportXRDetails? = try {
            ParserBuilder().create().parse(SportXRDetails::class.java, responseBody) as SportXRDetails
        } catch (ex: Exception) {
            null
        }
    }

}
