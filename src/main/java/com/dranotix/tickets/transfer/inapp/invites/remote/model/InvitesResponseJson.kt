/*
 * Parses a JSON array into InvitesResponse objects, and the anonymous TypeToken keeps the list's
 * element type for Gson.
 */
@file:JvmName("InvitesResponseKt")

package com.dranotix.tickets.transfer.inapp.invites.remote.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@JvmSynthetic
internal fun String.invitesResponsefromJson(): List<InvitesResponse> {
    return Gson().fromJson(this, object : TypeToken<List<InvitesResponse>>() {}.type)
}
