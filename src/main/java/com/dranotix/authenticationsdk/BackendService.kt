/*
 * Each backend maps one to one to the AuthSource of the same name.
 */
package com.dranotix.authenticationsdk

/**
 * A backend whose account an external (partner) token is exchanged for.
 */
enum class BackendService(val authSource: AuthSource) {
    HOST(AuthSource.HOST),
    ARCHTICS(AuthSource.ARCHTICS),
}
