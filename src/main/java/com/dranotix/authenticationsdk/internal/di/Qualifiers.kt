/*
 * Holds the @Named keys that link builder-bound values to their injection points. Both sides must
 * use the same constant.
 */
package com.dranotix.authenticationsdk.internal.di

internal object Qualifiers {
    const val consumerKey = "consumerKey"

    const val clientId = "clientId"

    const val redirectUri = "redirectUri"

    const val uniqueId = "uniqueId"

    const val environment = "environment"

    const val appName = "appName"

    const val country = "country"

    const val lang = "lang"

    const val authenticationColors = "authenticationColors"

    const val baseUrl = "baseUrl"
}
