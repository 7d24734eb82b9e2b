/*
 * Parses a JSON string into EventDetailsRemoteModel with Gson, using a TypeToken to give the
 * target type.
 */
package com.dranotix.tickets.transfer.inapp.details.remote

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemoteModel

fun String.eventDetailsFromJson(): EventDetailsRemoteModel {
    val type = object : TypeToken<EventDetailsRemoteModel>() {}.type
    return Gson().fromJson(this, type)
}
