/*
 * Maps each EventSource to the auth SDK's AuthSource and to the login API's BackendName. The three
 * third-party sources have no counterpart in either and yield null, so callers must handle null.
 * JvmName sets the Java class name for these top-level functions.
 */
@file:JvmName("EventSourceKt")

package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.TMLoginApi

fun EventSource.toAuthSource() = when (this) {
    EventSource.HOST -> AuthSource.HOST
    EventSource.ARCHTICS -> AuthSource.ARCHTICS
    EventSource.MICROFLEX -> AuthSource.MFX
    EventSource.SPORTXR -> AuthSource.SPORTXR
    EventSource.THIRD_PARTY,
    EventSource.THIRD_PARTY_AGENT,
    EventSource.THIRD_PARTY_PRIMARY -> null
}

fun EventSource.toBackendName() = when (this) {
    EventSource.HOST -> TMLoginApi.BackendName.HOST
    EventSource.ARCHTICS -> TMLoginApi.BackendName.ARCHTICS
    EventSource.MICROFLEX -> TMLoginApi.BackendName.MICROFLEX
    EventSource.SPORTXR -> TMLoginApi.BackendName.SPORTXR
    EventSource.THIRD_PARTY,
    EventSource.THIRD_PARTY_AGENT,
    EventSource.THIRD_PARTY_PRIMARY -> null
}
