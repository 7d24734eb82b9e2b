/*
 * Converts a login backend name into the authentication SDK's AuthSource, with one case per
 * backend. JvmName fixes the Java-facing class name.
 */
@file:JvmName("TMLoginBackendExtensionsKt")

package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi

internal fun TMLoginApi.BackendName.toClientType(context: Context) =
        when (this) {
    TMLoginApi.BackendName.HOST -> {
        // A HOST backend maps to SPORTXR when the context's ConfigManager reports isSportXR, and
        // to HOST otherwise.
        if (ConfigManager.getInstance(context).isSportXR) {
            AuthSource.SPORTXR
        } else {
            AuthSource.HOST
        }
    }
    TMLoginApi.BackendName.MICROFLEX -> AuthSource.MFX
    TMLoginApi.BackendName.ARCHTICS -> AuthSource.ARCHTICS
    TMLoginApi.BackendName.SPORTXR -> AuthSource.SPORTXR
}
