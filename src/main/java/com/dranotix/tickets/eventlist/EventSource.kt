/*
 * Lists the origins an event can come from, each read and written by Gson under its own name, and
 * Java-serializable.
 */
package com.dranotix.tickets.eventlist

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class EventSource : Serializable {
    @SerializedName("HOST") HOST,
    @SerializedName("ARCHTICS") ARCHTICS,
    @SerializedName("MICROFLEX") MICROFLEX,
    @SerializedName("SPORTXR") SPORTXR,
    @SerializedName("THIRD_PARTY") THIRD_PARTY,
    @SerializedName("THIRD_PARTY_PRIMARY") THIRD_PARTY_PRIMARY,
    @SerializedName("THIRD_PARTY_AGENT") THIRD_PARTY_AGENT;

    companion object {
        /**
         * A fixed id keeps the serialized form stable across builds.
         */
        private const val serialVersionUID = 38512842938586L
    }
}
