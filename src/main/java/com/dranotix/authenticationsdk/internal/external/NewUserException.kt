package com.dranotix.authenticationsdk.internal.external

/**
 * The exchange server does not know the external token's user yet; the caller continues with an
 * interactive login.
 */
internal object NewUserException : Exception("The user is not found")
