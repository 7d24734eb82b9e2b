/*
 * The causes: an empty external token, no token provider, or no intent.
 */
package com.dranotix.purchase.internal.exception

/** Why the sign-in screen could not be launched. */
internal enum class LoginLauncherError {
    EXTERNAL_TOKEN_EMPTY,
    EXTERNAL_TOKEN_PROVIDER_NULL,
    INTENT_EMPTY
}
